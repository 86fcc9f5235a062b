/*
 * Shows a dismissible promo banner whose texts, click action and analytics buttons come from
 * PromoBannerComponentData. Tapping the banner logs the action button's text and runs the supplied
 * behavior. Tapping the dismiss icon logs the dismissal, records it in shared preferences and
 * hides the banner.
 */
package co.cytetor.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import co.cytetor.analytics.Analytics
import co.cytetor.analytics.AnalyticsPropertyValue
import co.cytetor.ui.R
import co.cytetor.ui.util.setDebounceOnClickListener
import co.cytetor.util.SharedPreferencesManager
import com.google.android.material.button.MaterialButton
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PromoBannerComponent(
    ctx: Context, attrs: AttributeSet? = null
) : ConstraintLayout(ctx, attrs), KoinComponent {

    /**
     * Koin's inject() is lazy, so these are resolved on first use, which happens inside the click
     * handlers.
     */
    private val sharedPreferencesManager: SharedPreferencesManager by inject()
    private val analytics: Analytics by inject()

    private lateinit var title: TextView
    private lateinit var subtitle: TextView
    private lateinit var actionButton: MaterialButton
    private lateinit var dismissButton: ImageView

    init {
        inflate(ctx, R.layout.promo_banner_component, this)
        title = findViewById(R.id.title)
        subtitle = findViewById(R.id.subtitle)
        actionButton = findViewById(R.id.action_button)
        dismissButton = findViewById(R.id.dismiss_button)
    }

    /**
     * No click listeners exist until this is called, so the banner does nothing on tap before
     * setData. Each call resolves the texts again from their resource ids.
     */
    fun setData(data: PromoBannerComponentData) {
        title.text = context.resources.getString(data.titleRes)
        subtitle.text = context.resources.getString(data.subtitleRes)
        actionButton.text = context.resources.getString(data.actionButtonRes)

        // the whole banner acts as the action target
        this.setDebounceOnClickListener {
            // The logged label is whatever text the action button shows, which was just set from
            // actionButtonRes above.
            analytics.logButtonClick(
                data.actionAnalyticsButton,
                actionButton.text.toString()
            )
            data.onClickBehavior()
        }

        this.setDismissButtonOnClickListener(data.dismissAnalyticsButton)
    }

    private fun setDismissButtonOnClickListener(analyticsButton: AnalyticsPropertyValue.Button) {
        dismissButton.setDebounceOnClickListener {
            // The dismiss control is an image with no text, so an empty label is logged.
            analytics.logButtonClick(analyticsButton, "")
            // The flag is saved before the view is hidden. Nothing in this class reads it back.
            sharedPreferencesManager.writeBlackFridayPromoBannerIsDismissed()
            this.visibility = View.GONE
        }
    }
}
