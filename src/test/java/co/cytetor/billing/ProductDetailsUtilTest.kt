/*
 * Checks the ProductDetails extension properties on products built directly, with no device or
 * store involved. The tests cover the cheapest pricing phase across all offers and that offer's
 * token, the trial duration, which counts only when the cheapest phase is free, and the base plan
 * phase. An in-app product with no offers must yield null for every property.
 */
package co.cytetor.billing

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetails.PricingPhase
import com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ProductDetailsUtilTest {
    /**
     * Builds a subscription product whose offers keep the order they are passed in.
     */
    private fun subscription(vararg offers: SubscriptionOfferDetails) = ProductDetails("plan", "subs", offers.toList())

    @Test
    fun onlyAFreeCheapestPhaseIsATrialAndItsOfferTokenIsTheCheapest() {
        val withTrial = subscription(
            SubscriptionOfferDetails("base", listOf(PricingPhase(4_990_000, "USD", "P1M"))),
            SubscriptionOfferDetails("trial", listOf(PricingPhase(0, "USD", "P7D"), PricingPhase(4_990_000, "USD", "P1M")))
        )
        assertEquals("P7D", withTrial.freeTrialDuration)
        // The trial offer holds the 0-micros phase, the cheapest phase of all, so its token wins
        // over "base".
        assertEquals("trial", withTrial.leastExpensiveOfferToken)
        // The base plan phase is the paid monthly one at 4,990,000 micros, not the free trial
        // phase.
        assertEquals(4_990_000L, withTrial.basePlanPricingPhase!!.priceAmountMicros)

        val discounted = subscription(
            SubscriptionOfferDetails("intro", listOf(PricingPhase(29_990_000, "USD", "P1Y"), PricingPhase(49_990_000, "USD", "P1Y")))
        )
        // The cheapest phase costs 29,990,000 micros, not zero, so this product has no trial.
        assertNull(discounted.freeTrialDuration)
        assertEquals(29_990_000L, discounted.leastExpensivePricingPhase!!.priceAmountMicros)

        // An in-app product with null offers gives null for all three properties, not an
        // exception.
        val inApp = ProductDetails("coins", "inapp", null)
        assertNull(inApp.basePlanPricingPhase)
        assertNull(inApp.leastExpensiveOfferToken)
        assertNull(inApp.freeTrialDuration)
    }
}
