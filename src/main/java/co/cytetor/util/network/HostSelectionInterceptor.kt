/*
 * An OkHttp interceptor that rewrites each outgoing URL before the request is sent.
 */
package co.cytetor.util.network

import co.cytetor.util.SharedPreferencesManager
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Sends each request to the API host the setting holds (set on the Debug options page, or by the
 * tests), in place of the default base URL's scheme, host and port. With no host set, requests go
 * where they were built for.
 */
class HostSelectionInterceptor : Interceptor, KoinComponent {
    // Looked up on each request, as the client outlives an app started again (as each test does).
    private val sharedPreferencesManager: SharedPreferencesManager get() = get()

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // Read on every request, so a changed setting applies to the next call.
        val apiHost = sharedPreferencesManager.readApiHost()?.toHttpUrlOrNull()
        // A stored value that does not parse as an HTTP URL becomes null, so the request goes out
        // unchanged.
        if (apiHost != null) {
            val url = request.url.newBuilder()
                .scheme(apiHost.scheme)
                .host(apiHost.host)
                .port(apiHost.port)
                .build()
            request = request.newBuilder().url(url).build()
        }
        return chain.proceed(request)
    }
}
