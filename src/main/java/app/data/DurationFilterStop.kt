package app.data

import kotlinx.serialization.Serializable

/**
 * A minimum-duration step with its allowed count, overall and per level.
 */
@Serializable
data class DurationFilterStop(
  val minSeconds: Int,
  val allowedCount: Int = 0,
  val allowedCountByLevel: List<Int> = emptyList(),
)
