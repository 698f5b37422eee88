package app.data

import kotlinx.serialization.Serializable

/**
 * senderToken is required; expiresInSeconds falls back to 60 when missing.
 */
@Serializable
data class TvSession(
  val senderToken: String,
  val expiresInSeconds: Int = 60,
)
