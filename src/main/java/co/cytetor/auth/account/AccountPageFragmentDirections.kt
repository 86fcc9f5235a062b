/*
 * Builds the NavDirections values used to leave the account screen. Each companion factory returns
 * either an ActionOnlyNavDirections holding just an action id, or a private data class that also
 * carries a PageId and puts it in a Bundle under the "pageSource" key. Navigation reads
 * getActionId and getArguments from the returned value, and the outer class itself is never
 * instantiated.
 */
package co.cytetor.auth.account

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import co.cytetor.navigation.R
import co.cytetor.util.PageId
import java.io.Serializable

class AccountPageFragmentDirections private constructor() {
  private data class ActionAccountToSignIn(
    val pageSource: PageId,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_account_to_sign_in

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The branch is chosen from the declared PageId class, not the runtime instance:
        // Parcelable is tried first, then Serializable, which also covers enums. If neither
        // applies, the exception is thrown only when the arguments are read, not when the
        // directions are created.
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

  private data class ActionAccountToSignUp(
    val pageSource: PageId,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_account_to_sign_up

    /**
     * Packs the argument the same way as the sign-in action and differs only in the action id, so
     * the two type checks must be changed together.
     */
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

  companion object {
    /**
     * No arguments are attached, so the destination receives an empty argument Bundle.
     */
    fun actionAccountToAccount(): NavDirections = ActionOnlyNavDirections(R.id.action_account_to_account)

    fun actionAccountToSignIn(pageSource: PageId): NavDirections =
        ActionAccountToSignIn(pageSource)

    fun actionAccountToSignUp(pageSource: PageId): NavDirections =
        ActionAccountToSignUp(pageSource)

    fun actionAccountToAccountSettings(): NavDirections =
        ActionOnlyNavDirections(R.id.action_account_to_account_settings)

    fun actionAccountToPremiumMembershipManagement(): NavDirections =
        ActionOnlyNavDirections(R.id.action_account_to_premium_membership_management)

    fun actionAccountToCoinPurchase(): NavDirections =
        ActionOnlyNavDirections(R.id.action_account_to_coin_purchase)

    fun actionAccountToDebugOptions(): NavDirections =
        ActionOnlyNavDirections(R.id.action_account_to_debug_options)
  }
}
