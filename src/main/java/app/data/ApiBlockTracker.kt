package app.data

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

data class ActiveLevelState(
  /** Server-reported block level (1-based). */
  val level: Int,
  /** Reported cooldown length (seconds). */
  val retryAfterSeconds: Int,
  /** Monotonic timestamp when the block ends — see [currentElapsedMs]. */
  val endsAtElapsedMs: Long,
)

/** Milliseconds since boot, counting deep sleep; wall-clock changes do not move it. */
internal fun currentElapsedMs(): Long = android.os.SystemClock.elapsedRealtime()

/** Tracks the API block-level state reported by the server. */
object ApiBlockTracker {

  /** API paths of the video listing endpoints. */
  val allowedVideoPaths = setOf(
    "api/youtube/allowed-videos",
    "api/youtube/genres2/videos",
    "api/youtube/genres2/videos/batch",
    "api/youtube/search-videos",
  )

  /** Active cooldown, or null when the user is unimpeded. */
  val blockState = MutableStateFlow<ActiveLevelState?>(null)

  /** Read-only view of [blockState]. */
  val activeBlock: StateFlow<ActiveLevelState?> = blockState

  /** Monotonic clock, in milliseconds, used for block end times. */
  internal val clock: () -> Long = { currentElapsedMs() }

  /**
   * Inspect an endpoint response body and absorb the data into the
   * tracker. Returns the new retry-after in seconds when this looks
   * like a rate-limit body, or null when it isn't.
   */
  fun parseRetryAfter(errorBody: String?): Int? {
    // Null, malformed or non-object bodies all return null instead of throwing.
    val obj = runCatching { errorBody?.let { Json.parseToJsonElement(it).jsonObject } }.getOrNull() ?: return null
    if (obj["code"]?.jsonPrimitive?.contentOrNull != "temporarily_blocked") return null
    // A missing or non-integer retryAfterSeconds means the body is not treated as a block.
    val retry = obj["retryAfterSeconds"]?.jsonPrimitive?.intOrNull ?: return null
    // Clamped to at least 1 s and at most one day plus a 60 s margin, e.g. 0 becomes 1 and 100000
    // becomes 86460.
    val safe = retry.coerceIn(1, 86_400 + 60)
    // A missing blockLevel is treated as level 1.
    val level = obj["blockLevel"]?.jsonPrimitive?.intOrNull ?: 1
    absorb(level, safe)
    return safe
  }

  /** Seconds remaining until the active block expires, or 0 when none. */
  fun remainingBlockSeconds(): Int {
    val state = blockState.value ?: return 0
    val remaining = state.endsAtElapsedMs - clock()
    // Rounds up to whole seconds, e.g. 1001 ms left reports 2 and 1 ms reports 1.
    return if (remaining <= 0) 0 else ((remaining + 999) / 1000).toInt()
  }

  // A new block replaces the current one only if it ends more than 1.5 s later.
  private fun absorb(level: Int, retryAfterSeconds: Int, monotonicNow: Long = clock()) {
    // The multiplication is done in Long, so large values do not overflow Int.
    val candidateEnd = monotonicNow + retryAfterSeconds * 1_000L
    val current = blockState.value
    // Small differences from clock jitter or repeated responses do not replace the state, so
    // StateFlow collectors are not notified again for them.
    if (current == null || candidateEnd > current.endsAtElapsedMs + 1_500L) {
      val newState = ActiveLevelState(level, retryAfterSeconds, candidateEnd)
      blockState.value = newState
    }
  }
}
