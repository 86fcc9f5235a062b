/*
 * Reads the required pageSource argument out of a navigation Bundle and fails at once when it is
 * absent, null or of a type that cannot be unpacked.
 */
package co.cytetor.auth

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import co.cytetor.util.PageId
import java.io.Serializable

/**
 * Navigation arguments for the sign-in screen, read as SignUpFragmentArgs reads its own.
 */
data class SignInFragmentArgs(
    val pageSource: PageId
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SignInFragmentArgs {
            // Sets the class loader first so the PageId value can be unpacked with the app's own
            // classes.
            bundle.setClassLoader(SignInFragmentArgs::class.java.classLoader)
            val __pageSource : PageId?
            if (bundle.containsKey("pageSource")) {
                // PageId must be Parcelable or Serializable, or an UnsupportedOperationException
                // is thrown.
                if (Parcelable::class.java.isAssignableFrom(PageId::class.java) ||
                        Serializable::class.java.isAssignableFrom(PageId::class.java)) {
                    __pageSource = bundle.get("pageSource") as PageId?
                } else {
                    throw UnsupportedOperationException(PageId::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present with a null value is rejected the same way as a missing
                // key, with an IllegalArgumentException.
                if (__pageSource == null) {
                    throw IllegalArgumentException("Argument \"pageSource\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"pageSource\" is missing and " +
                        "does not have an android:defaultValue")
            }
            return SignInFragmentArgs(__pageSource)
        }
    }
}
