package app.data

import kotlinx.serialization.Serializable

/** Request body for creating a profile. */
@Serializable
data class CreateProfileRequest(
    val installId: String,
    val deviceId: String,
    val customName: String? = null,
    val ordinal: Int? = null,
    val dob: String,
    val dobIsDefault: Boolean? = null,
    val languages: List<String>? = null,
    val avatarRef: String? = null,
    val clientChangedAt: String? = null,
    val source: String? = null,
)
