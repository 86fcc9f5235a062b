/*
 * Builds the account page rows from state held in private fields. Each setter stores its value and
 * calls requestModelBuild, so any change rebuilds the whole list. A sign-in status of null means
 * it is not yet known. While it is null, both the account header and the sign-out and delete rows
 * are hidden. The settings, premium, funds, debug, legal and version rows are added on every
 * build.
 */
package co.cytetor.auth.account.components

import android.view.View

import co.cytetor.auth.R

import com.airbnb.epoxy.EpoxyController

class AccountPageController : EpoxyController() {

  private var isSignedIn: Boolean? = null
  private var isPremium: Boolean = false
  private var currentAccountEmail: CharSequence? = null
  private var settingsBehavior: ((String) -> Unit)? = null
  private var premiumMembershipBehavior: ((String) -> Unit)? = null
  private var fundsBehavior: ((String) -> Unit)? = null
  private var signOutBehavior: ((View) -> Unit)? = null
  private var deleteAccountBehavior: ((View) -> Unit)? = null
  private var debugOptionsBehavior: (() -> Unit)? = null

  override fun buildModels() {
    // The fields are copied into locals so that Kotlin can smart-cast the nullable values inside
    // the builder lambdas. Smart casts do not work on mutable properties.
    val isSignedIn = isSignedIn
    val isPremium = isPremium
    val currentAccountEmail = currentAccountEmail
    val fundsBehavior = fundsBehavior
    val signOutBehavior = signOutBehavior
    val deleteAccountBehavior = deleteAccountBehavior

    // the account header is only shown once the sign-in status is known
    if (isSignedIn != null) {
      if (isSignedIn) {
        // If the user is signed in but no email is set yet, no header row is shown at all, not
        // even the sign-in row.
        if (currentAccountEmail != null) {
          currentAccountComponent {
            // Fixed string ids let Epoxy match rows between builds and update only the rows that
            // changed.
            id("currentAccount")
            accountEmail(currentAccountEmail)
          }
        }
      } else {
        signInSignUpComponent {
          id("signInSignUp")
        }
      }
    }

    settingsComponent {
      id("settings")
    }

    premiumMembershipComponent {
      id("premiumMembership")
      isPremium(isPremium)
    }

    boldTextRowComponent {
      id("funds")
      text(R.string.funds)
      isCaretVisible(true)
      // If fundsBehavior is still null, setClickBehavior removes the row's click listener, so the
      // row stays visible but does nothing when tapped.
      clickBehavior(fundsBehavior)
    }

    // This check passes only when the status is known and true. Both false and null hide these two
    // rows.
    if (isSignedIn != null && isSignedIn) {
      signOutComponent {
        id("signOut")
        clickListenerBehavior(signOutBehavior)
      }
      deleteAccountComponent {
        id("deleteAccount")
        deleteAccountBehavior(deleteAccountBehavior)
      }
    }

    debugOptionsComponent {
      id("debugOptions")
    }

    legalLinksComponent {
      id("legalLinks")
    }

    appVersionComponent {
      id("appVersion")
    }
  }

  /**
   * Each setter requests its own rebuild, so setting several values in a row requests several
   * builds.
   */
  fun setIsSignedIn(isSignedIn: Boolean) {
    this.isSignedIn = isSignedIn
    requestModelBuild()
  }

  fun setIsPremium(isPremium: Boolean) {
    this.isPremium = isPremium
    requestModelBuild()
  }

  fun setCurrentAccountEmail(email: CharSequence?) {
    this.currentAccountEmail = email
    requestModelBuild()
  }

  fun setSettingsBehavior(behavior: (String) -> Unit) {
    settingsBehavior = behavior
    requestModelBuild()
  }

  fun setPremiumMembershipBehavior(behavior: (String) -> Unit) {
    premiumMembershipBehavior = behavior
    requestModelBuild()
  }

  fun setFundsBehavior(behavior: (String) -> Unit) {
    fundsBehavior = behavior
    requestModelBuild()
  }

  fun setSignOutBehavior(behavior: (View) -> Unit) {
    signOutBehavior = behavior
    requestModelBuild()
  }

  fun setDeleteAccountBehavior(behavior: (View) -> Unit) {
    deleteAccountBehavior = behavior
    requestModelBuild()
  }

  fun setDebugOptionsBehavior(behavior: () -> Unit) {
    debugOptionsBehavior = behavior
    requestModelBuild()
  }
}
