/*
 * Shows the signed-in account's email in bold inside the signed_in_as message. The email is set
 * through setAccountEmail.
 */
package co.cytetor.auth.account.components

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import co.cytetor.auth.R
import co.cytetor.ui.util.SpanFormatter

/**
 * Displays the email of the signed-in account.
 */
class CurrentAccountComponent @JvmOverloads constructor(
  ctx: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(ctx, attrs, defStyleAttr) {

  private lateinit var textLabel: TextView

  init {
    inflate(context, R.layout.default_text_row, this)

    textLabel = findViewById(R.id.text_label)
  }

  fun setAccountEmail(email: CharSequence) {
    with(textLabel) {
      val currentAccount = SpannableString(email).apply {
        // The span runs from 0 to length, so the whole email is bold. EXCLUSIVE_EXCLUSIVE stops
        // text added at either edge from picking up the bold style.
        setSpan(StyleSpan(Typeface.BOLD), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
      }
      // getText is used instead of getString so that any styling in the resource string is kept.
      // The bold email is passed as the formatting argument.
      text = SpanFormatter.format(resources.getText(R.string.signed_in_as), currentAccount)
    }
  }
}
