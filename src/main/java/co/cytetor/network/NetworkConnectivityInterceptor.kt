/*
 * As an IOException, the failure reaches handleRetrofitResponseFunc, which turns it into
 * Resource.Error with the "No internet connection" message.
 */
package co.cytetor.network

import android.content.Context
import co.cytetor.util.network.NetworkConnectivityManager
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * Fails a request at once when the device is offline, so the caller gets an IOException in place
 * of waiting for a time-out.
 */
class NetworkConnectivityInterceptor(context: Context) : Interceptor {
    /**
     * Built once per interceptor, from the context it is given.
     */
    private val networkConnectivityManager = NetworkConnectivityManager(context)

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!networkConnectivityManager.isInternetAvailable()) {
            throw IOException("No internet connection")
        }
        return chain.proceed(chain.request())
    }
}
