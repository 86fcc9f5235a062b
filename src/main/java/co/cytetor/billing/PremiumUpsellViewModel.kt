package co.cytetor.billing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * view model backing the Premium Upsell View
 */
class PremiumUpsellViewModel: ViewModel(), KoinComponent {

    // inject billing repo
    private val billingRepo: BillingRepositoryInterface by inject()

    /**
     * reference to currently available monthly subscription info
     */
    private val _monthlySubscriptionInfo by lazy {
        // Lazily created, so it holds no value until the first fetch publishes one.
        MutableLiveData<MonthlySubscriptionInfo>()
    }
    val monthlySubscriptionInfo : LiveData<MonthlySubscriptionInfo>
        get() = this._monthlySubscriptionInfo


    /**
     * number of data loads currently in progress
     */
    private val _dataLoadingCount by lazy {
        // A counter rather than a flag keeps overlapping fetches visible: two fetches give 2, and
        // after one finishes it is 1, so loading stays true.
        MutableLiveData<Int>().apply {
            // Starting at 0 keeps the !! reads below from throwing and makes isLoadingData start
            // false.
            value = 0
        }
    }
    /**
     * Each read builds a new mapped LiveData, so keep and observe the returned instance.
     */
    val isLoadingData : LiveData<Boolean>
            get() = _dataLoadingCount.map {
                // An unset count counts as loading.
                it == null || it != 0
            }

    // public accessor, determines if currently authenticated
    val isSignedIn : Boolean
        get() = this.billingRepo.isSignedIn()


    /**
     * fetch monthly subscription info via the billing client
     */
    fun fetchMonthlySubscriptionInfo(billingClient: CytetorBillingClient) {

        // launch in coroutine
        viewModelScope.launch {

            // increment loading count
            this@PremiumUpsellViewModel.incrementLoadingCount()

            // publish fetched subscription info
            this@PremiumUpsellViewModel._monthlySubscriptionInfo.value = billingClient.getMonthlySubscriptionInfo()

            // decrement loading count
            this@PremiumUpsellViewModel.decrementLoadingCount()
        }
    }


    /**
     * Runs only inside viewModelScope, whose main dispatcher satisfies LiveData's main-thread rule
     * for setting value.
     */
    private fun incrementLoadingCount() {

        // increment count
        this._dataLoadingCount.value = this._dataLoadingCount.value!! + 1
    }

    private fun decrementLoadingCount() {

        // decrement count
        this._dataLoadingCount.value = this._dataLoadingCount.value!! - 1
    }

}
