/*
 * Builds an account-page sign-out row from the shared bold-text row layout, with its label set to
 * the sign-out string. No click handling is attached until the caller passes a behavior to
 * setClickListenerBehavior. From then on, each click is logged and the tapped view is handed to
 * that behavior.
 */
package co.cytetor.auth.account.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import co.cytetor.analytics.Analytics
import co.cytetor.analytics.AnalyticsPropertyValue
import co.cytetor.auth.R
import co.cytetor.ui.util.setDebounceOnClickListener
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SignOutComponent
@JvmOverloads
constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(ctx, attrs, defStyleAttr), KoinComponent {

    private val analytics: Analytics by inject()
    private val textLabel: TextView

    init {
        inflate(context, R.layout.bold_text_row, this)
        textLabel = findViewById<TextView>(R.id.text_label).apply {
            text = resources.getString(R.string.sign_out)
        }
    }

    // Passing null still installs the listener, so taps are logged but do nothing else.
    fun setClickListenerBehavior(clickBehavior: ((View) -> Unit)?) {
        this.setDebounceOnClickListener {
            analytics.logButtonClick(AnalyticsPropertyValue.Button.SIGN_OUT, textLabel.text.toString())
            clickBehavior?.invoke(it)
        }
    }
}
