package co.cytetor.networkmodels

/**
 * The answer to sign-up and sign-in: the token that signs the user's requests, and the user.
 */
data class AuthResponse(
    val token: String,
    val user: User,
)
