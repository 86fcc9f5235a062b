/*
 * Every request goes out with a JSON Accept header and, when a token is stored, a Bearer
 * Authorization header. header() replaces any value of the same name the request already had.
 */
package co.cytetor.network

import co.cytetor.util.SharedPreferencesManager
import okhttp3.Interceptor
import okhttp3.Response
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Adds the headers every API request carries: the stored token of the signed-in user, if any,
 * and the answer type.
 */
class AddHeadersInterceptor : Interceptor, KoinComponent {
    // Looked up on each request, as the client outlives an app started again (as each test does).
    private val sharedPreferencesManager: SharedPreferencesManager get() = get()

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
            .header("Accept", "application/json")
        // Read on every request, so signing in or out applies to the next call.
        val token = sharedPreferencesManager.readAuthToken()
        if (token != null) {
            // With no stored token the request goes out with no Authorization header at all.
            builder.header("Authorization", "Bearer $token")
        }
        return chain.proceed(builder.build())
    }
}
