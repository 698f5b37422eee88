/*
 * Process-wide state shared by every player: recordFailure and clearPendingFailure are its only
 * writers, and lateRecoveryAllowed is a flow that observers can collect.
 */
package ya

import app.data.EventTracker
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The player's start diagnostics across videos: the failure of the last recovery that gave up, held as pending
 * until a later recovery succeeds, and whether a recovery may still spend the long late wait. After three videos in
 * a row gave up, late waits stop until one recovers.
 */
object Diagnostics {
    class PendingFailure(val videoId: String, val reason: String?, val trail: String, val tracker: EventTracker)

    var pendingFailure: PendingFailure? = null
        private set
    var consecutiveFailures: Int = 0
        private set
    val lateRecoveryAllowed = MutableStateFlow(true)

    fun recordFailure(videoId: String, reason: String?, trail: String, tracker: EventTracker) {
        pendingFailure = PendingFailure(videoId, reason, trail, tracker)
        // On the third failure in a row the count reaches 3, so 3 < 3 is false and late waits
        // stop; a fourth failure keeps them off.
        consecutiveFailures++
        lateRecoveryAllowed.value = consecutiveFailures < 3
    }

    /**
     * Any success resets the whole streak, so the next failure counts from one again.
     */
    fun clearPendingFailure() {
        pendingFailure = null
        consecutiveFailures = 0
        lateRecoveryAllowed.value = true
    }
}
