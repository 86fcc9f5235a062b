/*
 * Binds one premium plan's data onto an inflated card layout and wires up its upgrade button.
 * setData passes the data to four steps in order: header text and colors, then the current and
 * crossed-out prices, then the optional expiration, discount, renewal and free-trial labels, and
 * last the choice of which of the two upgrade buttons is shown. An expiration date starts a
 * per-second countdown that hides both buttons when it ends. A click logs the plan's analytics
 * button value with the button's visible text, then runs the caller's upgrade callback.
 */
package co.cytetor.billing.components

import android.content.Context
import android.graphics.Paint
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import co.cytetor.analytics.Analytics
import co.cytetor.analytics.AnalyticsPropertyValue
import co.cytetor.billing.R
import co.cytetor.billing.SubscriptionType
import co.cytetor.billing.formatPrice
import co.cytetor.billing.formatPriceForSubscription
import co.cytetor.billing.parseDuration
import co.cytetor.ui.util.getColor
import co.cytetor.ui.util.resolveAttr
import co.cytetor.ui.util.setDebounceOnClickListener
import com.google.android.material.card.MaterialCardView
import com.google.api.client.util.DateTime
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Card showing a premium subscription plan: its header, prices, detail labels and upgrade button.
 * The styling of the header and labels depends on the plan's [SubscriptionType].
 */
