/*
 * A layout that shows what an add-funds purchase will cost, a legal notice with a terms-of-service
 * link, and an add-funds button. The constructor inflates the layout and looks up the three child
 * views. After that, each public setter fills in only its own view. Callers can call the setters
 * in any order and more than once. Passing null to a behavior setter leaves that view as it was,
 * while passing a null price hides the summary.
 */
package co.cytetor.billing.components

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import co.cytetor.billing.R
import co.cytetor.ui.util.SpanFormatter
import co.cytetor.ui.util.setDebounceOnClickListener
import org.koin.core.component.KoinComponent
import co.cytetor.ui.util.makeBoldSpan
import co.cytetor.ui.util.makePrimaryUrlSpan

class AddFundsComponent @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(ctx, attrs, defStyleAttr), KoinComponent {
    /**
     * Each of these is assigned exactly once in init, right after inflation, which is why they can
     * be non-null without lateinit.
     */
    private var summaryBody: TextView
    private var legalNotice: TextView
    private var addFundsButton: Button

    init {
        // Passing this as the root attaches the inflated layout to this component and returns it,
        // so the findViewById calls below search its children.
        val view = inflate(context, R.layout.add_funds_component, this)
        summaryBody = view.findViewById(R.id.summary_body)
        legalNotice = view.findViewById(R.id.legal_notice)
        addFundsButton = view.findViewById(R.id.add_funds_button)
    }

    /**
     * A non-null price also sets the summary visible, so a later call with a price shows it again
     * after an earlier null call hid it.
     */
    fun setLocalizedPurchasePrice(price: String?) {
        if (price != null) {
            summaryBody.text = buildFormattedSummary(price)
            summaryBody.isVisible = true
        } else {
            // isGone removes the summary from layout entirely, so the views constrained to it are
            // laid out as if it were absent.
            summaryBody.isGone = true
        }
    }

    /**
     * A null behavior does not clear the notice, so any text and link from an earlier call remain.
     */
    fun setTermsOfServiceUrlBehavior(behavior: (() -> Unit)?) {
        if (behavior != null) {
            setUpLegalNotice(behavior)
        }
    }

    /**
     * A null behavior keeps whatever click listener the button already has.
     */
    fun setAddFundsBehavior(behavior: (() -> Unit)?) {
        if (behavior != null) {
            addFundsButton.setDebounceOnClickListener {
                behavior()
            }
        }
    }

    /**
     * getText keeps any styling in the string resource, and the bold price is passed as the
     * argument filled into that template.
     */
    private fun buildFormattedSummary(localizedPurchasePrice: String): CharSequence {
        val formattedPrice = makeBoldSpan(localizedPurchasePrice)
        return SpanFormatter.format(resources.getText(R.string.you_will_be_charged), formattedPrice)
    }

    private fun setUpLegalNotice(urlBehavior: () -> Unit) {
        val termsOfServiceSpannable = makePrimaryUrlSpan(legalNotice.context, R.string.terms_of_service) {
            urlBehavior()
        }

        legalNotice.text = SpanFormatter.format(
            legalNotice.resources.getText(R.string.funds_summary_legal_notice),
            termsOfServiceSpannable
        )
        // Without a LinkMovementMethod the TextView does not send taps to the clickable terms
        // span, so urlBehavior would never run.
        legalNotice.movementMethod = LinkMovementMethod()
    }
}
