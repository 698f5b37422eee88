package app.data

import kotlinx.serialization.Serializable

/** Request body for verifying an email address by token or by email and code. */
@Serializable(with = EmailVerifyRequestSerializer::class)
data class EmailVerifyRequest(
    val token: String? = null,
    val email: String? = null,
    val code: String? = null,
    val installId: String? = null,
    /** The sign-in by e-mailed code (emailSignIn, `auth/email/verify-code`): the code, the account's password, and
     *  the guest profile's install id that the account takes over. */
    val emailCode: String? = null,
    val password: String? = null,
    val importGuestProfileId: String? = null,
)
