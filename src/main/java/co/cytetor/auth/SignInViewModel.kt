/*
 * Runs a sign-in on viewModelScope and reports back through a loading count and two one-shot
 * events, success and failure. The fragment sends the form here and observes all three.
 */
package co.cytetor.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import co.cytetor.analytics.Analytics
import co.cytetor.ui.util.SingleLiveEvent
import co.cytetor.util.Resource
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SignInViewModel: ViewModel(), KoinComponent {

    private val authRepo: AuthRepositoryInterface by inject()
    private val analytics: Analytics by inject()

    /**
     * Counts the sign-ins in flight, starting at 0.
     */
    private val dataLoadingCount: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>().apply {
            value = 0
        }
    }
    /**
     * True whenever the count is not 0; the getter builds a new mapped LiveData each time it is
     * read.
     */
    val isLoadingData: LiveData<Boolean> get() = dataLoadingCount.map { v ->
        v == null || v != 0
    }

    private val onSignInSuccess = SingleLiveEvent<Unit>()
    private val onSignInFailure = SingleLiveEvent<String>()

    fun signIn(email: String, password: String) {
        viewModelScope.launch {
            // Blank input fails before the count is raised, so the early return leaves the count
            // at 0.
            if (email.isBlank() || password.isBlank()) {
                onSignInFailure.value = "All fields must be filled in."
                return@launch
            }
            incrementLoadingCount()
            val signInResult = authRepo.signInWithEmailAndPassword(email, password)
            if (signInResult is Resource.Success) {
                // Analytics is told of the user change before success is posted.
                analytics.clearUserCacheAndUpdateDefaultEventParams()
                onSignInSuccess.value = Unit
            } else if (signInResult is Resource.Error) {
                onSignInFailure.value = signInResult.message
            }
            // Runs after either branch and brings the count back down: it is 1 during the call,
            // then 0 again.
            decrementLoadingCount()
        }
    }

    private fun incrementLoadingCount() {
        dataLoadingCount.value = dataLoadingCount.value!! + 1
    }

    private fun decrementLoadingCount() {
        dataLoadingCount.value = dataLoadingCount.value!! - 1
    }

    fun onSignInFailure(): SingleLiveEvent<String> = onSignInFailure

    fun onSignInSuccess(): SingleLiveEvent<Unit> = onSignInSuccess
}
