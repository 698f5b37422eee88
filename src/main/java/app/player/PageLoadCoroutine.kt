/*
 * Starts the resume script on the WebView of the current page when the page and ad-timing state
 * allow it. It returns early when activeState is zero, the video has no id or the current page has
 * no WebView. Otherwise it checks the per-page and shared conditions and, if all of them hold,
 * resolves a start time and calls runScriptWithRetry. The callbacks it passes write back into the
 * caller's states, each tagged with the page index.
 */
package app.player

import android.webkit.WebView
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.cast2.CastSessionManager2
import app.data.EventTracker
import app.data.Video
import androidx.compose.runtime.snapshots.SnapshotStateList

internal suspend fun PageLoadCoroutine(
    video: Video,
    views: Array<WebView?>,
    adTiming: AdTimingState,
    castManager: CastSessionManager2,
    eventTracker: EventTracker,
    valText: String,
    activeState: MutableIntState,
    pageIndexState: MutableIntState,
    adRequest: AdRequestState,
    startKey: String,
    startOffset: Int,
    onScriptResult: suspend (Int, Any?) -> Unit,
    onScriptEvent: suspend (Int, String, Any?) -> Unit,
    resumeStates: SnapshotStateList<Boolean>,
    overlayState: MutableState<Boolean>,
    loadingState: MutableState<Boolean>,
) {
    if (activeState.intValue == 0) return
    // This id is both the target that adTiming must match and the video the script resumes.
    val yt = video.id ?: return
    val pageIndex = pageIndexState.intValue
    val webView = views[pageIndex] ?: return

    val videoId = adTiming.videoId
    val label = adTiming.label
    // Per-page state is read by the same index that picked the WebView, so the check and the
    // script apply to the same page.
    val state = adTiming.intPair[pageIndex]
    val pending = adTiming.pendingCount

    val casting = castManager.sessionActive.value || castManager.isWaitingForCast
    val blocked = PlaybackFlags.instance.active.value

    // Resume only when this page shows the current video in a resumable state
    // and nothing else is pending, casting or blocking.
    if (videoId == yt && label != yt && (state == -1 || state == 5) && pending == 0 && !casting && !blocked) {
        // Once the label callback has run, adTiming.label equals the video id, so the label check
        // above fails and later calls for the same video do not resume again.
        val startSeconds = resolveStartSeconds(
            adRequest,
            startKey,
            startOffset,
            yt,
        )
        runScriptWithRetry(
            webView,
            pageIndex,
            yt,
            "resume",
            adTiming,
            eventTracker,
            valText,
            startSeconds,
            { value -> onScriptResult(pageIndex, value) },
            { value -> onScriptEvent(pageIndex, yt, value) },
            { value -> resumeStates[pageIndex] = value },
            { adTiming.label = yt },
            { value -> overlayState.value = value },
            { value -> activeState.intValue = value },
            { value -> loadingState.value = value },
        )
    }
}
