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
    val password: String? = null,
    val passwordConfirm: String? = null,
    val displayName: String? = null,
    val activeProfileId: String? = null,
)
{
    /**
     * A signed-in account's own password (AccountLinkCoroutine, `api/me/password`): the password, its
     * confirmation, a display name and the active profile; newPassword carries the same password.
     */
    constructor(password: String?, passwordConfirm: String?, displayName: String?, activeProfileId: String?) : this(
        newPassword = password.orEmpty(), password = password, passwordConfirm = passwordConfirm,
        displayName = displayName, activeProfileId = activeProfileId,
    )
}
