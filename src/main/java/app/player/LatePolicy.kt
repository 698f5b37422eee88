/*
 * Decides whether to keep waiting and records why as the shared watch's status; a missing player
 * changes only the status, never the answer.
 */
package app.player

/** The late wait's rule: only an active recovery waits, and only while late recovery is allowed. */
class LatePolicy(private val watch: LateWatch) {
    fun shouldTryLate(active: Boolean, playerMissing: Boolean, allowed: Boolean): Boolean {
        watch.status = when {
            !active -> "inactive"
            !allowed -> "disallowed"
            playerMissing -> "waiting_no_player"
            else -> "waiting"
        }
        return active && allowed
    }
}
