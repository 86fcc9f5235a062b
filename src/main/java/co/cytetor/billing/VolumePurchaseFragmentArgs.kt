/*
 * Holds the volume and chapter range passed to the purchase screen and converts them to and from a
 * Bundle. toBundle chooses Parcelable or Serializable storage for each type at runtime. fromBundle
 * reads both values back and throws when a key is missing, its value is null, or the type supports
 * neither form. The "volume" and "chapterRange" keys must match between the two methods.
 */
package co.cytetor.billing

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import co.cytetor.appmodels.manga.ChapterRange
import co.cytetor.appmodels.manga.Volume

import java.io.Serializable

data class VolumePurchaseFragmentArgs(
    val volume: Volume,
    val chapterRange: ChapterRange
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type that implements both interfaces is stored as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Volume::class.java)) {
            result.putParcelable("volume", this.volume as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Volume::class.java)) {
            result.putSerializable("volume", this.volume as Serializable)
        } else {
            throw UnsupportedOperationException(Volume::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(ChapterRange::class.java)) {
            result.putParcelable("chapterRange", this.chapterRange as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ChapterRange::class.java)) {
            result.putSerializable("chapterRange", this.chapterRange as Serializable)
        } else {
            throw UnsupportedOperationException(ChapterRange::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VolumePurchaseFragmentArgs {
            // Setting the class loader lets the bundle unmarshal these app classes, which the
            // default loader may not find.
            bundle.classLoader = VolumePurchaseFragmentArgs::class.java.classLoader
            val __volume : Volume?
            if (bundle.containsKey("volume")) {
                if (Parcelable::class.java.isAssignableFrom(Volume::class.java) ||
                        Serializable::class.java.isAssignableFrom(Volume::class.java)) {
                    // bundle.get returns the value whether it was stored as Parcelable or
                    // Serializable, so one cast serves both cases.
                    __volume = bundle.get("volume") as Volume?
                } else {
                    throw UnsupportedOperationException(Volume::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is still rejected, because the field is
                // non-null.
                if (__volume == null) {
                    throw IllegalArgumentException("Argument \"volume\" is marked as non-null but was passed a null value.")
                }
            } else {
                // The argument has no default value, so a missing key fails immediately.
                throw IllegalArgumentException("Required argument \"volume\" is missing and does not have an android:defaultValue")
            }
            val __chapterRange : ChapterRange?
            if (bundle.containsKey("chapterRange")) {
                if (Parcelable::class.java.isAssignableFrom(ChapterRange::class.java) ||
                        Serializable::class.java.isAssignableFrom(ChapterRange::class.java)) {
                    __chapterRange = bundle.get("chapterRange") as ChapterRange?
                } else {
                    throw UnsupportedOperationException(ChapterRange::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__chapterRange == null) {
                    throw IllegalArgumentException("Argument \"chapterRange\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"chapterRange\" is missing and does not have an android:defaultValue")
            }
            return VolumePurchaseFragmentArgs(__volume, __chapterRange)
        }
    }
}
