/*
 * Wraps the billing API client in suspend calls that verify purchases, read the coin balance and
 * check Black Friday availability. Each method builds a request map and hands the client call to
 * handleRetrofitResponseFunc, whose Resource it returns.
 */
package co.cytetor.network

import co.cytetor.appmodels.CoinBalance
import co.cytetor.networkmodels.BlackFridayAvailabilityStatus
import co.cytetor.util.Resource

class BillingRepository {
    /**
     * Read once from CytetorApiService.billingApi when the repository is built.
     */
    private var client: BillingApiInterface = CytetorApiService.billingApi

    suspend fun verifySubscription(productId: String, purchaseToken: String): Resource<Unit> = handleRetrofitResponseFunc {
        client.verifySubscription(
            mapOf(
                "subscription_id" to productId,
                "token" to purchaseToken
            )
        )
    }

    suspend fun verifyInAppPurchase(productId: String, purchaseToken: String, countryCode: String): Resource<Unit> = handleRetrofitResponseFunc {
        client.verifyInAppPurchase(
            mapOf(
                "product_id" to productId,
                "token" to purchaseToken,
                "country_code" to countryCode
            )
        )
    }

    /**
     * The whole list goes under one key, so the request body carries the uuids as a single array.
     */
    suspend fun verifyAlcPurchase(productUuids: List<String>): Resource<Unit> = handleRetrofitResponseFunc {
        client.verifyAlcPurchase(
            mapOf("product_uuids" to productUuids)
        )
    }

    suspend fun coinBalance(): Resource<CoinBalance> = handleRetrofitResponseFunc {
        client.coinBalance()
    }

    // The test dates are only sent when given.
    suspend fun blackFridayAvailability(testStartDate: String? = null, testEndDate: String? = null): Resource<BlackFridayAvailabilityStatus> = handleRetrofitResponseFunc {
        // Platform is always present, so a call with only testStartDate sends two entries,
        // platform and test_start_date.
        val params = mutableMapOf("platform" to "android")
        if (testStartDate != null) params["test_start_date"] = testStartDate
        if (testEndDate != null) params["test_end_date"] = testEndDate
        client.blackFridayAvailability(params)
    }
}
