package app.data

import kotlinx.serialization.Serializable

/**
 * Only id is required; a payload without it fails to decode, and the other fields fall back to
 * their defaults.
 */
@Serializable
data class AuthUser(
    val id: String,
    val email: String? = null,
    val emailVerified: Boolean = false,
    val displayName: String? = null,
    val avatarUrl: String? = null,
    val foundingFamily: Boolean = false,
    val foundingDiscountPercent: Int = 0,
)
