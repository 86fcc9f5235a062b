/*
 * Supplies the plan-select screen's navigation actions by forwarding each call to LaunchDirections
 * with the same arguments. Callers get a NavDirections for the global sign-in, sign-up, upsell,
 * library, welcome and coming-soon destinations.
 */
package co.cytetor.billing

import androidx.navigation.NavDirections
import co.cytetor.navigation.LaunchDirections
import co.cytetor.util.PageId

/**
 * The private constructor leaves the companion functions as the only entry points.
 */
class PremiumUpsellPlanSelectFragmentDirections private constructor() {
    companion object {
        fun actionGlobalSignInFragment(pageSource: PageId):
                NavDirections = LaunchDirections.actionGlobalSignInFragment(pageSource)

        fun actionGlobalSignUpFragment(pageSource: PageId):
                NavDirections = LaunchDirections.actionGlobalSignUpFragment(pageSource)

        /**
         * When isSkippable is omitted it is false, so the upsell opens as non-skippable.
         */
        fun actionGlobalPremiumUpsellFragment(
            pageSource: PageId,
            isSkippable: Boolean = false
        ): NavDirections = LaunchDirections.actionGlobalPremiumUpsellFragment(pageSource,
            isSkippable)

        fun actionGlobalPremiumUpsellPlanSelectFragment(pageSource: PageId):
                NavDirections = LaunchDirections.actionGlobalPremiumUpsellPlanSelectFragment(pageSource)

        /**
         * When tabIndex is omitted the library opens with the value 0.
         */
        fun actionGlobalMyLibraryPageFragment(tabIndex: Int = 0):
                NavDirections = LaunchDirections.actionGlobalMyLibraryPageFragment(tabIndex)

        fun actionGlobalWelcomeSuccessFragment():
                NavDirections = LaunchDirections.actionGlobalWelcomeSuccessFragment()

        fun actionGlobalComingSoonFragment():
                NavDirections = LaunchDirections.actionGlobalComingSoonFragment()
    }
}
