/*
 * Renders a titled coin balance as a USD price inside an inflated layout, with three visual
 * styles. The init block inflates funds_balance_component into this view and caches the four child
 * views, so every public setter relies on init having already run. setStyle swaps the background
 * of backgroundStylingTarget and recolours all three text views together, while setTitle and
 * setCoinBalance only change text. Tinting goes through a wrapped drawable, so the two filled
 * styles can share one shape resource with different colours.
 */
package co.cytetor.billing.components

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat

import co.cytetor.billing.R
import co.cytetor.billing.USD_CURRENCY_CODE
import co.cytetor.billing.coinsToUsd
import co.cytetor.billing.formatPrice
import co.cytetor.ui.util.getColor

import org.koin.core.component.KoinComponent

class FundsBalanceComponent @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(ctx, attrs, defStyleAttr), KoinComponent {

    /**
     * FILLED and FILLED_INSUFFICIENT_BALANCE use the same tinted filled shape and differ only in
     * colours; OUTLINED uses a separate dotted outline drawable with no tint.
     */
    enum class Style {
        FILLED,
        FILLED_INSUFFICIENT_BALANCE,
        OUTLINED
    }

    private lateinit var backgroundStylingTarget: ConstraintLayout
    private lateinit var title: TextView
    private lateinit var fundsBalance: TextView
    private lateinit var usdCurrencyLabel: TextView

    init {
        // Passing this as the root attaches the layout's views as children, so the findViewById
        // calls on the returned view can find them.
        inflate(context, R.layout.funds_balance_component, this).apply {
            backgroundStylingTarget = findViewById(R.id.background_styling_target)
            title = findViewById(R.id.funds_balance_title)
            fundsBalance = findViewById(R.id.funds_balance)
            usdCurrencyLabel = findViewById(R.id.usd_currency_label)
        }
    }

    fun setStyle(style: Style) {
        when (style) {
            Style.FILLED -> {
                setBackgroundDrawableWithTint(
                    drawableResId = R.drawable.rounded_rectangle_filled_surface,
                    colorResId = R.color.cytetor_color_on_surface_extra_light
                )
                setAllTextViewsColor(colorResId = R.color.cytetor_color_on_surface_light)
            }
            Style.FILLED_INSUFFICIENT_BALANCE -> {
                setBackgroundDrawableWithTint(
                    drawableResId = R.drawable.rounded_rectangle_filled_surface,
                    colorResId = R.color.cytetor_color_light_surface_warning
                )
                setAllTextViewsColor(colorResId = R.color.cytetor_color_on_light_surface_warning)
            }
            Style.OUTLINED -> {
                setBackgroundDrawable(R.drawable.rounded_rectangle_dotted_outline_surface)
                setAllTextViewsColor(colorResId = R.color.cytetor_color_on_surface_light)
            }
        }
    }

    fun setTitle(@StringRes resId: Int) {
        title.text = resources.getString(resId)
    }

    /**
     * A null balance is ignored and leaves whatever amount was shown before; it does not clear the
     * text.
     */
    fun setCoinBalance(balance: Int?) {
        populateCoinBalance(coinBalance = balance)
    }

    private fun populateCoinBalance(coinBalance: Int?) {
        // The coin count is converted with coinsToUsd and then passed to formatPrice with the USD
        // currency code, so the text shown is the converted amount rather than the raw coin count.
        coinBalance?.let { populatedCoinBalance ->
            fundsBalance.text =
                formatPrice(resources, populatedCoinBalance.coinsToUsd(), USD_CURRENCY_CODE)
        }
    }

    private fun setBackgroundDrawable(@DrawableRes drawableResId: Int) {
        backgroundStylingTarget.background =
            ResourcesCompat.getDrawable(resources, drawableResId, null)
    }

    private fun setBackgroundDrawableWithTint(
        @DrawableRes drawableResId: Int,
        @ColorRes colorResId: Int
    ) {
        // If the drawable resource cannot be loaded, the chain stops at null and the previous
        // background stays in place. Otherwise the wrapped drawable is tinted first and only then
        // set as the background.
        ResourcesCompat.getDrawable(
            resources,
            drawableResId,
            null
        )?.let { DrawableCompat.wrap(it) }?.let { wrappedDrawable ->
            DrawableCompat.setTint(
                wrappedDrawable,

                getColor(colorResId = colorResId)

            )

            backgroundStylingTarget.background =
                wrappedDrawable
        }
    }

    /**
     * All three text views get the same colour, so each style must pass one colour that reads well
     * on its background.
     */
    private fun setAllTextViewsColor(@ColorRes colorResId: Int) {
        title.setTextColor(getColor(colorResId = colorResId))
        fundsBalance.setTextColor(getColor(colorResId = colorResId))
        usdCurrencyLabel.setTextColor(getColor(colorResId = colorResId))
    }
}
