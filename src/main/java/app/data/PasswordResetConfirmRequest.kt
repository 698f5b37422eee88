package app.data

import kotlinx.serialization.Serializable

/**
 * Only newPassword is required; the token, email, code and installId fields may be omitted.
 */
@Serializable(with = PasswordResetConfirmRequestSerializer::class)
data class PasswordResetConfirmRequest(
    val token: String? = null,
    val email: String? = null,
    val code: String? = null,
    val newPassword: String,
    val installId: String? = null,
)
