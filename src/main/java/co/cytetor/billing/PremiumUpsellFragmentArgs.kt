/*
 * Carries the upsell page's navigation arguments in a Bundle. toBundle writes both keys, and
 * fromBundle reads them back, failing when pageSource is missing or null.
 */
package co.cytetor.billing

import android.os.Bundle
import androidx.navigation.NavArgs
import co.cytetor.util.PageId

/**
 * pageSource is required; isSkippable defaults to false when absent. PageId is an enum, so it
 * travels as a Serializable.
 */
data class PremiumUpsellFragmentArgs(
    val pageSource: PageId,
    val isSkippable: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putSerializable("pageSource", this.pageSource)
        result.putBoolean("isSkippable", this.isSkippable)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PremiumUpsellFragmentArgs {
            // Sets the class loader so the Serializable enum can be read back from the Bundle.
            bundle.classLoader = PremiumUpsellFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("pageSource")) {
                throw IllegalArgumentException("Required argument \"pageSource\" is missing and does not have an android:defaultValue")
            }
            // A key that is present but holds null fails here, after the missing-key check.
            val __pageSource = bundle.get("pageSource") as PageId?
                ?: throw IllegalArgumentException("Argument \"pageSource\" is marked as non-null but was passed a null value.")
            // A missing key gives false; for example, a bundle holding only pageSource yields
            // isSkippable false.
            val __isSkippable = if (bundle.containsKey("isSkippable")) bundle.getBoolean("isSkippable") else false
            return PremiumUpsellFragmentArgs(__pageSource, __isSkippable)
        }
    }
}
