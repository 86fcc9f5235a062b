/*
 * Provides a sign-in and sign-up button row on the account page. Each debounced click logs an
 * analytics button event labelled with the button's current text. It then navigates from the
 * account destination to the matching sign-in or sign-up screen and passes PageId.ACCOUNT to the
 * navigation action.
 */
package co.cytetor.auth.account.components

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import co.cytetor.analytics.Analytics
import co.cytetor.analytics.AnalyticsPropertyValue
import co.cytetor.auth.R
import co.cytetor.auth.account.AccountPageFragmentDirections
import co.cytetor.ui.safeNavigate
import co.cytetor.ui.util.setDebounceOnClickListener
import co.cytetor.util.PageId
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SignInSignUpComponent @JvmOverloads constructor(
  ctx: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(ctx, attrs, defStyleAttr), KoinComponent {
  private val analytics: Analytics by inject()
  private lateinit var signInButton: Button
  private lateinit var signUpButton: Button

  init {
    // Inflation comes first because both buttons are looked up from this layout.
    ConstraintLayout.inflate(context, R.layout.sign_in_sign_up_row, this)

    signInButton = findViewById<Button>(R.id.sign_in_button).apply {
      this.setDebounceOnClickListener {
        analytics.logButtonClick(
          AnalyticsPropertyValue.Button.SIGN_IN, this.text.toString()
        )
        // The qualified this makes safeNavigate run on the component rather than on the Button
        // that apply binds as this.
        this@SignInSignUpComponent.safeNavigate(
          AccountPageFragmentDirections.actionAccountToSignIn(
            PageId.ACCOUNT
          )
        )
      }
    }

    signUpButton = findViewById<Button>(R.id.sign_up_button).apply {
      this.setDebounceOnClickListener {
        analytics.logButtonClick(
          AnalyticsPropertyValue.Button.SIGN_UP, this.text.toString()
        )
        this@SignInSignUpComponent.safeNavigate(
          AccountPageFragmentDirections.actionAccountToSignUp(
            PageId.ACCOUNT
          )
        )
      }
    }
  }
}
