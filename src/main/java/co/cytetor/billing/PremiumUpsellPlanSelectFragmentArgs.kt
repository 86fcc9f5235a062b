/*
 * Holds the single required pageSource argument for the plan-select screen and converts it to and
 * from a Bundle or a SavedStateHandle under the key "pageSource". Both writers check at run time
 * whether PageId is Parcelable or Serializable, try Parcelable first, and call the matching put or
 * set. If PageId is neither, they throw UnsupportedOperationException. The readers throw
 * IllegalArgumentException when the key is missing or holds null. A round trip through toBundle
 * and fromBundle, or through the two SavedStateHandle methods, therefore rebuilds an equal
 * instance.
 */
package co.cytetor.billing

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import co.cytetor.util.PageId
import java.io.Serializable

data class PremiumUpsellPlanSelectFragmentArgs(
    val pageSource: PageId
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a type that implements both is stored with
        // putParcelable.
        if (Parcelable::class.java.isAssignableFrom(PageId::class.java)) {
            result.putParcelable("pageSource", this.pageSource as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PageId::class.java)) {
            result.putSerializable("pageSource", this.pageSource as Serializable)
        } else {
            throw UnsupportedOperationException(PageId::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(PageId::class.java)) {
            result.set("pageSource", this.pageSource as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PageId::class.java)) {
            result.set("pageSource", this.pageSource as Serializable)
        } else {
            throw UnsupportedOperationException(PageId::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PremiumUpsellPlanSelectFragmentArgs {
            // The class loader is set before reading so that the bundle can unmarshal the app's
            // PageId class rather than only framework types.
            bundle.classLoader = PremiumUpsellPlanSelectFragmentArgs::class.java.classLoader
            val __pageSource : PageId?
            if (bundle.containsKey("pageSource")) {
                if (Parcelable::class.java.isAssignableFrom(PageId::class.java) ||
                        Serializable::class.java.isAssignableFrom(PageId::class.java)) {
                    // bundle.get returns the stored object whether it was put as Parcelable or as
                    // Serializable, so one cast covers both branches.
                    __pageSource = bundle.get("pageSource") as PageId?
                } else {
                    throw UnsupportedOperationException(PageId::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is reported separately from a missing key,
                // because the property is non-null.
                if (__pageSource == null) {
                    throw IllegalArgumentException("Argument \"pageSource\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"pageSource\" is missing and does not have an android:defaultValue")
            }
            return PremiumUpsellPlanSelectFragmentArgs(__pageSource)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                PremiumUpsellPlanSelectFragmentArgs {
            val __pageSource : PageId?
            if (savedStateHandle.contains("pageSource")) {
                if (Parcelable::class.java.isAssignableFrom(PageId::class.java) ||
                        Serializable::class.java.isAssignableFrom(PageId::class.java)) {
                    // The handle returns the stored object directly. The type check before this
                    // line only rejects PageId types that could not have been stored.
                    __pageSource = savedStateHandle.get<PageId?>("pageSource")
                } else {
                    throw UnsupportedOperationException(PageId::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__pageSource == null) {
                    throw IllegalArgumentException("Argument \"pageSource\" is marked as non-null but was passed a null value")
                }
            } else {
                // No default exists for pageSource, so an absent key is always an error rather
                // than a fallback.
                throw IllegalArgumentException("Required argument \"pageSource\" is missing and does not have an android:defaultValue")
            }
            return PremiumUpsellPlanSelectFragmentArgs(__pageSource)
        }
    }
}
