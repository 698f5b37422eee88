// Bridges: the player's pause-and-resume control (app/player/WebViewPlayerControl.kt) names
// - its tracker of the pages' states PlaybackTracker: AdTimingState (its intPair, each page's last state);
// - the store of saved positions PlaybackPositionStore and its savedPosition(store, key, mode, id): AdRequestState and
//   lookupResumeSeconds (the page's last progress for the video);
// - the last saved resume ResumePosition (videoId, seconds): PlaybackResume.savedPosition;
// - applyCinemaMode: scheduleResumeAfterDelay (the prompt closed, the resume asked for, its deadline);
// - its cast manager's session: CastSessionManager2 itself.
package app.player

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import app.cast2.CastSessionManager2

typealias PlaybackTracker = AdTimingState
typealias PlaybackPositionStore = AdRequestState

fun savedPosition(store: PlaybackPositionStore, key: String?, mode: Int, videoId: String): Double? =
    lookupResumeSeconds(store, key, mode, videoId)

object ResumePosition {
    val videoId: String? get() = PlaybackResume.savedPosition?.first
    val seconds: Int get() = PlaybackResume.savedPosition?.second ?: 0
}

fun applyCinemaMode(promptVisible: MutableState<Boolean>, resumeRequested: MutableState<Boolean>, deadlineMillis: MutableLongState) =
    scheduleResumeAfterDelay(promptVisible, resumeRequested, deadlineMillis)

val CastSessionManager2.session: CastSessionManager2 get() = this
