/*
 * Carries the viewer's one argument between a Bundle and a typed object. toBundle writes the value
 * and fromBundle reads it back, rejecting a missing or null value.
 */
package co.cytetor.discover

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments for the full-screen image viewer: imageUrl is required and non-null, stored
 * under the key "imageUrl".
 */
data class FullScreenImageViewerFragmentArgs(
    val imageUrl: String
) : NavArgs {
    /**
     * The result is the Bundle that fromBundle accepts, under the same key.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("imageUrl", this.imageUrl)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FullScreenImageViewerFragmentArgs {
            bundle.setClassLoader(FullScreenImageViewerFragmentArgs::class.java.classLoader)
            // Presence and null are checked separately, so a missing key and a null value give
            // different messages.
            val __imageUrl : String?
            if (bundle.containsKey("imageUrl")) {
                __imageUrl = bundle.getString("imageUrl")
                if (__imageUrl == null) {
                    throw IllegalArgumentException("Argument \"imageUrl\" is marked as non-null but"
                            + " was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"imageUrl\" is missing and does not"
                        + " have an android:defaultValue")
            }
            // Reached only with a non-null value, because both other paths throw
            // IllegalArgumentException.
            return FullScreenImageViewerFragmentArgs(__imageUrl)
        }
    }
}
