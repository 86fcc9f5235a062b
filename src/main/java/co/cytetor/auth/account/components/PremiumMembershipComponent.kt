/*
 * A premium membership row that reuses bold_text_row, shows its caret and routes a tap according
 * to membership state. setIsPremium must be called before a click does anything. The Boolean is
 * captured inside the listener, so the route stays fixed until setIsPremium runs again.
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
import co.cytetor.ui.util.GlobalNavigator
import co.cytetor.ui.util.setDebounceOnClickListener
import co.cytetor.util.PageId
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PremiumMembershipComponent @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(ctx, attrs, defStyleAttr), KoinComponent {

    private val analytics: Analytics by inject()
    private val globalNavigator: GlobalNavigator by inject()
    private lateinit var textLabel: TextView
    private lateinit var rightCaret: ImageView

    init {
        inflate(context, R.layout.bold_text_row, this)
        textLabel = findViewById(R.id.text_label)
        textLabel.text = textLabel.resources.getString(R.string.premium_membership)
        rightCaret = findViewById(R.id.a_la_carte_badge)
        rightCaret.visibility = View.VISIBLE
    }

    /**
     * The analytics event is logged before the branch, so both paths record the same
     * PREMIUM_MEMBERSHIP click with the row's label text.
     */
    fun setIsPremium(isPremium: Boolean) {
        setDebounceOnClickListener {
            analytics.logButtonClick(AnalyticsPropertyValue.Button.PREMIUM_MEMBERSHIP, textLabel.text.toString())
            // Members manage their plan; everyone else is sent to the upsell page
            if (isPremium) {
                safeNavigate(action = AccountPageFragmentDirections.actionAccountToPremiumMembershipManagement())
            } else {
                // Non-members are routed through GlobalNavigator instead of the account page's
                // fragment directions, and the request is tagged with PageId.ACCOUNT.
                globalNavigator.navToPremiumUpsellFragment(pageId = PageId.ACCOUNT)
            }
        }
    }
}
