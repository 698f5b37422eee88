package app.data

import kotlinx.serialization.Serializable

/** A profile belonging to an install. */
@Serializable
data class ProfileModel(
  val id: String,
  val installId: String,
  val deviceId: String? = null,
  val customName: String? = null,
  val ordinal: Int = 1,
  val dob: String? = null,
  val dobIsDefault: Boolean = false,
  val language: String? = null,
  val languages: List<String> = emptyList(),
  val avatarRef: String? = null,
)
