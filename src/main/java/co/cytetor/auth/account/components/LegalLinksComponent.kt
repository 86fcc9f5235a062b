package co.cytetor.auth.account.components

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import co.cytetor.analytics.Analytics
import co.cytetor.analytics.AnalyticsPropertyValue
import co.cytetor.auth.R
import co.cytetor.ui.openWebPage
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import co.cytetor.ui.util.makeAndSetPrimaryUrlSpan

class LegalLinksComponent @JvmOverloads constructor(
  private val ctx: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(ctx, attrs, defStyleAttr), KoinComponent {
  private val analytics: Analytics by inject()
  private lateinit var firstLink: TextView
  private lateinit var secondLink: TextView
  private lateinit var thirdLink: TextView

  init {
    // Inflates the three-link row into this layout so the three TextViews below can be found.
    LinearLayout.inflate(context, R.layout.three_link_group_row, this)

    firstLink = findViewById<TextView>(R.id.first_link).apply {
      makeAndSetPrimaryUrlSpan(this, R.string.copyrights) {
        analytics.logButtonClick(
          AnalyticsPropertyValue.Button.COPYRIGHTS,
          this.resources.getString(R.string.copyrights)
        )
        (ctx as Activity).openWebPage("https://app.example/copyrights?from_app=android")
      }
    }

    // This link follows the first link's pattern, and both the span and the analytics label come
    // from R.string.privacy_policy.
    secondLink = findViewById<TextView>(R.id.second_link).apply {
      makeAndSetPrimaryUrlSpan(this, R.string.privacy_policy) {
        analytics.logButtonClick(
          AnalyticsPropertyValue.Button.PRIVACY_POLICY,
          this.resources.getString(R.string.privacy_policy)
        )
        (ctx as Activity).openWebPage("https://app.example/privacy-policy?from_app=android")
      }
    }

    thirdLink = findViewById<TextView>(R.id.third_link).apply {
      makeAndSetPrimaryUrlSpan(this, R.string.terms_of_service) {
        analytics.logButtonClick(
          AnalyticsPropertyValue.Button.TERMS_OF_SERVICE,
          this.resources.getString(R.string.terms_of_service)
        )
        (ctx as Activity).openWebPage("https://app.example/terms?from_app=android")
      }
    }
  }
}
