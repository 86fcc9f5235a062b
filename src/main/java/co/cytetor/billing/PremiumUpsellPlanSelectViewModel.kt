/*
 * Turns store product details and the server's promo status into an ordered list of plan card data
 * that the fragment observes. fetchPlanCards runs on the view model's coroutine scope, reads
 * product details and then the promo status, and publishes the built list. buildPlanCards decides
 * which cards exist and which one is primary. buildPlanCard prices each card and binds the upgrade
 * callback to that card's own subscription type and offer token.
 */
package co.cytetor.billing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.cytetor.billing.components.PremiumPlanCardComponentData
import co.cytetor.util.Resource
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Builds the plan cards from what billing gives: the Black Friday yearly card while the server
 * says the promo is active (then it is the primary plan), the yearly card, and the monthly card.
 */
class PremiumUpsellPlanSelectViewModel : ViewModel(), KoinComponent {

    private val billingRepo: BillingRepositoryInterface by inject()

    private val _planCards by lazy { MutableLiveData<List<PremiumPlanCardComponentData>>() }
    val planCards: LiveData<List<PremiumPlanCardComponentData>>
        get() = _planCards

    /**
     * Read from the repository on every access rather than cached, so a sign-in finished elsewhere
     * counts on the next tap.
     */
    val isSignedIn: Boolean
        get() = billingRepo.isSignedIn()

    fun fetchPlanCards(billingClient: CytetorBillingClient, onUpgradeBehavior: (SubscriptionType, String) -> Unit) {
        viewModelScope.launch {
            val productDetails = billingClient.getSubscriptionProductDetails()
            val blackFriday = billingRepo.blackFridayAvailability()
            // A Resource.Error and an inactive promo both reduce to a null end date, which drops
            // the Black Friday card.
            _planCards.value = buildPlanCards(
                productDetails,
                (blackFriday as? Resource.Success)?.data?.takeIf { it.isActive }?.endDate,
                onUpgradeBehavior
            )
        }
    }

    /**
     * blackFridayEndDate is null when the promo is not active.
     */
    internal fun buildPlanCards(
        productDetails: Map<SubscriptionType, ProductDetails>,
        blackFridayEndDate: String?,
        onUpgradeBehavior: (SubscriptionType, String) -> Unit
    ): List<PremiumPlanCardComponentData> {
        val monthlyPrice = productDetails[SubscriptionType.MONTHLY]?.basePlanPricingPhase?.let { fromMicros(it.priceAmountMicros) }
        val blackFridayCard = blackFridayEndDate?.let { endDate ->
            productDetails[SubscriptionType.YEARLY_BLACK_FRIDAY]?.let { details ->
                val basePrice = details.basePlanPricingPhase?.let { fromMicros(it.priceAmountMicros) }
                buildPlanCard(SubscriptionType.YEARLY_BLACK_FRIDAY, details, basePrice, endDate, basePrice, true, onUpgradeBehavior)
            }
        }
        // The yearly card's original price is twelve monthly base prices, so 5.0 a month shows
        // 60.0. The yearly card is primary only when no Black Friday card was built, and that
        // includes a Black Friday product that has no base plan or offer token.
        val yearlyCard = productDetails[SubscriptionType.YEARLY]?.let { details ->
            buildPlanCard(SubscriptionType.YEARLY, details, monthlyPrice?.times(12), null, null, blackFridayCard == null, onUpgradeBehavior)
        }
        val monthlyCard = productDetails[SubscriptionType.MONTHLY]?.let { details ->
            buildPlanCard(SubscriptionType.MONTHLY, details, null, null, null, false, onUpgradeBehavior)
        }
        // The order is always Black Friday, yearly, monthly. listOfNotNull drops any card whose
        // product is missing from the map or that buildPlanCard rejected, so an empty map gives an
        // empty list.
        return listOfNotNull(blackFridayCard, yearlyCard, monthlyCard)
    }

    /**
     * The current price is the cheapest paid phase the store offers: a free trial phase counts as
     * the trial, not as the price.
     */
    private fun buildPlanCard(
        subscriptionType: SubscriptionType,
        details: ProductDetails,
        originalPrice: Float?,
        expirationDate: String?,
        renewalPrice: Float?,
        isPrimaryPlan: Boolean,
        onUpgradeBehavior: (SubscriptionType, String) -> Unit
    ): PremiumPlanCardComponentData? {
        // Without a base plan or an offer token there is no card, because both the shown price and
        // the purchase need them.
        val basePlan = details.basePlanPricingPhase ?: return null
        val freeTrialPeriod = details.freeTrialDuration
        val currentPhase = if (freeTrialPeriod != null) basePlan else details.leastExpensivePricingPhase ?: basePlan
        val offerToken = details.leastExpensiveOfferToken ?: return null
        // The card's tap is wrapped to take no arguments; each card carries its own subscription
        // type and offer token into onUpgradeBehavior.
        return PremiumPlanCardComponentData(
            subscriptionType = subscriptionType,
            offerToken = offerToken,
            currencyCode = basePlan.priceCurrencyCode,
            originalPrice = originalPrice,
            currentPrice = fromMicros(currentPhase.priceAmountMicros),
            expirationDate = expirationDate,
            renewalPrice = renewalPrice,
            freeTrialPeriod = freeTrialPeriod,
            isPrimaryPlan = isPrimaryPlan,
            onUpgradeBehavior = { onUpgradeBehavior(subscriptionType, offerToken) }
        )
    }
}
