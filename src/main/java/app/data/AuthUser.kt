package app.data

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable

/**
 * Only id is required; a payload without it fails to decode, and the other fields fall back to
 * their defaults.
 */
@Serializable(with = AuthUserSerializer::class)
data class AuthUser(
    val id: String,
    val email: String? = null,
    val emailVerified: Boolean = false,
    val displayName: String? = null,
    val avatarUrl: String? = null,
    val foundingFamily: Boolean = false,
    val foundingDiscountPercent: Int = 0,
) {
    /**
     * The form AuthUserSerializer builds an AuthUser with: bit n of seen0 is set when element n was
     * read; id (bit 0) is required.
     */
    constructor(
        seen0: Int,
        id: String?,
        email: String?,
        emailVerified: Boolean,
        displayName: String?,
        avatarUrl: String?,
        foundingFamily: Boolean,
        foundingDiscountPercent: Int,
    ) : this(
        if (seen0 and 1 != 0) id!! else throw MissingFieldException("id", "com.synerel.bombom.data.AuthUser"),
        email,
        emailVerified,
        displayName,
        avatarUrl,
        foundingFamily,
        foundingDiscountPercent,
    )
}