class PremiumPlanCardComponent(
    ctx: Context,
    attrs: AttributeSet? = null
) : MaterialCardView(ctx, attrs), KoinComponent {
    /**
     * Koin resolves this lazily, so the lookup happens on first access, which is the first upgrade
     * click that gets logged.
     */
    private val analytics: Analytics by inject()

    /**
     * Every view below is assigned in init right after inflation, so any method may use them once
     * construction finishes.
     */
    private lateinit var headerContainer: ConstraintLayout
    private lateinit var headerPrimaryLabel: TextView
    private lateinit var headerDivider: View
    private lateinit var headerSecondaryLabel: TextView
    private lateinit var originalPriceLabel: TextView
    private lateinit var currentPriceLabel: TextView
    private lateinit var expirationLabel: TextView
    private lateinit var discountLabel: TextView
    private lateinit var renewalLabel: TextView
    private lateinit var freeTrialLabel: TextView
    private lateinit var primaryUpgradeButton: Button
    private lateinit var secondaryUpgradeButton: Button

    init {
        // Inflation must come first because the findViewById calls below search the children that
        // this call attaches to the card.
        inflate(ctx, R.layout.premium_plan_card, this)
        headerContainer = findViewById(R.id.header_container)
        headerPrimaryLabel = findViewById(R.id.header_primary_label)
        headerDivider = findViewById(R.id.header_divider)
        headerSecondaryLabel = findViewById(R.id.header_secondary_label)
        originalPriceLabel = findViewById(R.id.original_price)
        currentPriceLabel = findViewById(R.id.current_price)
        expirationLabel = findViewById(R.id.expiration_label)
        discountLabel = findViewById(R.id.discount_label)
        renewalLabel = findViewById(R.id.renewal_label)
        freeTrialLabel = findViewById(R.id.free_trial_label)
        primaryUpgradeButton = findViewById(R.id.primary_upgrade_button)
        secondaryUpgradeButton = findViewById(R.id.secondary_upgrade_button)
    }

    /**
     * Each populate step sets the visible or gone state of the views it handles, so calling this
     * again with other data rebinds the same card. Only the expiration step starts work that
     * outlives the call.
     */
    fun setData(data: PremiumPlanCardComponentData) {
        populateHeader(data.subscriptionType)
        populatePrice(data.originalPrice, data.currentPrice, data.currencyCode, data.subscriptionType)
        populateDetailLabels(
            data.expirationDate,
            data.originalPrice,
            data.currentPrice,
            data.renewalPrice,
            data.currencyCode,
            data.freeTrialPeriod,
            data.subscriptionType
        )
        populateUpgradeButton(
            data.isPrimaryPlan,
            data.subscriptionType,
            data.onUpgradeBehavior
        )
    }

    private fun populateHeader(subscriptionType: SubscriptionType) {
        // The three non-promotional types set only the primary text. The secondary label keeps any
        // earlier text, but the styling call hides it.
        when (subscriptionType) {
            SubscriptionType.MONTHLY -> {
                headerPrimaryLabel.text = context.resources.getString(R.string.monthly)
                applyHeaderStyling(false)
            }
            SubscriptionType.MONTHLY_TEST -> {
                headerPrimaryLabel.text = context.resources.getString(R.string.monthly_test)
                applyHeaderStyling(false)
            }
            SubscriptionType.YEARLY -> {
                headerPrimaryLabel.text = context.resources.getString(R.string.yearly)
                applyHeaderStyling(false)
            }
            SubscriptionType.YEARLY_BLACK_FRIDAY -> {
                headerPrimaryLabel.text = context.resources.getString(R.string.yearly)
                headerSecondaryLabel.text = context.resources.getString(R.string.black_friday_special)
                applyHeaderStyling(true)
            }
        }
    }

    /**
     * Both labels get a color in either branch, so switching a card between promotional and
     * default styling leaves no earlier color behind.
     */
    private fun applyHeaderStyling(isPromotional: Boolean) {
        if (isPromotional) {
            headerDivider.isVisible = true
            headerSecondaryLabel.isVisible = true
            headerContainer.setBackgroundColor(getColor(
                R.color.cytetor_premium_upsell_header_background_promotional
            ))
            headerPrimaryLabel.setTextColor(resolveAttr(context, R.attr.colorSurface))
            headerSecondaryLabel.setTextColor(resolveAttr(context, R.attr.colorSurface))
        } else {
            headerDivider.isGone = true
            headerSecondaryLabel.isGone = true
            headerContainer.setBackgroundColor(getColor(
                R.color.cytetor_premium_upsell_header_background_default
            ))
            headerPrimaryLabel.setTextColor(resolveAttr(context, R.attr.colorOnSurface))
            headerSecondaryLabel.setTextColor(resolveAttr(context, R.attr.colorOnSurface))
        }
    }

    private fun populatePrice(originalPrice: Float?, currentPrice: Float, currencyCode: String, subscriptionType: SubscriptionType) {
        // This is an exact float comparison. With no original price, or one equal to the current
        // price, only the current price shows.
        if (originalPrice == null || originalPrice == currentPrice) {
            originalPriceLabel.isGone = true
        } else {
            originalPriceLabel.isVisible = true
            originalPriceLabel.text = formatPriceForSubscription(resources, originalPrice, currencyCode, subscriptionType)
            // The strike-through bit is OR-ed into the existing paint flags, so flags already set
            // on the label stay in place.
            originalPriceLabel.paintFlags = originalPriceLabel.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        currentPriceLabel.text = formatPriceForSubscription(resources, currentPrice, currencyCode, subscriptionType)
    }

    private fun populateDetailLabels(
        expirationDate: String?,
        originalPrice: Float?,
        currentPrice: Float,
        renewalPrice: Float?,
        currencyCode: String,
        freeTrialPeriod: String?,
        subscriptionType: SubscriptionType
    ) {
        // The timer starts only when a date exists. Otherwise the label is gone and the buttons
        // stay as populateUpgradeButton sets them.
        if (expirationDate == null) {
            expirationLabel.isGone = true
        } else {
            expirationLabel.isVisible = true
            setUpCountDownTimerLabel(expirationDate)
        }

        // The discount percent is the share taken off the original price, rounded to the nearest
        // whole number. For example, an original price of 100 and a current price of 60 give (1 -
        // 0.6) * 100 = 40. The same null-or-equal check as in populatePrice keeps this label in
        // step with the struck-through price.
        if (originalPrice == null || originalPrice == currentPrice) {
            discountLabel.isGone = true
        } else {
            discountLabel.isVisible = true
            val template = when (subscriptionType) {
                SubscriptionType.YEARLY_BLACK_FRIDAY ->  R.string.yearly_introductory_discount_template
                else -> R.string.discount_template
            }
            discountLabel.text = context.resources.getString(
                template,
                ((1 - (currentPrice / originalPrice))*100).roundToInt()
            )
        }

        // The renewal price shows only for YEARLY_BLACK_FRIDAY plans, and only when it is known
        // and differs from the current price.
        if (renewalPrice == null || renewalPrice == currentPrice || subscriptionType != SubscriptionType.YEARLY_BLACK_FRIDAY) {
            renewalLabel.isGone = true
        } else {
            renewalLabel.isVisible = true
            renewalLabel.text = context.resources.getString(
                R.string.yearly_renewal_template,
                formatPrice(context.resources, renewalPrice, currencyCode)
            )
        }

        // parseDuration turns the free-trial period string into text for the template. A null
        // period simply hides the label.
        if (freeTrialPeriod == null) {
            freeTrialLabel.isGone = true
        } else {
            freeTrialLabel.isVisible = true
            freeTrialLabel.text = context.resources.getString(
                R.string.free_trial_template,
                parseDuration(context.resources, freeTrialPeriod)
            )
        }
    }

    private fun setUpCountDownTimerLabel(expirationDate: String) {
        val now = Calendar.getInstance().timeInMillis
        // The expiration string is parsed as RFC 3339 into epoch milliseconds. The remaining time
        // is measured against the device clock at the moment of binding, and the timer below ticks
        // once per second until that point.
        val duration = DateTime.parseRfc3339(expirationDate).value - now
        object : CountDownTimer(duration, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Split the remaining time into days, hours, minutes and seconds
                val days = TimeUnit.MILLISECONDS.toDays(millisUntilFinished)
                // Each unit is subtracted before the next smaller one is computed. For example,
                // 90,061,000 ms gives 1 day, leaving 3,661,000 ms for 1 hour, then 61,000 ms for 1
                // minute, then 1,000 ms for 1 second.
                val afterDays = millisUntilFinished - TimeUnit.DAYS.toMillis(days)
                val hours = TimeUnit.MILLISECONDS.toHours(afterDays)
                val afterHours = afterDays - TimeUnit.HOURS.toMillis(hours)
                val minutes = TimeUnit.MILLISECONDS.toMinutes(afterHours)
                val afterMinutes = afterHours - TimeUnit.MINUTES.toMillis(minutes)
                val seconds = TimeUnit.MILLISECONDS.toSeconds(afterMinutes)

                expirationLabel.text = context.resources.getString(
                    R.string.expiration_countdown,
                    days,
                    hours,
                    minutes,
                    seconds
                )
            }

            /**
             * When time runs out, both upgrade buttons are hidden, whichever one
             * populateUpgradeButton had shown. The countdown label keeps the text from its last
             * tick.
             */
            override fun onFinish() {
                primaryUpgradeButton.isGone = true
                secondaryUpgradeButton.isGone = true
            }
        }.start()
    }

    /**
     * After this call, exactly one of the two buttons is visible. A primary plan uses the primary
     * button and any other plan uses the secondary one.
     */
    private fun populateUpgradeButton(
        isPrimaryPlan: Boolean,
        subscriptionType: SubscriptionType,
        onUpgradeBehavior: () -> Unit
    ) {
        if (isPrimaryPlan) {
            secondaryUpgradeButton.isGone = true
            primaryUpgradeButton.isVisible = true
            // The button text is read inside the listener, so the analytics label is whatever the
            // button shows at click time. The built handler is invoked at once with the clicked
            // view.
            primaryUpgradeButton.setDebounceOnClickListener {
                buildUpgradeButtonOnClickBehavior(
                    subscriptionType,
                    onUpgradeBehavior,
                    primaryUpgradeButton.text.toString()
                ).invoke(it)
            }
        } else {
            primaryUpgradeButton.isGone = true
            secondaryUpgradeButton.isVisible = true
            secondaryUpgradeButton.setDebounceOnClickListener {
                buildUpgradeButtonOnClickBehavior(
                    subscriptionType,
                    onUpgradeBehavior,
                    secondaryUpgradeButton.text.toString()
                ).invoke(it)
            }
        }
    }

    /**
     * This returns a handler that maps the subscription type to its analytics button value, logs
     * the click with the given label, and only then calls onUpgradeBehavior. The when has no else
     * branch, so every SubscriptionType value needs a case here. MONTHLY_TEST shares the monthly
     * value.
     */
    private fun buildUpgradeButtonOnClickBehavior(subscriptionType: SubscriptionType, onUpgradeBehavior: () -> Unit, buttonLabel: String): (View) -> Unit {
        return {
            val button = when (subscriptionType) {
                SubscriptionType.MONTHLY, SubscriptionType.MONTHLY_TEST -> AnalyticsPropertyValue.Button.UPGRADE_MONTHLY
                SubscriptionType.YEARLY -> AnalyticsPropertyValue.Button.UPGRADE_YEARLY
                SubscriptionType.YEARLY_BLACK_FRIDAY -> AnalyticsPropertyValue.Button.UPGRADE_YEARLY_BF2022
            }
            analytics.logButtonClick(button, buttonLabel)
            onUpgradeBehavior()
        }
    }
}
