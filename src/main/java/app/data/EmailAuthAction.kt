/*
 * Carries two flags and two nullable strings, each with a default, serialized through
 * EmailAuthActionSerializer.
 */
package app.data

import kotlinx.serialization.Serializable

@Serializable(with = EmailAuthActionSerializer::class)
data class EmailAuthAction(
  val accepted: Boolean = true,
  val emailDeliveryConfigured: Boolean = false,
  val expiresAt: String? = null,
  val message: String? = null
)
