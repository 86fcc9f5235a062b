/*
 * Builds the purchase screen as an Epoxy list: a title, the volume details and then a funds
 * section. Callers push data through the setters, and each setter stores the value and requests a
 * model rebuild. Only setProjectedCoinBalance decides which funds section appears. Until it has
 * been called, the list ends after the volume details. A projected balance of zero or more shows
 * the current and projected balances with a purchase button. A negative one shows the current
 * balance in the insufficient style with an add-funds button.
 */
package co.cytetor.billing.components

import co.cytetor.appmodels.manga.Manga
import co.cytetor.billing.R
import co.cytetor.ui.components.FullWidthButtonComponentModel_
import co.cytetor.ui.components.SimpleTitleComponentModel_
import co.cytetor.ui.components.SpacingComponentModel_
import com.airbnb.epoxy.EpoxyController
import java.util.UUID

class VolumePurchaseController: EpoxyController() {

    private var manga: Manga? = null
    private var volumeLabel: String? = null
    private var chapterRangeLabel: String? = null
    private var priceLabel: String? = null

    private var currentCoinBalance: Int? = null
    private var projectedCoinBalance: Int? = null
    /**
     * Three states: null means no projected balance has been set yet, otherwise it records whether
     * that balance is not negative.
     */
    private var isSufficientCoinBalance: Boolean? = null

    private var addFundsBehavior: (() -> Unit)? = null

    private var completePurchaseBehavior: (() -> Unit)? = null

    /**
     * Runs on every requested rebuild and reads only the stored fields, so the list always
     * reflects the latest values set.
     */
    override fun buildModels() {
        SimpleTitleComponentModel_()
            .id("title")
            .title("Complete Purchase")
            .addTo(this)

        VolumeDetailsComponentModel_()
            .id("volumeDetails")
            .manga(manga)
            .volumeLabel(volumeLabel)
            .chapterRangeLabel(chapterRangeLabel)
            .priceLabel(priceLabel)
            .addTo(this)

        when (isSufficientCoinBalance) {
            true -> buildCompletePurchaseComponents()
            false -> buildAddFundsComponents()
            // With no projected balance yet, neither funds section nor button is built.
            null -> {}
        }
    }

    fun setManga(manga: Manga) {
        this.manga = manga
        requestModelBuild()
    }

    fun setVolumeLabel(label: String) {
        this.volumeLabel = label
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

    fun setCurrentCoinBalance(coinBalance: Int) {
        this.currentCoinBalance = coinBalance
        requestModelBuild()
    }

    /**
     * For example, a projected balance of -10 makes the flag false and switches the screen to the
     * add-funds layout on the next build.
     */
    fun setProjectedCoinBalance(coinBalance: Int) {
        this.projectedCoinBalance = coinBalance
        // A balance of exactly zero after purchasing still covers the price
        this.isSufficientCoinBalance = coinBalance >= 0
        requestModelBuild()
    }

    fun setAddFundsBehavior(behavior: (() -> Unit)) {
        this.addFundsBehavior = behavior
        requestModelBuild()
    }

    fun setCompletePurchaseBehavior(behavior: (() -> Unit)) {
        this.completePurchaseBehavior = behavior
        requestModelBuild()
    }

    /**
     * Reuses the "currentFunds" id from the purchase layout, so switching between the two layouts
     * changes that row's style rather than creating a new row.
     */
    private fun buildAddFundsComponents() {
        FundsBalanceComponentModel_()
            .id("currentFunds")
            .style(FundsBalanceComponent.Style.FILLED_INSUFFICIENT_BALANCE)
            .title(R.string.current_funds)
            .coinBalance(currentCoinBalance)
            .addTo(this)
        FullWidthButtonComponentModel_()
            .id("addFunds")
            .text(R.string.add_funds)
            .icon(R.drawable.plus_20)
            .clickBehavior(addFundsBehavior)
            .addTo(this)
    }

    /**
     * The projected balance row only appears here, because it is only meaningful when the purchase
     * can be paid for.
     */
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
        FundsBalanceComponentModel_()
            .id("projectedFunds")
            .style(FundsBalanceComponent.Style.OUTLINED)
            .title(R.string.funds_after_purchasing)
            .coinBalance(projectedCoinBalance)
            .addTo(this)
        FullWidthButtonComponentModel_()
            .id("completePurchase")
            .text(R.string.complete_purchase)
            .icon(null)
            .clickBehavior(completePurchaseBehavior)
            .addTo(this)

    }
}
