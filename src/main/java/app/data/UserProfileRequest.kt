package app.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.synerel.bombom.data.UserProfileRequest")
data class UserProfileRequest(
    val installId: String,
    val dob: String?,
    // Never passed by callers; always null.
    val language: String? = null,
    val languages: List<String>? = null,
    val clientChangedAt: String? = null,
    val source: String? = null,
)
