package app.data

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request body for an email sign-up.
 */
@Serializable(with = EmailSignupRequestSerializer::class)
@SerialName("com.synerel.bombom.data.EmailSignupRequest")
data class EmailSignupRequest(
    val email: String,
    val password: String,
    val displayName: String? = null,
    val installId: String? = null,
) {
    /**
     * The form EmailSignupRequestSerializer builds the value with: bit n of seen0 is set when
     * element n was read; an element not read takes its default, a required one throws
     * MissingFieldException.
     */
    constructor(
        seen0: Int,
        email: String?,
        password: String?,
        displayName: String?,
        installId: String?,
    ) : this(
        if (seen0 and 1 != 0) email!! else throw MissingFieldException("email", "com.synerel.bombom.data.EmailSignupRequest"),
        if (seen0 and 2 != 0) password!! else throw MissingFieldException("password", "com.synerel.bombom.data.EmailSignupRequest"),
        if (seen0 and 4 != 0) displayName else null,
        if (seen0 and 8 != 0) installId else null,
    )
}
