/*
 * Loads a volume's manga, display price and the user's coin balance, and handles buying the volume
 * with coins. Each data property is lazy, so its fetch coroutine starts only when the UI first
 * reads it. A shared counter tracks every coroutine that is still loading. The price and balance
 * loads can finish in either order, so both recalculate the projected balance after a purchase.
 * Purchase results are sent as one-shot success or error events.
 */
package co.cytetor.billing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.cytetor.appmodels.manga.ChapterRange
import co.cytetor.appmodels.manga.Manga
import co.cytetor.appmodels.manga.Volume
import co.cytetor.ui.util.SingleLiveEvent
import co.cytetor.util.Resource

import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class VolumePurchaseViewModel(
    private val volume: Volume,
    private val chapterRange: ChapterRange
) : ViewModel(), KoinComponent {

    // Dependency injection
    internal val billingRepo: BillingRepositoryInterface by inject()

    /**
     * A failed manga lookup leaves the value unset and posts no error.
     */
    private val mangaData by lazy {
        MutableLiveData<Manga>().apply {
            viewModelScope.launch {
                incrementLoadingCount()
                billingRepo.manga(volume.mangaUuid).apply {
                    if (this is Resource.Success) value = this.data
                }
                decrementLoadingCount()
            }
        }
    }

    private val priceData by lazy {
        MutableLiveData<String>().apply {
            viewModelScope.launch {
                incrementLoadingCount()
                // Premium status is checked against remote data and picks premiumPrice over
                // salePrice. If the volume has no product, the price stays unset.
                val premium = billingRepo.userIsCurrentlyPremium(shouldPrioritizeLocalData = false)
                volume.product?.let { product ->
                    value = if (premium) product.premiumPrice else product.salePrice
                }
                // The balance may have come first: project it now that the price is known.
                calculateProjectedCoinBalance()
                decrementLoadingCount()
            }
        }
    }

    /**
     * The first read starts the balance fetch, which also projects the balance after purchase.
     */
    private val currentCoinBalanceData by lazy {
        MutableLiveData<Int>().apply {
            viewModelScope.launch {
                incrementLoadingCount()
                fetchCoinBalance()
                decrementLoadingCount()
            }
        }
    }

    /**
     * Only calculateProjectedCoinBalance writes this value. It has no fetch of its own.
     */
    private val projectedCoinBalanceData by lazy {
        MutableLiveData<Int>()
    }

    private var onVolumePurchaseSuccess: SingleLiveEvent<Unit> = SingleLiveEvent()
    private var onVolumePurchaseError: SingleLiveEvent<String> = SingleLiveEvent()

    /**
     * Starts at 0. Each load increments the count before its work and decrements it after, so
     * overlapping loads keep it above zero until all of them finish.
     */
    private val dataLoadingCountData by lazy {
        MutableLiveData<Int>().apply { value = 0 }
    }

    // Public-facing immutable LiveData object
    val manga: LiveData<Manga> get() = mangaData
    val price: LiveData<String> get() = priceData
    val currentCoinBalance: LiveData<Int> get() = currentCoinBalanceData
    val projectedCoinBalance: LiveData<Int> get() = projectedCoinBalanceData

    fun onVolumePurchaseSuccess(): SingleLiveEvent<Unit> = onVolumePurchaseSuccess
    fun onVolumePurchaseError(): SingleLiveEvent<String> = onVolumePurchaseError

    /**
     * For example, the count is 2 while price and balance both load, and this becomes false once
     * both have returned it to 0. Each read builds a new mapped LiveData.
     */
    val isLoadingData: LiveData<Boolean>
        get() = Transformations.map(dataLoadingCountData) {
            it == null || it != 0
        }

    /**
     * Updates coin balance and coin balance calculation
     */
    fun updateCoinBalance() = viewModelScope.launch { fetchCoinBalance() }

    fun purchaseVolume() {
        viewModelScope.launch {
            incrementLoadingCount()
            val productUuid = volume.product?.uuid
            // The count is decremented before the early return so it stays balanced.
            if (productUuid == null) {
                onVolumePurchaseError.value = "Purchase failed. Please try again."
                decrementLoadingCount()
                return@launch
            }
            // Any result other than Success is cast to Resource.Error and its message is posted.
            val response = billingRepo.verifyVolumePurchase(productUuid = listOf(productUuid))
            when (response) {
                is Resource.Success -> onVolumePurchaseSuccess.value = Unit
                else -> onVolumePurchaseError.value = (response as Resource.Error).message
            }
            decrementLoadingCount()
        }
    }

    /**
     * Fetches the user's coin balance and calculates their new coin balance assuming they buy the
     * current volume
     */
    private suspend fun fetchCoinBalance() {
        // Signed-out users get a balance of 0, and the projection is not recalculated.
        if (!billingRepo.isSignedIn()) {
            currentCoinBalanceData.value = 0
            return
        }

        when (val result = billingRepo.coinBalance()) {
            is Resource.Success -> currentCoinBalanceData.value = result.data.balance
            else -> currentCoinBalanceData.value = 0
        }

        // Runs after every balance update. Reading priceData here starts the price fetch if it has
        // not already begun.
        calculateProjectedCoinBalance()
    }

    private fun calculateProjectedCoinBalance() {
        // The price string is parsed to a Float and passed through usdToCoins. If the price is not
        // loaded yet, nothing is projected. For example, a balance of 500 and a price of 120 coins
        // gives 380. A missing balance counts as 0.
        val volumePriceCoins = priceData.value?.toFloat()?.usdToCoins()

        volumePriceCoins?.let {
            projectedCoinBalanceData.value = (currentCoinBalanceData.value ?: 0) - it
        }
    }

    fun incrementLoadingCount() {
        // The `!!` relies on the initial value of 0 set in dataLoadingCountData.
        dataLoadingCountData.value = dataLoadingCountData.value!! + 1
    }
    fun decrementLoadingCount() {
        dataLoadingCountData.value = dataLoadingCountData.value!! - 1
    }
}
