/*
 * Presents up to four coin packs as radio buttons in a RadioGridGroup and reports which one the
 * user taps by its position. Buttons and positions are tied by two fixed mappings,
 * getRadioButtonByIndex and getIndexByRadioButton. These must stay in step so that an index given
 * to setCoinPackProducts or setCurrentlySelectedCoinPackIndex points at the same button a click
 * reports. Products fill the buttons in list order, the selection is set by index, and the click
 * callback receives the tapped button's index.
 */
package co.cytetor.billing.components

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioButton

import androidx.constraintlayout.widget.ConstraintLayout

import co.cytetor.appmodels.CoinPackProduct
import co.cytetor.billing.R
import co.cytetor.ui.components.RadioGridGroup
import co.cytetor.ui.util.setDebounceOnClickListener

import org.koin.core.component.KoinComponent

class FundsSelectionComponent @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(ctx, attrs, defStyleAttr), KoinComponent {

    private lateinit var coinPackRadioGroup: RadioGridGroup
    private lateinit var firstCoinPackRadioButton: RadioButton
    private lateinit var secondCoinPackRadioButton: RadioButton
    private lateinit var thirdCoinPackRadioButton: RadioButton
    private lateinit var fourthCoinPackRadioButton: RadioButton

    init {
        inflate(context, R.layout.funds_selection_component, this).apply {
            coinPackRadioGroup = findViewById(R.id.coin_pack_radio_group)
            firstCoinPackRadioButton = findViewById(R.id.radio_button_1)
            secondCoinPackRadioButton = findViewById(R.id.radio_button_2)
            thirdCoinPackRadioButton = findViewById(R.id.radio_button_3)
            fourthCoinPackRadioButton = findViewById(R.id.radio_button_4)
        }
    }

    fun setCoinPackProducts(products: List<CoinPackProduct>?) {
        populateCoinPacks(availableProducts = products)
    }

    /**
     * A null index, or one outside 0 to 3, leaves the checked state as it was; for example, index
     * 2 checks the third button.
     */
    fun setCurrentlySelectedCoinPackIndex(index: Int?) {
        index?.let {
            getRadioButtonByIndex(index = index)?.isChecked = true
        }
    }

    fun setOnCoinPackSelectedBehavior(behavior: ((Int) -> Unit)?) {
        for (radioButton in listOf(
            firstCoinPackRadioButton,
            secondCoinPackRadioButton,
            thirdCoinPackRadioButton,
            fourthCoinPackRadioButton
        )) {
            // A null behaviour clears the click listeners set earlier.
            if (behavior == null) { radioButton.setOnClickListener(null); continue }
            // Each button's index is looked up when it is clicked, so a click on the second button
            // passes 1 to behavior.
            radioButton.setDebounceOnClickListener {
                behavior(getIndexByRadioButton(radioButton = radioButton))
            }
        }
    }

    /**
     * The product at position 0 goes to the first button, and so on. Products past the fourth are
     * skipped because getRadioButtonByIndex returns null for them. With fewer than four products,
     * the remaining buttons keep their old text, and a null list changes nothing.
     */
    private fun populateCoinPacks(availableProducts: List<CoinPackProduct>?) {
        availableProducts?.forEachIndexed { index, coinPackProduct ->
            getRadioButtonByIndex(index)?.text = coinPackProduct.displayValue
        }
    }

    internal fun getIndexByRadioButton(radioButton: RadioButton): Int =
        when (radioButton) {
            firstCoinPackRadioButton -> 0
            secondCoinPackRadioButton -> 1
            thirdCoinPackRadioButton -> 2
            fourthCoinPackRadioButton -> 3
            else -> 0
        }

    private fun getRadioButtonByIndex(index: Int): RadioButton? =
        when (index) {
            0 -> firstCoinPackRadioButton
            1 -> secondCoinPackRadioButton
            2 -> thirdCoinPackRadioButton
            3 -> fourthCoinPackRadioButton
            else -> null
        }
}
