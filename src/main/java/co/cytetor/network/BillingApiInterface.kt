/*
 * Retrofit endpoints for sending store purchases to the server for verification, reading the coin
 * balance, and asking whether the Black Friday promotion is on.
 */
package co.cytetor.network

import co.cytetor.appmodels.CoinBalance
import co.cytetor.networkmodels.BlackFridayAvailabilityStatus
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

@JvmSuppressWildcards
interface BillingApiInterface {
    @POST("v1/purchases/subscription")
    suspend fun verifySubscription(@Body body: Map<String, String>): Response<Unit>

    @POST("v1/purchases/in-app")
    suspend fun verifyInAppPurchase(@Body body: Map<String, String>): Response<Unit>

    /**
     * The only verification body whose values are lists of strings.
     */
    @POST("v1/purchases/alc")
    suspend fun verifyAlcPurchase(@Body body: Map<String, List<String>>): Response<Unit>

    @GET("v1/me/coins")
    suspend fun coinBalance(): Response<CoinBalance>

    /**
     * Each entry of params is sent as its own name=value query pair; an empty map sends none.
     */
    @GET("v1/promotions/black-friday")
    suspend fun blackFridayAvailability(@QueryMap params: Map<String, String>): Response<BlackFridayAvailabilityStatus>
}
