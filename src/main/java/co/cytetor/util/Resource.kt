/*
 * Error is a Resource<Nothing>, so it fits any Resource<T> a caller expects.
 */
package co.cytetor.util

/**
 * The result of a data call: the data, or the message of what went wrong.
 */
sealed class Resource<out T> {
    data class Success<out T>(val data: T) : Resource<T>()

    data class Error(val message: String) : Resource<Nothing>()
}
