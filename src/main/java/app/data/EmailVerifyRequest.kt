package app.data

import kotlinx.serialization.Serializable

/** Request body for verifying an email address by token or by email and code. */
@Serializable(with = EmailVerifyRequestSerializer::class)
data class EmailVerifyRequest(
    val token: String? = null,
    val email: String? = null,
    val code: String? = null,
    val installId: String? = null,
)
