/*
 * Every repository call passes through handleRetrofitResponseFunc, which hands any non-2xx answer
 * to errorMessage to read the failure text from the error body.
 */
package co.cytetor.network

import co.cytetor.util.Resource
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import retrofit2.Response
import java.io.IOException

/**
 * Makes the call and turns its answer into a Resource: a 2xx answer becomes Success with its body
 * (Unit when the body is empty and T is Unit), any other answer becomes Error with the server's
 * message, and a failed connection becomes Error with the exception's message.
 */
suspend fun <T> handleRetrofitResponseFunc(call: suspend () -> Response<T>): Resource<T> {
    // Only IOException is caught, which includes the offline failure thrown by
    // NetworkConnectivityInterceptor; any other exception reaches the caller.
    return try {
        val response = call()
        if (response.isSuccessful) {
            // Retrofit gives a null body for an empty answer (204/205), which only a Response<Unit>
            // may have.
            @Suppress("UNCHECKED_CAST")
            Resource.Success(response.body() ?: Unit as T)
        } else {
            Resource.Error(errorMessage(response))
        }
    } catch (e: IOException) {
        // An IOException may carry no message, so the exception's own string is used then.
        Resource.Error(e.message ?: e.toString())
    }
}

/**
 * A plain Moshi that reads the error body as an untyped map, apart from the app's configured
 * instance.
 */
private val errorBodyAdapter = Moshi.Builder().build().adapter(Map::class.java)

/**
 * The "message" of the server's JSON error body, or the HTTP status when the body has none.
 */
private fun errorMessage(response: Response<*>): String {
    // string() reads and closes the error body; a body that is not a JSON object, or whose message
    // is not a string, yields null here.
    val message = try {
        response.errorBody()?.string()?.let { errorBodyAdapter.fromJson(it)?.get("message") as? String }
    } catch (e: IOException) {
        null
    } catch (e: JsonDataException) {
        null
    }
    // With no usable message a 404 gives "HTTP 404 Not Found"; trim drops the trailing space when
    // the reason phrase is empty, as under HTTP/2.
    return if (message.isNullOrEmpty()) "HTTP ${response.code()} ${response.message()}".trim() else message
}
