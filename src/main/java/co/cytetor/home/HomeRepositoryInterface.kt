/*
 * The data the home screen needs: the home page, the Black Friday promotion's status, and the
 * user's premium and sign-in state.
 */
package co.cytetor.home

import co.cytetor.appmodels.BlackFridayAvailabilityStatus
import co.cytetor.appmodels.home.HomeResponse
import co.cytetor.util.Resource

interface HomeRepositoryInterface {
    /**
     * The home page, with each featured series' chapter list and the user's info on it.
     */
    suspend fun home(): Resource<HomeResponse>

    suspend fun blackFridayAvailability(): Resource<BlackFridayAvailabilityStatus>

    /**
     * HomePageViewModel passes false for shouldPrioritizeLocalData.
     */
    suspend fun userIsCurrentlyPremium(shouldPrioritizeLocalData: Boolean): Boolean

    fun isSignedIn(): Boolean
}
