package app.player

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.cast2.CastSessionManager2
import app.data.EventTracker
import app.data.PrefsStore
import app.data.Video

/** A flag that was never set counts as true. */
fun FadeTransitions.Companion.coalesceTrue(state: w0.v0_2<Boolean?>): Boolean = state.value ?: true

/**
 * Autoplay at a video's end: the next video of up next ([pickNextVideoId] over the list, the recently viewed ids in
 * [pendingRetries], the up-next queue in [sdkVideos]) becomes current in [activeIndexState], the move is kept in the
 * history [tracker] (back then returns to the ended video) and [onAdvance] runs on the ended page. With nothing left
 * the ended video stays.
 */
@Suppress("UNCHECKED_CAST")
fun FadeTransitions.Companion.advanceToNextVideo(
    sessionHolder: PrefsStore, videos: g1.s_2<Video>, analytics: EventTracker, slotIds: Array<String?>,
    pendingFlag: w0.v0_2<Boolean?>, settings: CastSessionManager2, muteState: w0.v0_2<Boolean>, webViews: Array<android.webkit.WebView?>,
    activeIndexState: w0.a1_2, uiScope: w0.d1_2, tracker: CookieStore, pendingRetries: g1.s_2<RetrySlot?>,
    sdkVideos: g1.s_2<Video?>, sessionKey: String, timers: IdSet, blockedIds: Set<String?>, toggle: w0.z0_2,
    pausedFlag: w0.v0_2<Boolean?>, resumeFlag: w0.v0_2<Boolean?>, onAdvance: () -> Unit,
) {
    val recent = pendingRetries as SnapshotStateList<String>
    val endedId = videos.getOrNull(activeIndexState.intValue.coerceIn(0, videos.lastIndex))?.id
    val nextId = pickNextVideoId(videos, recent, sdkVideos as SnapshotStateList<Video>, sessionKey, blockedIds as Set<String>,
        activeIndexState, timers, tracker) ?: return
    if (endedId != null) {
        if (!recent.contains(endedId)) recent.add(endedId)
        tracker.visit(nextId, endedId, false)
        updateNavigationState(tracker, pausedFlag as MutableState<Boolean>, resumeFlag as MutableState<String?>)
    }
    onAdvance()
    activeIndexState.intValue = videos.indexOfFirst { it.id == nextId }.coerceAtLeast(0)
}
