package app.data

/**
 * Pacing of prompts: how many parent entries pass between prompts and how long to rest.
 */
data class Pacing(
  /** Tier id, or null. */
  val tier: String?,
  /** Number of parent entries between prompts. */
  val parentEntriesBetweenPrompts: Int,
  /** Rest time in milliseconds. */
  val restMillis: Long,
) {
  companion object {
    /** Default pacing: no tier, 3 entries between prompts, 5 days of rest. */
    val DEFAULT = Pacing(tier = null, parentEntriesBetweenPrompts = 3, restMillis = 432_000_000L)
  }
}
