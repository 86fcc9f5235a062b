/*
 * Backs a coin purchase screen with the user's coin balance, four fixed coin packs, the selected
 * pack index, the projected balance after buying that pack, and a loading flag. Reading
 * currentCoinBalance for the first time fetches the balance from the billing repository, and a
 * loading counter is raised around that fetch. Selecting a pack or fetching a balance recomputes
 * the projected balance. All writes use setValue on viewModelScope, so they run on the main
 * thread.
 */
package co.cytetor.billing

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.cytetor.appmodels.CoinPackProduct
import co.cytetor.util.Resource
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CoinPurchaseViewModel : ViewModel(), KoinComponent {

    private val billingRepo: BillingRepositoryInterface by inject()

    val currentCoinBalance: LiveData<Int>
        get() = mutableCurrentCoinBalance
    /**
     * This is lazy, so the first read of currentCoinBalance starts the fetch, and the value stays
     * null until the fetch finishes.
     */
    private val mutableCurrentCoinBalance: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>().also {
            viewModelScope.launch {
                incrementLoadingCount()
                fetchCoinBalance()
                decrementLoadingCount()
            }
        }
    }

    val projectedCoinBalance: LiveData<Int>
        get() = mutableProjectedCoinBalance
    private val mutableProjectedCoinBalance: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>()
    }

    val coinPackProducts: LiveData<List<CoinPackProduct>>
        get() = mutableCoinPackProducts
    private val mutableCoinPackProducts: MutableLiveData<List<CoinPackProduct>> by lazy {
        MutableLiveData<List<CoinPackProduct>>().apply {
            value = listOf(
                InAppPurchaseType.COINS_199,
                InAppPurchaseType.COINS_999,
                InAppPurchaseType.COINS_4999,
                InAppPurchaseType.COINS_9999
            ).map {
                it.toCoinPackProduct()
            }
        }
    }

    val currentlySelectedCoinPackIndex: LiveData<Int>
        get() = mutableCurrentlySelectedCoinPackIndex
    /**
     * The index starts at 0, so the 199-coin pack is selected before the user picks one.
     */
    private val mutableCurrentlySelectedCoinPackIndex: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>().apply {
            value = 0
        }
    }

    val isLoadingData: LiveData<Boolean>
        get() = Transformations.map(mutableDataLoadingCount) { it != 0 }
    private val mutableDataLoadingCount: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>().also {
            it.value = 0
        }
    }

    /**
     * This refresh does not touch the loading counter, so isLoadingData does not change while it
     * runs.
     */
    fun updateCoinBalance() = viewModelScope.launch {
        fetchCoinBalance()
    }

    /**
     * selectedIndex is not range-checked, and an index outside 0..3 throws when the projection is
     * calculated.
     */
    fun onCoinPackSelected(selectedIndex: Int) {
        mutableCurrentlySelectedCoinPackIndex.value = selectedIndex
        calculateProjectedCoinBalance()
    }

    fun getCurrentlySelectedProductId() : String {
        return mutableCoinPackProducts.value!![mutableCurrentlySelectedCoinPackIndex.value!!].productId
    }

    @VisibleForTesting
    internal suspend fun fetchCoinBalance() {
        // A signed-out user gets a balance of 0 without a repository call, and the projected
        // balance is not recomputed on this path.
        if (!billingRepo.isSignedIn()) {
            mutableCurrentCoinBalance.value = 0
            return
        }

        val result = billingRepo.coinBalance()
        mutableCurrentCoinBalance.value = if (result is Resource.Success) {
            result.data.balance
        } else {
            0
        }

        calculateProjectedCoinBalance()
    }

    private fun calculateProjectedCoinBalance() {
        // A null balance counts as 0. For example, a balance of 500 with index 2 selected (4999
        // coins) projects 5499.
        val currentCoinBalance = mutableCurrentCoinBalance.value ?: 0
        mutableProjectedCoinBalance.value = currentCoinBalance +
                mutableCoinPackProducts.value!![mutableCurrentlySelectedCoinPackIndex.value!!].coinValue
    }

    @VisibleForTesting
    fun incrementLoadingCount() {
        mutableDataLoadingCount.value = mutableDataLoadingCount.value!! + 1
    }

    @VisibleForTesting
    fun decrementLoadingCount() {
        mutableDataLoadingCount.value = mutableDataLoadingCount.value!! - 1
    }
}
