/*
 * Builds the navigation action from the sign-up screen to the sign-in screen. It packs pageSource
 * into a Bundle under the same "pageSource" key that SignUpFragmentArgs reads back.
 */
package co.cytetor.auth

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.cytetor.navigation.R
import co.cytetor.util.PageId
import java.io.Serializable

/**
 * The private constructor leaves the companion factory as the only way to obtain an action.
 */
class SignUpFragmentDirections private constructor() {
    /**
     * Kept private so callers see only NavDirections; as a data class, two actions with equal
     * pageSource compare equal.
     */
    private data class ActionSignUpToSignIn(
        val pageSource: PageId
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_sign_up_to_sign_in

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

    companion object {
        fun actionSignUpToSignIn(pageSource: PageId): NavDirections =
                ActionSignUpToSignIn(pageSource)
    }
}
