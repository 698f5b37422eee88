package app.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request body for an email sign-up.
 */
@Serializable
@SerialName("com.synerel.bombom.data.EmailSignupRequest")
data class EmailSignupRequest(
    val email: String,
    val password: String,
    val displayName: String? = null,
    val installId: String? = null,
)
