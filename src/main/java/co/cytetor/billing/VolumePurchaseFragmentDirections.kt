/*
 * Supplies the navigation action from the volume purchase screen to coin purchase, with no
 * arguments.
 */
package co.cytetor.billing

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class VolumePurchaseFragmentDirections private constructor() {
    companion object {
        fun actionVolumePurchaseToCoinPurchase(): NavDirections =
            ActionOnlyNavDirections(co.cytetor.navigation.R.id.action_volume_purchase_to_coin_purchase)
    }
}
