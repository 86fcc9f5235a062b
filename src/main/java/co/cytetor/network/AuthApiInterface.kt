/*
 * Retrofit endpoints for signing up, signing in, signing out and deleting the account; sign-up and
 * sign-in send map bodies and answer with an AuthResponse.
 */
package co.cytetor.network

import co.cytetor.networkmodels.AuthResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST

/**
 * Makes Kotlin emit the map bodies' generic types without wildcards, so Retrofit sees exact types
 * when it picks a converter.
 */
@JvmSuppressWildcards
interface AuthApiInterface {
    @POST("v1/auth/sign-up")
    suspend fun signUp(@Body body: Map<String, Any>): Response<AuthResponse>

    @POST("v1/auth/sign-in")
    suspend fun signIn(@Body body: Map<String, String>): Response<AuthResponse>

    @POST("v1/auth/sign-out")
    suspend fun signOut(): Response<Unit>

    @DELETE("v1/me")
    suspend fun deleteAccount(): Response<Unit>
}
