/*
 * Every store request opens the connection, queries one product's details and counts itself in
 * dataLoadingCount, so isLoadingData stays true while any request runs. A purchase stores its
 * callback in onPurchaseVerified and launches the store's flow. The store's answer arrives in
 * onPurchasesUpdated, which sends each paid purchase to the server, as a subscription or an in-app
 * purchase depending on the product id, and calls the callback on success. All work runs in a
 * MainScope, on the main thread, where the LiveData counter may be written.
 */
package co.cytetor.billing

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import co.cytetor.network.BillingRepository
import co.cytetor.util.Resource
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The app's side of the store's billing: product details, buying, and sending paid purchases to
 * the server for verification. Only the server marks a purchase paid, after it verified the
 * purchase token; a purchase the store answers unpaid changes nothing.
 */
class CytetorBillingClient(private val activity: Activity) : PurchasesUpdatedListener, KoinComponent {

    private val billingRepository: BillingRepository by inject()

    /**
     * This instance is the listener, so every purchase result for this client arrives at
     * onPurchasesUpdated; pending purchases are allowed, and they arrive unpaid and are skipped
     * there.
     */
    private val billingClient = BillingClient.newBuilder(activity)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    private val scope = MainScope()

    /**
     * Counts requests in flight; it starts at 0, so the !! in the increment and decrement always
     * finds a value.
     */
    private val dataLoadingCount = MutableLiveData<Int>().apply { value = 0 }

    /**
     * Called once the server verified a purchase, with its product id.
     */
    private var onPurchaseVerified: ((String) -> Unit)? = null

    /**
     * Maps the count to a flag: for example, 2 requests in flight give true and 0 gives false.
     * Each call makes a new mapped LiveData.
     */
    fun isLoadingData(): LiveData<Boolean> = Transformations.map(dataLoadingCount) { it != 0 }

    /**
     * The monthly plan's free trial and renewal price; fields are null when the store gives none.
     */
    suspend fun getMonthlySubscriptionInfo(): MonthlySubscriptionInfo {
        // The monthly plan is queried as a SUBS product; when the store returns no details, every
        // field of the result is null.
        val productDetails = getProductDetails(SubscriptionType.MONTHLY.productId, BillingClient.ProductType.SUBS)
        val basePlan = productDetails?.basePlanPricingPhase
        return MonthlySubscriptionInfo(
            freeTrialDuration = productDetails?.freeTrialDuration,
            renewalPriceValue = basePlan?.let { fromMicros(it.priceAmountMicros) },
            renewalPriceCurrencyCode = basePlan?.priceCurrencyCode
        )
    }

    /**
     * The store's details of each subscription type it sells.
     */
    suspend fun getSubscriptionProductDetails(): Map<SubscriptionType, ProductDetails> =
        SubscriptionType.values().mapNotNull { type ->
            getProductDetails(type.productId, BillingClient.ProductType.SUBS)?.let { type to it }
        }.toMap()

    /**
     * Coin packs are INAPP products; when the store has no details for the id, the coroutine ends
     * and onVerified is never called.
     */
    fun purchaseCoinPack(productId: String, onVerified: (String) -> Unit) {
        scope.launch {
            val productDetails = getProductDetails(productId, BillingClient.ProductType.INAPP) ?: return@launch
            launchBillingFlow(productDetails, null, onVerified)
        }
    }

    /**
     * The offer token chooses which of the subscription's offers the flow sells.
     */
    fun purchaseSubscription(subscriptionType: SubscriptionType, offerToken: String, onVerified: (String) -> Unit) {
        scope.launch {
            val productDetails = getProductDetails(subscriptionType.productId, BillingClient.ProductType.SUBS) ?: return@launch
            launchBillingFlow(productDetails, offerToken, onVerified)
        }
    }

    private fun launchBillingFlow(productDetails: ProductDetails, offerToken: String?, onVerified: (String) -> Unit) {
        // Replaces any earlier callback; every purchase verified from now on calls this one.
        onPurchaseVerified = onVerified
        val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetails)
            .apply { if (offerToken != null) setOfferToken(offerToken) }
            .build()
        // The result comes later through onPurchasesUpdated, not from this call.
        billingClient.launchBillingFlow(
            activity,
            BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(productDetailsParams)).build()
        )
    }

    /**
     * The store's answer to a purchase flow. Only a paid purchase goes on, to the server.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // Non-OK codes, such as a user cancel, and a null list end here with nothing sent to the
        // server.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK || purchases == null) return
        // Each paid purchase is verified in its own coroutine, and each one counts in the loading
        // counter.
        purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }.forEach { purchase ->
            scope.launch { verifyPurchase(purchase) }
        }
    }

    private suspend fun verifyPurchase(purchase: Purchase) {
        // Only the first product id of a purchase is used; a purchase with none is skipped before
        // the counter changes.
        val productId = purchase.products.firstOrNull() ?: return
        incrementLoadingCount()
        // An id that matches a SubscriptionType goes to subscription verification; any other id,
        // such as a coin pack, counts as an in-app purchase.
        val isSubscription = SubscriptionType.values().any { it.productId == productId }
        val result = if (isSubscription) {
            billingRepository.verifySubscription(productId, purchase.purchaseToken)
        } else {
            // Sends along the country of the device's first configured locale.
            billingRepository.verifyInAppPurchase(productId, purchase.purchaseToken, activity.resources.configuration.locales[0].country)
        }
        // Loading ends before the callback, so the indicator is already off when the caller
        // reacts.
        decrementLoadingCount()
        // An Error result calls nothing, so the caller's follow-up, such as a balance refresh,
        // does not run.
        if (result is Resource.Success) {
            onPurchaseVerified?.invoke(productId)
        }
    }

    private suspend fun getProductDetails(productId: String, productType: String): ProductDetails? {
        incrementLoadingCount()
        // The connection is opened before every query, and its setup result is not read; a failed
        // setup then shows up only as an empty details list.
        startConnection()
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(
                listOf(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType(productType)
                        .build()
                )
            )
            .build()
        // Suspends until the store answers; the response code is not read, only the first product
        // is kept, and an empty list gives null.
        val productDetails = suspendCoroutine<ProductDetails?> { continuation ->
            billingClient.queryProductDetailsAsync(params) { _, productDetailsList ->
                continuation.resume(productDetailsList.firstOrNull())
            }
        }
        decrementLoadingCount()
        return productDetails
    }

    /**
     * Resumes with whatever code setup finishes with; a later disconnect does nothing here.
     */
    private suspend fun startConnection(): BillingResult = suspendCoroutine { continuation ->
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                continuation.resume(billingResult)
            }

            override fun onBillingServiceDisconnected() {}
        })
    }

    private fun incrementLoadingCount() {
        // LiveData's value setter must run on the main thread; for example, two requests in flight
        // hold the count at 2, and one finishing brings it to 1.
        dataLoadingCount.value = dataLoadingCount.value!! + 1
    }

    private fun decrementLoadingCount() {
        dataLoadingCount.value = dataLoadingCount.value!! - 1
    }
}
