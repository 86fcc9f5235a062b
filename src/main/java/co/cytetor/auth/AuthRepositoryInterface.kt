package co.cytetor.auth

import co.cytetor.util.Resource

interface AuthRepositoryInterface {
    suspend fun signUpWithUsernameEmailAndPassword(
        username: String,
        email: String,
        password: String,
        optedInToNewsletter: Boolean,
    ): Resource<Unit>
}
