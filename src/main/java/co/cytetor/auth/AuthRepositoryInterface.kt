/*
 * Declares the account actions, each suspending and answering with a Resource, plus two plain
 * reads of the current sign-in state.
 */
package co.cytetor.auth

import co.cytetor.util.Resource

interface AuthRepositoryInterface {
    suspend fun signUpWithUsernameEmailAndPassword(
        username: String,
        email: String,
        password: String,
        optedInToNewsletter: Boolean,
    ): Resource<Unit>

    suspend fun signInWithEmailAndPassword(email: String, password: String): Resource<Unit>

    suspend fun signOut(): Resource<Unit>

    /**
     * Callers check for Resource.Error and read its message.
     */
    suspend fun deleteAccount(): Resource<Unit>

    /**
     * The email of the signed-in account, or null when signed out.
     */
    fun currentAccountEmail(): String?

    fun isSignedIn(): Boolean
}
