/*
 * An Epoxy controller that builds the purchase-confirmation list from state pushed in through its
 * setters. Each setter stores its value and calls requestModelBuild, so buildModels always works
 * from the latest combined state. The title and the product details card are always built. What
 * follows depends on isSufficientCoinBalance, which only setProjectedCoinBalance sets. If the
 * balance covers the price, the list shows current and projected funds and a complete-purchase
 * button. Otherwise it shows current funds in an insufficient style and an add-funds button. Until
 * a projected balance arrives, neither funds section is built.
 */
package co.cytetor.billing.components

import co.cytetor.appmodels.manga.Manga
import co.cytetor.appmodels.manga.Volume
import co.cytetor.billing.R
import co.cytetor.ui.components.FullWidthButtonComponentModel_
import co.cytetor.ui.components.SimpleTitleComponentModel_
import co.cytetor.ui.components.SpacingComponentModel_
import com.airbnb.epoxy.EpoxyController
import java.util.UUID

class AlcPurchaseController : EpoxyController() {
    private var manga: Manga? = null
    private var volume: Volume? = null
    private var productLabel: String? = null
    private var chapterRangeLabel: String? = null
    private var priceLabel: String? = null

    /**
     * The controller never does the price arithmetic itself, so the caller computes the projected
     * balance.
     */
    private var currentCoinBalance: Int? = null
    private var projectedCoinBalance: Int? = null
    /**
     * Null means no projected balance has been set yet, not that the balance is insufficient.
     */
    private var isSufficientCoinBalance: Boolean? = null

    private var addFundsBehavior: (() -> Unit)? = null
    private var completePurchaseBehavior: (() -> Unit)? = null

    override fun buildModels() {
        SimpleTitleComponentModel_()
            .id("title")
            .title("Complete Purchase")
            .addTo(this)

        // Nullable fields are passed straight through, and the card ignores nulls except for the
        // chapter range, which it hides.
        AlcProductDetailsComponentModel_()
            .id("volumeDetails")
            .manga(manga)
            .volume(volume)
            .productLabel(productLabel)
            .chapterRangeLabel(chapterRangeLabel)
            .priceLabel(priceLabel)
            .addTo(this)

        // Before setProjectedCoinBalance is called, nothing below the product card is added, so no
        // button can be tapped.
        if (isSufficientCoinBalance != null) {
            if (isSufficientCoinBalance == true) {
                buildCompletePurchaseComponents()
            } else {
                buildAddFundsComponents()
            }
        }
    }

    fun setManga(manga: Manga) {
        this.manga = manga
        requestModelBuild()
    }

    fun setVolume(volume: Volume) {
        this.volume = volume
        requestModelBuild()
    }

    fun setProductLabel(label: String) {
        this.productLabel = label
        requestModelBuild()
    }

    fun setChapterRangeLabel(label: String) {
        this.chapterRangeLabel = label
        requestModelBuild()
    }

    fun setPriceLabel(label: String) {
        this.priceLabel = label
        requestModelBuild()
    }

    fun setCurrentCoinBalance(balance: Int) {
        this.currentCoinBalance = balance
        requestModelBuild()
    }

    /**
     * For example, a current balance of 120 and a price of 120 give a projected balance of 0, so
     * the purchase proceeds. A projected balance of -5 switches the list to the add-funds branch.
     */
    fun setProjectedCoinBalance(balance: Int) {
        this.projectedCoinBalance = balance
        // A balance of exactly zero after purchasing still covers the price
        this.isSufficientCoinBalance = balance >= 0
        requestModelBuild()
    }

    fun setAddFundsBehavior(behavior: () -> Unit) {
        this.addFundsBehavior = behavior
        requestModelBuild()
    }

    fun setCompletePurchaseBehavior(behavior: () -> Unit) {
        this.completePurchaseBehavior = behavior
        requestModelBuild()
    }

    private fun buildAddFundsComponents() {
        // Both branches use the id currentFunds, so when the branch flips Epoxy treats this as the
        // same model and updates its style in place.
        FundsBalanceComponentModel_()
            .id("currentFunds")
            .style(FundsBalanceComponent.Style.FILLED_INSUFFICIENT_BALANCE)
            .title(R.string.current_funds)
            .coinBalance(currentCoinBalance)
            .addTo(this)

        // addFundsBehavior is null until setAddFundsBehavior has been called, and the button model
        // receives that null as is.
        FullWidthButtonComponentModel_()
            .id("addFunds")
            .text(R.string.add_funds)
            .icon(R.drawable.plus_20)
            .clickBehavior(addFundsBehavior)
            .addTo(this)
    }

    private fun buildCompletePurchaseComponents() {
        FundsBalanceComponentModel_()
            .id("currentFunds")
            .style(FundsBalanceComponent.Style.FILLED)
            .title(R.string.current_funds)
            .coinBalance(currentCoinBalance)
            .addTo(this)

        SpacingComponentModel_()
            .id(UUID.randomUUID().toString())
            .height(R.dimen.spacing_default)
            .addTo(this)

        // This section shows the caller-supplied projectedCoinBalance, which in this branch is
        // zero or more.
        FundsBalanceComponentModel_()
            .id("projectedFunds")
            .style(FundsBalanceComponent.Style.OUTLINED)
            .title(R.string.funds_after_purchasing)
            .coinBalance(projectedCoinBalance)
            .addTo(this)

        // The null icon means this button has no icon, unlike the add-funds button with its plus
        // icon. completePurchaseBehavior stays null until its setter runs.
        FullWidthButtonComponentModel_()
            .id("completePurchase")
            .text(R.string.complete_purchase)
            .icon(null)
            .clickBehavior(completePurchaseBehavior)
            .addTo(this)
    }
}
