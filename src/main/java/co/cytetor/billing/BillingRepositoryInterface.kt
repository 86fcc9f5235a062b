/*
 * Suspending server reads and actions that the billing pages share: manga, volume, coin balance,
 * premium status, the current user, and buying volumes with coins. Most results come as a
 * Resource, either Success with data or Error with a message; isSignedIn answers at once.
 */
package co.cytetor.billing

import co.cytetor.appmodels.BlackFridayAvailabilityStatus
import co.cytetor.appmodels.CoinBalance
import co.cytetor.appmodels.User
import co.cytetor.appmodels.manga.Manga
import co.cytetor.appmodels.manga.Volume
import co.cytetor.util.Resource

interface BillingRepositoryInterface {
    suspend fun manga(uuid: String): Resource<Manga>

    /**
     * Returns a plain Boolean, so it has no error case for callers to handle.
     */
    suspend fun userIsCurrentlyPremium(shouldPrioritizeLocalData: Boolean): Boolean

    suspend fun coinBalance(): Resource<CoinBalance>

    suspend fun volume(uuid: String): Resource<Volume>

    suspend fun blackFridayAvailability(): Resource<BlackFridayAvailabilityStatus>

    /**
     * The signed-in user, with the premium membership's end date.
     */
    suspend fun currentUser(): Resource<User>

    /**
     * Buys the volumes of the given product uuids with coins.
     */
    suspend fun verifyVolumePurchase(productUuid: List<String>): Resource<Unit>

    /**
     * This is not a suspend function, so it can be called outside a coroutine.
     */
    fun isSignedIn(): Boolean
}
