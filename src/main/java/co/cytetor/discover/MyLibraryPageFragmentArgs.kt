/*
 * Carries the My Library tab index in a Bundle under the key tabIndex. toBundle writes that entry
 * and fromBundle reads it back. When the key is missing, fromBundle falls back to 0, the same
 * default as the constructor.
 */
package co.cytetor.discover

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments for My Library: the tab to open on, 0 (My List) unless given.
 */
data class MyLibraryPageFragmentArgs(
    val tabIndex: Int = 0
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("tabIndex", this.tabIndex)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MyLibraryPageFragmentArgs {
            bundle.setClassLoader(MyLibraryPageFragmentArgs::class.java.classLoader)
            val __tabIndex : Int
            if (bundle.containsKey("tabIndex")) {
                __tabIndex = bundle.getInt("tabIndex")
            } else {
                __tabIndex = 0
            }
            return MyLibraryPageFragmentArgs(__tabIndex)
        }
    }
}
