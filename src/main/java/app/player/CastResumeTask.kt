/*
 * Tries to resume a video in a WebView under the "cast_resume" tag. It reads a String from state,
 * turns the start position into a Double, and wraps the page loader, the flag list, the cache and
 * cast checks, two state setters and the playing counter into helper objects for playInWebView. If
 * that call reports failure while the same video is still playing and the WebView flag at
 * eventArray is false, event is set to true.
 */
package app.player

import android.webkit.WebView
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.cast2.CastSessionManager2
import app.data.EventTracker
import kotlinx.coroutines.CoroutineScope
import player.FadeTransitions.setFlag as setFlag2

class CastResumeTask(
    private val context: WebView,
    private val eventArray: Int,
    private val videoId: String,
    private val cache: AdTimingState,
    private val ignoreWhen: EventTracker,
    private val startPosition: Int,
    private val webViewState: SnapshotStateList<Boolean>,
    private val state: MutableState<Any?>,
    private val pageLoader: suspend (Int, String, Int) -> Boolean,
    private val videoIdPlayer: SnapshotStateList<Boolean>,
    private val durationRef: CastSessionManager2,
    private val callback: MutableState<Any?>,
    private val playing: MutableIntState,
    private val sessionManager: MutableState<Any?>,
    private val event: MutableState<Boolean>
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // state must hold a String here; null or another type makes this cast throw.
        val flownameCaller = state.value as String
        val doubleVal = startPosition.toDouble()
        val isPlayingSupplier = LoadPageCoroutine(pageLoader, eventArray, videoId, null, 2)
        val evaluateScript = BooleanGetter(videoIdPlayer, eventArray, 4)
        val custom = ConditionCheck(videoId, cache, durationRef, 5)
        val json = StateSetterLambda(callback, 8)
        val doubleProvider = CounterAction(4, playing)
        val flowLabelStateFlow = StateSetterLambda(sessionManager, 9)
        val resumed = playInWebView(
            context,
            eventArray,
            videoId,
            "cast_resume",
            cache,
            ignoreWhen,
            flownameCaller,
            doubleVal,
            isPlayingSupplier,
            evaluateScript,
            custom,
            json,
            doubleProvider,
            flowLabelStateFlow
        )
        // The conditions short-circuit, so isSameVideoPlaying runs only after a failed resume.
        // eventArray must be a valid index into webViewState, or the lookup throws.
        if (!resumed && isSameVideoPlaying(cache, durationRef, videoId) && !webViewState[eventArray]) {
            setFlag2(event, true)
        }
    }
}
