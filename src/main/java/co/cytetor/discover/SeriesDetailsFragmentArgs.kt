/*
 * Carries the single required Manga argument for a series-details screen, converting it to and
 * from a Bundle or a SavedStateHandle under the key "manga". The toBundle and toSavedStateHandle
 * methods write that key, and the companion's fromBundle and fromSavedStateHandle read the same
 * key back. All four methods check whether Manga's class implements Parcelable or Serializable,
 * and they throw if it implements neither.
 */
package co.cytetor.discover

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import co.cytetor.appmodels.manga.Manga
import java.io.Serializable

data class SeriesDetailsFragmentArgs(
    val manga: Manga,
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        // The check looks at Manga's class, not at the instance, so every call takes the same
        // branch. If Manga implements both interfaces, Parcelable wins.
        if (Parcelable::class.java.isAssignableFrom(Manga::class.java)) {
            result.putParcelable("manga", this.manga as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Manga::class.java)) {
            result.putSerializable("manga", this.manga as Serializable)
        } else {
            throw UnsupportedOperationException(
                    Manga::class.java.name + " must implement Parcelable or Serializable or must"
                    + " be an Enum.")
        }
        return result
    }

    /**
     * This writes the same "manga" key that fromSavedStateHandle reads, so a handle built here
     * round-trips back to equal args.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(Manga::class.java)) {
            result.set("manga", this.manga as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Manga::class.java)) {
            result.set("manga", this.manga as Serializable)
        } else {
            throw UnsupportedOperationException(
                    Manga::class.java.name + " must implement Parcelable or Serializable or must"
                    + " be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SeriesDetailsFragmentArgs {
            // Setting the class loader lets the Bundle unparcel Manga, which is an app class.
            bundle.setClassLoader(SeriesDetailsFragmentArgs::class.java.getClassLoader())
            val __manga : Manga?
            if (bundle.containsKey("manga")) {
                if (Parcelable::class.java.isAssignableFrom(Manga::class.java) ||
                        Serializable::class.java.isAssignableFrom(Manga::class.java)) {
                    // The untyped get is cast to the nullable Manga?, so a stored null reaches the
                    // null check below instead of failing the cast.
                    __manga = bundle.get("manga") as Manga?
                } else {
                    throw UnsupportedOperationException(Manga::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected here. An absent key is reported
                // separately below.
                if (__manga == null) {
                    throw IllegalArgumentException("Argument \"manga\" is marked as non-null but"
                            + " was passed a null value.")
                }
            } else {
                // No default value exists for manga, so a Bundle without the key cannot produce
                // args.
                throw IllegalArgumentException("Required argument \"manga\" is missing and does not"
                        + " have an android:defaultValue")
            }
            return SeriesDetailsFragmentArgs(__manga)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SeriesDetailsFragmentArgs {
            val __manga : Manga?
            if (savedStateHandle.contains("manga")) {
                if (Parcelable::class.java.isAssignableFrom(Manga::class.java) ||
                        Serializable::class.java.isAssignableFrom(Manga::class.java)) {
                    __manga = savedStateHandle.get<Manga?>("manga")
                } else {
                    throw UnsupportedOperationException(Manga::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The null rule matches fromBundle: a present key holding null throws
                // IllegalArgumentException.
                if (__manga == null) {
                    throw IllegalArgumentException("Argument \"manga\" is marked as non-null but"
                            + " was passed a null value")
                }
            } else {
                // Throws when the handle has no "manga" key, just as fromBundle does for a Bundle.
                throw IllegalArgumentException("Required argument \"manga\" is missing and does not"
                        + " have an android:defaultValue")
            }
            return SeriesDetailsFragmentArgs(__manga)
        }
    }
}
