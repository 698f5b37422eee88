/*
 * Keeps the process-wide player mode and session count in observable flows, plus one plain flag;
 * clear and seedRestore both force FULL, but only seedRestore resets the flag.
 */
package app.player

import kotlinx.coroutines.flow.MutableStateFlow

/** The player's state that outlives its screen: how it shows now ([PlayerMode]). */
object PlaybackResumeState {
    /** The player's mode; CLOSED until a video is opened. */
    val resumeFlow = MutableStateFlow(PlayerMode.CLOSED)

    /** Leaves the bar: the player shows full screen again, on the queue AdConfig holds. */
    fun clear() {
        // Setting a StateFlow to the value it already holds emits nothing, so collectors hear this
        // only when the mode actually changes.
        resumeFlow.value = PlayerMode.FULL
    }

    /** Counts the player's sessions; an auto-lock remembers the one it was spent in. */
    val sessionCounter = MutableStateFlow(0)

    /** Set when the user stopped the bar; the player was then left for good. */
    var cleared = false

    /** [resumeFlow], as the start's restore reads it. */
    val mode: MutableStateFlow<PlayerMode> get() = resumeFlow

    /** A queue restored at the start (ResumeRestoreTask kind 1) opens the player full screen on it. */
    fun seedRestore() {
        cleared = false
        resumeFlow.value = PlayerMode.FULL
    }
}
