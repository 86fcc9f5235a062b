package co.cytetor.billing

import com.android.billingclient.api.ProductDetails

/**
 * Takes the highest-priced phase across every offer as the base plan. Prices are in micros, so
 * 4.99 is 4,990,000. With strict >, the first phase seen wins a tie.
 */
val ProductDetails.basePlanPricingPhase : ProductDetails.PricingPhase?
    get() {

        // declare case null
        if (this.subscriptionOfferDetails.isNullOrEmpty())
            return null

        // track the most expensive pricing phase
        var highestPrice: Long = Long.MIN_VALUE
        // Stays null only when every offer has an empty pricingPhaseList.
        var highestPhase: ProductDetails.PricingPhase? = null

        // iterate over subscription offers
        this.subscriptionOfferDetails?.forEach { offer ->

            // iterate over pricing phases under each offer
            offer.pricingPhases.pricingPhaseList.forEach { phase ->

                // found phase with higher price
                if (phase.priceAmountMicros > highestPrice) {

                    // cache new highest price and corresponding phase object
                    highestPrice = phase.priceAmountMicros
                    highestPhase = phase
                }
            }
        }

        // return highest phase
        return highestPhase

    }

/**
 * gets the pricing phase of the least expensive offer
 * under this product sub offers list
 */
val ProductDetails.leastExpensivePricingPhase : ProductDetails.PricingPhase?
    get() {

        // declare case null
        if (this.subscriptionOfferDetails.isNullOrEmpty())
            return null

        // track the least expensive pricing phase
        var leastPrice: Long = Long.MAX_VALUE
        // With strict <, the first phase seen wins a tie.
        var leastPhase: ProductDetails.PricingPhase? = null

        // iterate over subscription offers
        this.subscriptionOfferDetails?.forEach { offer ->

            // iterate over pricing phases under each offer
            offer.pricingPhases.pricingPhaseList.forEach { phase ->

                // found phase with lower price
                if (phase.priceAmountMicros < leastPrice) {

                    // cache new least price and corresponding phase object
                    leastPrice = phase.priceAmountMicros
                    leastPhase = phase
                }
            }
        }

        // return least phase
        return leastPhase

    }

// gets offer token with least expensive price
val ProductDetails.leastExpensiveOfferToken : String?
    get() {

        // declare case null
        if (this.subscriptionOfferDetails.isNullOrEmpty())
            return null

        // track the offer holding the least expensive pricing phase
        var leastPrice: Long = Long.MAX_VALUE
        // Uses the same traversal and comparison as leastExpensivePricingPhase, so this is the
        // token of the offer holding that phase.
        var offerToken: String? = null

        // iterate over subscription offers
        this.subscriptionOfferDetails?.forEach { offer ->

            // iterate over pricing phases under each offer
            offer.pricingPhases.pricingPhaseList.forEach { phase ->

                // found phase with lower price
                if (phase.priceAmountMicros < leastPrice) {

                    // cache new least price and corresponding offer token
                    leastPrice = phase.priceAmountMicros
                    offerToken = offer.offerToken
                }

            }

        }

        // return offer token of least phase
        return offerToken

    }


/**
 * Only the cheapest phase counts. A trial exists only if that phase costs exactly 0 micros, so a
 * discounted non-zero intro phase gives null.
 */
val ProductDetails.freeTrialPricingPhase : ProductDetails.PricingPhase?
    get() {

        // find least expensive priced pricing phase
        val leastExpensivePhase = leastExpensivePricingPhase

        // if least expensive phase is null or not free, return null
        if (leastExpensivePhase == null ||
            leastExpensivePhase.priceAmountMicros != 0L)
            return null

        // return phase
        return leastExpensivePhase

    }

/**
 * returns the payment period of any default subscription trial that users receive
 * if the value is null, then no trial exists
 */
val ProductDetails.freeTrialDuration : String?
    get() {
        // returns null if there is no trial period
        return this@freeTrialDuration.freeTrialPricingPhase?.billingPeriod
    }
