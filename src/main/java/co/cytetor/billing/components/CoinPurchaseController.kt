/*
 * Lays out the coin purchase page as Epoxy models, using state the caller pushes in. Each setter
 * stores one value and calls requestModelBuild. buildModels then adds all five models every time,
 * with fixed string ids, so Epoxy updates rows in place instead of replacing them. The controller
 * works out only the price text; the balances, the selection and the behaviors all come from the
 * caller.
 */
package co.cytetor.billing.components

import co.cytetor.appmodels.CoinPackProduct
import co.cytetor.billing.R
import com.airbnb.epoxy.EpoxyController

/**
 * The funds page: header, current funds, the coin packs, the funds after purchasing, then the
 * charge, the terms and Add funds. Every setter stores its value and rebuilds the models.
 */
class CoinPurchaseController : EpoxyController() {
    /**
     * All state starts as null and the models accept null, so the page can build before any data
     * arrives.
     */
    private var currentCoinBalance: Int? = null
    private var projectedCoinBalance: Int? = null
    private var coinPackProducts: List<CoinPackProduct>? = null
    private var currentlySelectedCoinPackIndex: Int? = null

    private var onCoinPackSelectedBehavior: ((Int) -> Unit)? = null
    private var termsOfServiceUrlBehavior: (() -> Unit)? = null
    private var addFundsBehavior: (() -> Unit)? = null

    override fun buildModels() {
        FundsHeaderComponentModel_()
            .id("header")
            .addTo(this)

        FundsBalanceComponentModel_()
            .id("currentFunds")
            .style(FundsBalanceComponent.Style.FILLED)
            .title(R.string.current_funds)
            .coinBalance(currentCoinBalance)
            .addTo(this)

        FundsSelectionComponentModel_()
            .id("coinPacks")
            .coinPackProducts(coinPackProducts)
            .currentlySelectedCoinPackIndex(currentlySelectedCoinPackIndex)
            .onCoinPackSelectedBehavior(onCoinPackSelectedBehavior)
            .addTo(this)

        FundsBalanceComponentModel_()
            .id("projectedFunds")
            .style(FundsBalanceComponent.Style.OUTLINED)
            .title(R.string.funds_after_purchasing)
            .coinBalance(projectedCoinBalance)
            .addTo(this)

        // The price comes from the pack at the selected index: index 1 with three packs gives the
        // second pack's displayValue. A null index, a null list, or an index past the end gives
        // null.
        AddFundsComponentModel_()
            .id("addFunds")
            .localizedPurchasePrice(currentlySelectedCoinPackIndex?.let { coinPackProducts?.getOrNull(it)?.displayValue })
            .termsOfServiceUrlBehavior(termsOfServiceUrlBehavior)
            .addFundsBehavior(addFundsBehavior)
            .addTo(this)
    }

    fun setCurrentCoinBalance(balance: Int) {
        this.currentCoinBalance = balance
        requestModelBuild()
    }

    fun setProjectedCoinBalance(balance: Int) {
        this.projectedCoinBalance = balance
        requestModelBuild()
    }

    fun setCoinPackProducts(products: List<CoinPackProduct>) {
        this.coinPackProducts = products
        requestModelBuild()
    }

    /**
     * Only this setter changes the selection. A tap reaches onCoinPackSelectedBehavior, and the
     * caller must call back here before the page shows the new selection.
     */
    fun setCurrentlySelectedCoinPackIndex(index: Int) {
        this.currentlySelectedCoinPackIndex = index
        requestModelBuild()
    }

    fun setOnCoinPackSelectedBehavior(behavior: (Int) -> Unit) {
        this.onCoinPackSelectedBehavior = behavior
        requestModelBuild()
    }

    fun setTermsOfServiceUrlBehavior(behavior: () -> Unit) {
        this.termsOfServiceUrlBehavior = behavior
        requestModelBuild()
    }

    fun setAddFundsBehavior(behavior: () -> Unit) {
        this.addFundsBehavior = behavior
        requestModelBuild()
    }
}
