/*
 * Wraps each auth endpoint in handleRetrofitResponseFunc, so callers get a Resource in place of a
 * Response or an exception for a failed connection. The client is taken from CytetorApiService
 * when the repository is built.
 */
package co.cytetor.network

import co.cytetor.networkmodels.AuthResponse
import co.cytetor.util.Resource

class AuthRepository {
    private var client: AuthApiInterface = CytetorApiService.authApi

    /**
     * The body mixes strings with a Boolean, hence the Map<String, Any> endpoint; the keys are the
     * server's snake_case field names.
     */
    suspend fun signUp(username: String, email: String, password: String, optedInToNewsletter: Boolean): Resource<AuthResponse> = handleRetrofitResponseFunc {
        client.signUp(
            mapOf(
                "username" to username,
                "email" to email,
                "password" to password,
                "newsletter_opt_in" to optedInToNewsletter
            )
        )
    }

    suspend fun signIn(email: String, password: String): Resource<AuthResponse> = handleRetrofitResponseFunc {
        client.signIn(
            mapOf(
                "email" to email,
                "password" to password
            )
        )
    }

    suspend fun signOut(): Resource<Unit> = handleRetrofitResponseFunc {
        client.signOut()
    }

    suspend fun deleteAccount(): Resource<Unit> = handleRetrofitResponseFunc {
        client.deleteAccount()
    }
}
