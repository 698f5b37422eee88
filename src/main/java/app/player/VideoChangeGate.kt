/*
 * Decides whether a video change runs now: unlocked, it returns false at once with nothing
 * tracked; locked, it reports the blocked change and parks the action in the gate state.
 */
package app.player

import androidx.compose.runtime.MutableState
import app.data.EventTracker
import app.data.PrefsStore

/**
 * Holds back a video change ([action], asked from [source] while [title] plays) while cinema mode locks
 * the player: the change waits in [gateState], the gate's pending change, until the parent unlocks.
 * Returns true when the gate took the change over, false when the caller should run it right away.
 */
internal fun interceptVideoChange(
    prefs: PrefsStore, tracker: EventTracker, source: String, title: String?, gateState: Any?, action: () -> Unit,
): Boolean {
    if (!prefs.isCinemaLocked()) return false
    tracker.track("video_change_blocked", mapOf("source" to source, "title" to title))
    // If gateState is not a MutableState, the safe cast yields null and nothing is stored, yet
    // true is still returned.
    @Suppress("UNCHECKED_CAST")
    (gateState as? MutableState<(() -> Unit)?>)?.value = action
    return true
}
