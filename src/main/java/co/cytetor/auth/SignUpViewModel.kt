/*
 * Runs the sign-up form. signUp checks the three fields, then calls the injected auth repository
 * inside viewModelScope with the current newsletter opt-in, and reports the outcome through a
 * success or failure event. A counter of in-flight requests backs isLoadingData, so a UI can show
 * progress while any request runs.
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

class SignUpViewModel: ViewModel(), KoinComponent {

    private val authRepo: AuthRepositoryInterface by inject()
    private val analytics: Analytics by inject()

    /**
     * Opt-in starts as true until the UI calls setIsOptedInToNewsletter.
     */
    private val optedInToNewsletter: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>().apply {
            value = true
        }
    }
    fun getIsOptedInToNewsletter(): LiveData<Boolean> = optedInToNewsletter

    private val dataLoadingCount: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>().apply {
            value = 0
        }
    }
    /**
     * The getter builds a new mapped LiveData on every access, so an observer should keep one
     * instance. A count of 1 gives true and 0 gives false.
     */
    val isLoadingData: LiveData<Boolean> get() = dataLoadingCount.map { v ->
        v == null || v != 0
    }

    private val onSignUpSuccess = SingleLiveEvent<Unit>()
    private val onSignUpFailure = SingleLiveEvent<String>()

    fun signUp(username: String, email: String, password: String) {
        viewModelScope.launch {
            // Blank input reports a failure before the counter is touched, so loading is never
            // shown for it.
            if (username.isBlank() || email.isBlank() || password.isBlank()) {
                onSignUpFailure.value = "All fields must be filled in."
                return@launch
            }
            incrementLoadingCount()
            val signUpResult = authRepo.signUpWithUsernameEmailAndPassword(
                    username, email, password, optedInToNewsletter.value ?: false)
            if (signUpResult is Resource.Success) {
                analytics.clearUserCacheAndUpdateDefaultEventParams()
                onSignUpSuccess.value = Unit
            } else if (signUpResult is Resource.Error) {
                onSignUpFailure.value = signUpResult.message
            }
            decrementLoadingCount()
        }
    }

    fun setIsOptedInToNewsletter(isOptedInToNewsletter: Boolean) {
        optedInToNewsletter.value = isOptedInToNewsletter
    }

    private fun incrementLoadingCount() {
        // The !! relies on the lazy initializer having set 0. The read-then-write stays consistent
        // because viewModelScope runs on the main thread.
        dataLoadingCount.value = dataLoadingCount.value!! + 1
    }

    private fun decrementLoadingCount() {
        dataLoadingCount.value = dataLoadingCount.value!! - 1
    }

    fun onSignUpFailure(): SingleLiveEvent<String> = onSignUpFailure

    fun onSignUpSuccess(): SingleLiveEvent<Unit> = onSignUpSuccess
}
