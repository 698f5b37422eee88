package app.data

import kotlinx.serialization.Serializable

/** Request body for sending a verification e-mail. */
@Serializable(with = EmailVerificationSendRequestSerializer::class)
internal data class EmailVerificationSendRequest(
    val email: String,
)
