/*
 * Reads the current user once, the first time premiumExpirationDate is accessed, and publishes the
 * user's premium end date.
 */
package co.cytetor.billing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.cytetor.util.Resource
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Date

/**
 * The premium membership's end date, from the server; null when there is none.
 */
class PremiumMembershipManagementViewModel : ViewModel(), KoinComponent {

    private val billingRepo: BillingRepositoryInterface by inject()

    /**
     * Lazy, so the server read starts on first access; until it finishes the LiveData has no
     * value, and an Error result gives null.
     */
    private val _premiumExpirationDate by lazy {
        MutableLiveData<Date?>().also {
            viewModelScope.launch {
                val user = billingRepo.currentUser()
                it.value = (user as? Resource.Success)?.data?.premiumExpirationDate
            }
        }
    }
    val premiumExpirationDate: LiveData<Date?>
        get() = _premiumExpirationDate
}
