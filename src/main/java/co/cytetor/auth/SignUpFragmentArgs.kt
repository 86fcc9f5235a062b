/*
 * Carries the sign-up screen's single required argument, pageSource, between a navigation Bundle
 * or SavedStateHandle and a typed object. toBundle and toSavedStateHandle write the value under
 * the key "pageSource", and fromBundle and fromSavedStateHandle read that same key back. The key
 * string must therefore stay identical in all four methods and in SignUpFragmentDirections. Each
 * method chooses Parcelable or Serializable storage by testing the PageId class itself, not the
 * value, so every call on a given build takes the same branch.
 */
package co.cytetor.auth

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import co.cytetor.util.PageId
import java.io.Serializable

/**
 * Holds a non-null source page, and data class equality compares only pageSource.
 */
data class SignUpFragmentArgs(
    val pageSource: PageId
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a PageId implementing both interfaces is stored as
        // Parcelable. A Java enum implements Serializable, so an enum lands in the second branch
        // unless it is also Parcelable.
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
        fun fromBundle(bundle: Bundle): SignUpFragmentArgs {
            // The class loader is set before reading so the Bundle can rebuild a custom Parcelable
            // PageId when unmarshalling.
            bundle.setClassLoader(SignUpFragmentArgs::class.java.classLoader)
            val __pageSource : PageId?
            if (bundle.containsKey("pageSource")) {
                if (Parcelable::class.java.isAssignableFrom(PageId::class.java) ||
                        Serializable::class.java.isAssignableFrom(PageId::class.java)) {
                    // The stored Any? is cast to PageId?, so a value of another type under this
                    // key fails with ClassCastException rather than becoming null.
                    __pageSource = bundle.get("pageSource") as PageId?
                } else {
                    throw UnsupportedOperationException(PageId::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that exists but maps to null is rejected here, separately from the
                // missing-key case in the else branch.
                if (__pageSource == null) {
                    throw IllegalArgumentException("Argument \"pageSource\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"pageSource\" is missing and " +
                        "does not have an android:defaultValue")
            }
            return SignUpFragmentArgs(__pageSource)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SignUpFragmentArgs {
            val __pageSource : PageId?
            if (savedStateHandle.contains("pageSource")) {
                if (Parcelable::class.java.isAssignableFrom(PageId::class.java) ||
                        Serializable::class.java.isAssignableFrom(PageId::class.java)) {
                    // The type argument is inferred from the PageId? variable, so a stored value
                    // of another type fails on this assignment.
                    __pageSource = savedStateHandle["pageSource"]
                } else {
                    throw UnsupportedOperationException(PageId::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__pageSource == null) {
                    throw IllegalArgumentException("Argument \"pageSource\" is marked as non-null " +
                            "but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"pageSource\" is missing and " +
                        "does not have an android:defaultValue")
            }
            return SignUpFragmentArgs(__pageSource)
        }
    }
}
