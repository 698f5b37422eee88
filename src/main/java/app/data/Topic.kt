package app.data

import kotlinx.serialization.Serializable

/**
 * All fields are nullable with null defaults, so any subset may be present.
 */
@Serializable(with = TopicSerializer::class)
data class Topic(
  val clusterLabel: String? = null,
  val name: String? = null,
  val shortName: String? = null,
  val iconDataUrl: String? = null,
  val allowedVideoCount: Int? = null,
  val averageEntertainingScore: Double? = null,
) {
  /** The names a topic card reads: its icon, and its short name as the title. */
  val iconUrl get() = iconDataUrl
  val title get() = shortName
}
