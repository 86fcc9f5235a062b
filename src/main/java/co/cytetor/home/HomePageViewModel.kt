/*
 * Loads the home page for the home screen and exposes the result, a loading flag and an error
 * message as LiveData. loadHomePageData fetches the home response first and only on success asks
 * for the Black Friday status and the premium and sign-in state, then combines them into one
 * HomePageData. On failure only loadError changes, so any HomePageData from an earlier load stays
 * shown.
 */
package co.cytetor.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.cytetor.util.Resource
import co.cytetor.util.SharedPreferencesManager
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class HomePageViewModel : ViewModel(), KoinComponent {
    private val homeRepo: HomeRepositoryInterface by inject()
    private val sharedPreferencesManager: SharedPreferencesManager by inject()

    private val homePageData = MutableLiveData<HomePageData>()
    fun getHomePageData(): LiveData<HomePageData> = homePageData

    private val isLoadingData = MutableLiveData(false)
    fun isLoadingData(): LiveData<Boolean> = isLoadingData

    /**
     * Set when the home page couldn't be fetched, e.g. with no connection.
     */
    private val loadError = MutableLiveData<String?>()
    fun getLoadError(): LiveData<String?> = loadError

    fun loadHomePageData() {
        viewModelScope.launch {
            isLoadingData.value = true
            when (val home = homeRepo.home()) {
                is Resource.Success -> {
                    // Fetched only after the home page succeeds; an Error here is not reported and
                    // only leaves the promo banner off.
                    val promo = homeRepo.blackFridayAvailability()
                    // Cleared on success so a message from an earlier failed load no longer shows.
                    loadError.value = null
                    homePageData.value = HomePageData(
                        homeResponse = home.data,
                        isPremiumUser = homeRepo.userIsCurrentlyPremium(shouldPrioritizeLocalData = false),
                        isSignedIn = homeRepo.isSignedIn(),
                        isBlackFridayPromoActive = promo is Resource.Success && promo.data.isActive &&
                            !sharedPreferencesManager.readBlackFridayPromoBannerIsDismissed()
                    )
                }
                is Resource.Error -> loadError.value = home.message
            }
            // Reset after either outcome, so the loading flag never stays on after a finished
            // call.
            isLoadingData.value = false
        }
    }
}
