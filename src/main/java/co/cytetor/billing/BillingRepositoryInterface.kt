package co.cytetor.billing

import co.cytetor.appmodels.CoinBalance
import co.cytetor.appmodels.manga.Manga
import co.cytetor.util.Resource

interface BillingRepositoryInterface {
    suspend fun manga(uuid: String): Resource<Manga>

    suspend fun userIsCurrentlyPremium(shouldPrioritizeLocalData: Boolean): Boolean

    suspend fun coinBalance(): Resource<CoinBalance>

    /**
     * Buys the volumes of the given product uuids with coins.
     */
    suspend fun verifyVolumePurchase(productUuid: List<String>): Resource<Unit>

    /**
     * This is not a suspend function, so it can be called outside a coroutine.
     */
    fun isSignedIn(): Boolean
}
