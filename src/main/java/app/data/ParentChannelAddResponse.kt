/*
 * Reply to adding a channel for an install; added defaults to true.
 */
package app.data

import kotlinx.serialization.Serializable

@Serializable(with = ParentChannelAddResponseSerializer::class)
data class ParentChannelAddResponse(
  val installId: String,
  val channel: ParentChannel,
  val added: Boolean = true,
)
