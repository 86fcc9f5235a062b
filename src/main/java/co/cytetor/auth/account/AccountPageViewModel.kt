/*
 * Holds the account tab's state: the sign-in flag, the email and the premium flag, read from the
 * auth and billing repositories. Sign-out and deletion run on viewModelScope, tell analytics that
 * the user changed, then reload the state, so the page follows without the fragment asking.
 */
package co.cytetor.auth.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.cytetor.analytics.Analytics
import co.cytetor.auth.AuthRepositoryInterface
import co.cytetor.billing.BillingRepositoryInterface
import co.cytetor.ui.util.SingleLiveEvent
import co.cytetor.util.Resource
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AccountPageViewModel : ViewModel(), KoinComponent {

    private val authRepo: AuthRepositoryInterface by inject()
    private val billingRepo: BillingRepositoryInterface by inject()
    private val analytics: Analytics by inject()

    private val isSignedIn = MutableLiveData<Boolean>()
    fun getIsSignedIn(): LiveData<Boolean> = isSignedIn

    private val currentAccountEmail = MutableLiveData<String?>()
    fun getCurrentAccountEmail(): LiveData<String?> = currentAccountEmail

    private val isPremium = MutableLiveData<Boolean>()
    fun getIsPremium(): LiveData<Boolean> = isPremium

    private val onDeleteAccountFailure = SingleLiveEvent<String>()
    fun onDeleteAccountFailure(): SingleLiveEvent<String> = onDeleteAccountFailure

    /**
     * Reads the sign-in state again, so the page follows a sign-in or sign-out made elsewhere.
     */
    fun updateAccountData() {
        // The two auth reads are immediate; only the premium flag waits on a coroutine, so it can
        // arrive after the other two.
        isSignedIn.value = authRepo.isSignedIn()
        currentAccountEmail.value = authRepo.currentAccountEmail()
        viewModelScope.launch {
            isPremium.value = billingRepo.userIsCurrentlyPremium(false)
        }
    }

    fun signOut() {
        viewModelScope.launch {
            authRepo.signOut()
            analytics.clearUserCacheAndUpdateDefaultEventParams()
            updateAccountData()
        }
    }

    fun deleteAccount() {
        viewModelScope.launch {
            val deleteResult = authRepo.deleteAccount()
            // On Error the message goes to the alert event and analytics is left alone; any other
            // result counts as a user change.
            if (deleteResult is Resource.Error) {
                onDeleteAccountFailure.value = deleteResult.message
            } else {
                analytics.clearUserCacheAndUpdateDefaultEventParams()
            }
            // Reloads in both cases, so the page shows the state that the repository now reports.
            updateAccountData()
        }
    }
}
