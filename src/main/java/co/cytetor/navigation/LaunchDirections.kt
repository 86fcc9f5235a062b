/*
 * Builds NavDirections objects for global navigation actions by pairing each R.id action with a
 * Bundle of its arguments. Callers use the companion factory functions, which return the
 * NavDirections interface so the private data classes stay hidden. A NavController then reads
 * getActionId and getArguments when it navigates. Actions that take no arguments use
 * ActionOnlyNavDirections instead. The destinations must read the argument keys "pageSource",
 * "isSkippable" and "tabIndex" back under exactly these strings.
 */
package co.cytetor.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import co.cytetor.util.PageId
import java.io.Serializable

/**
 * The constructor is private and nothing here creates an instance, so the class only serves as a
 * namespace for its companion factories.
 */
class LaunchDirections private constructor() {
    /**
     * As a data class, two directions with equal pageSource values compare equal and have the same
     * hash.
     */
    private data class ActionGlobalSignInFragment(
        val pageSource: PageId
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_global_sign_in_fragment

        /**
         * This silences the warnings on the pageSource casts below, and each cast runs only in the
         * branch whose isAssignableFrom check passed.
         */
        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
                val result = Bundle()
                // The check tests the declared class PageId, not the runtime value, so every
                // instance takes the same branch. Parcelable is tested first, so a type that
                // implements both interfaces is stored with putParcelable.
                if (Parcelable::class.java.isAssignableFrom(PageId::class.java)) {
                    result.putParcelable("pageSource", this.pageSource as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PageId::class.java)) {
                    result.putSerializable("pageSource", this.pageSource as Serializable)
                } else {
                    // If PageId implements neither interface, every call throws before any
                    // argument is stored, and navigation with this action fails.
                    throw UnsupportedOperationException(PageId::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    private data class ActionGlobalSignUpFragment(
        val pageSource: PageId
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_global_sign_up_fragment

        @Suppress("CAST_NEVER_SUCCEEDS")

        override fun getArguments(): Bundle {
                val result = Bundle()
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
    }

    /**
     * isSkippable defaults to false, so a caller that passes only pageSource still produces an
     * explicit isSkippable entry.
     */
    private data class ActionGlobalPremiumUpsellFragment(
        val pageSource: PageId,
        val isSkippable: Boolean = false
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_global_premiumUpsellFragment

        @Suppress("CAST_NEVER_SUCCEEDS")

        override fun getArguments(): Bundle {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(PageId::class.java)) {
                    result.putParcelable("pageSource", this.pageSource as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PageId::class.java)) {
                    result.putSerializable("pageSource", this.pageSource as Serializable)
                } else {
                    throw UnsupportedOperationException(PageId::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // This is written even when the value is false. For example,
                // actionGlobalPremiumUpsellFragment(source) yields a bundle holding pageSource and
                // isSkippable=false.
                result.putBoolean("isSkippable", this.isSkippable)
                return result
            }
    }

    private data class ActionGlobalPremiumUpsellPlanSelectFragment(
        val pageSource: PageId
    ) : NavDirections {
        override fun getActionId(): Int =
                R.id.action_global_premiumUpsellPlanSelectFragment

        @Suppress("CAST_NEVER_SUCCEEDS")

        override fun getArguments(): Bundle {
                val result = Bundle()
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
    }

    private data class ActionGlobalMyLibraryPageFragment(
        val tabIndex: Int = 0
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_global_myLibraryPageFragment

        override fun getArguments(): Bundle {
                val result = Bundle()
                // tabIndex is stored without a range check. With the default,
                // actionGlobalMyLibraryPageFragment() yields a bundle with tabIndex=0.
                result.putInt("tabIndex", this.tabIndex)
                return result
            }
    }

    /**
     * Each factory forwards its parameters unchanged and keeps the same defaults as the data class
     * it builds.
     */
    companion object {
        fun actionGlobalSignInFragment(pageSource: PageId): NavDirections =
                ActionGlobalSignInFragment(pageSource)

        fun actionGlobalSignUpFragment(pageSource: PageId): NavDirections =
                ActionGlobalSignUpFragment(pageSource)

        fun actionGlobalPremiumUpsellFragment(
            pageSource: PageId,
            isSkippable: Boolean = false
        ): NavDirections = ActionGlobalPremiumUpsellFragment(pageSource, isSkippable)

        fun actionGlobalPremiumUpsellPlanSelectFragment(pageSource: PageId): NavDirections =
                ActionGlobalPremiumUpsellPlanSelectFragment(pageSource)

        fun actionGlobalMyLibraryPageFragment(tabIndex: Int = 0): NavDirections =
                ActionGlobalMyLibraryPageFragment(tabIndex)

        /**
         * This action needs no arguments, so ActionOnlyNavDirections supplies just the action id
         * and an empty Bundle.
         */
        fun actionGlobalWelcomeSuccessFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_global_welcomeSuccessFragment)

        fun actionGlobalComingSoonFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_global_comingSoonFragment)
    }
}
