package app.cast2

import app.cast2.CastSessionManager2 as HomeViewModel
import android.os.SystemClock
import kotlinx.coroutines.delay

/**
 * Timed checks on the cast session held by [HomeViewModel].
 */
internal class SilenceWatchdog(
    /** 0 = clear the stamped state after 10 s, 1 = watch for a silent receiver. */
    private val kind: Int,
    private val session: HomeViewModel,
    /** Stamp to clear (kind 0), or fallback time of the last receiver message (kind 1). */
    private val stamp: Long,
) {
    suspend fun run() {
        when (kind) {
            0 -> {
            delay(10000L)

      // Only clear the state if nothing newer has replaced it in the meantime.
      val current = session.errorState.value
      // Equality with the stamp means the same state is still shown; a newer state keeps its own
      // timer.
      if (current != null && current == stamp) {
        session.errorState.value = null
      }
            }
            else -> {
      // Every 5 s, probe the session once the receiver has been silent for 15 s.
      if (!session.sessionActive.value) return
            delay(5000L)
            
            while (session.sessionActive.value) {
                val now = SystemClock.elapsedRealtime()
                // A zero message time means nothing has been heard yet, so the constructor stamp
                // stands in; with both zero no probe is sent.
                val lastHeard = session.lastReceiverMessageAt.takeIf { it > 0 } ?: stamp
                // Example: last heard at 100000 ms, now 115000 ms gives 15000, so the probe fires;
                // ticks are 5 s apart, so it repeats while silence lasts.
                if (lastHeard > 0 && now - lastHeard >= 15000L) session.probeSession("receiver_silent")
                if (!session.sessionActive.value) return
                delay(5000L)
            }
            }
        }
    }
}
