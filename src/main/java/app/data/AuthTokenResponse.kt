/*
 * Holds the access and refresh tokens, their expiry strings and the authenticated user; tokenType
 * defaults to bearer, and AuthTokenResponseSerializer encodes it.
 */
package app.data

import kotlinx.serialization.Serializable

@Serializable(with = AuthTokenResponseSerializer::class)
data class AuthTokenResponse(
    val accessToken: String,
    val refreshToken: String,
    val tokenType: String = "bearer",
    val expiresAt: String? = null,
    val refreshExpiresAt: String? = null,
    val user: AuthUser,
    val emailVerification: EmailAuthAction? = null,
) {
    companion object
}
