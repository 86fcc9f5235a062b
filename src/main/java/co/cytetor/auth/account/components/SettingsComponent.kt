/*
 * Builds an account-page row that shows the settings label with a visible caret and, on tap, logs
 * a button-click event and navigates to account settings. The constructor inflates the shared
 * bold-text row layout, fills in the label and caret, and then attaches a debounced click
 * listener.
 */
package co.cytetor.auth.account.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import co.cytetor.analytics.Analytics
import co.cytetor.analytics.AnalyticsPropertyValue
import co.cytetor.auth.R
import co.cytetor.auth.account.AccountPageFragmentDirections
import co.cytetor.ui.safeNavigate
import co.cytetor.ui.util.setDebounceOnClickListener
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SettingsComponent
@JvmOverloads
constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(ctx, attrs, defStyleAttr), KoinComponent {

    // Koin resolves this lazily, so the analytics instance is first fetched on the first click.
    private val analytics: Analytics by inject()
    private val textLabel: TextView
    private val rightCaret: ImageView

    init {
        inflate(context, R.layout.bold_text_row, this)
        textLabel = findViewById<TextView>(R.id.text_label).apply {
            text = resources.getString(R.string.settings)
        }

        rightCaret = findViewById<ImageView>(R.id.a_la_carte_badge).apply {
            visibility = View.VISIBLE
        }

        setUpClickListenerBehavior()
    }

    private fun setUpClickListenerBehavior() {
        this.setDebounceOnClickListener {
            // The label's current text is sent with the event, rather than a fixed string.
            analytics.logButtonClick(AnalyticsPropertyValue.Button.SETTINGS, textLabel.text.toString())
            it.safeNavigate(AccountPageFragmentDirections.actionAccountToAccountSettings())
        }
    }
}
