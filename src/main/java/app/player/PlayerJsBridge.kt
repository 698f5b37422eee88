/*
 * Exposes one method to page JavaScript and turns each call into a PostEventTask queued on
 * playerView. The fields are not read here. They are copied into every task so the task can update
 * Compose state, lists and services later. All of them are set at construction, so one bridge
 * instance stays bound to one viewIndex, one set of views and one set of states. Any new value the
 * task needs must be added both as a field here and as an argument in postEvent.
 */
package app.player

import android.app.Activity
import android.content.Context
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.core.AppConfig
import app.core.EventLogger
import app.core.SessionManager
import app.media.MediaRepository
import kotlinx.coroutines.CoroutineScope

// Receives events from the page and handles them on the view's thread.
class PlayerJsBridge(
    val viewIndex: Int,
    val playerView: PlayerWebView,
    val currentIndex: w0.a1_2,
    val session: PlayerSession,
    val entries: List<*>,
    val items: SnapshotStateList<*>,
    val loadedItems: SnapshotStateList<*>,
    val eventLogger: EventLogger,
    val queuedItems: SnapshotStateList<*>,
    val mediaRepository: MediaRepository,
    val webViews: Array<WebView>,
    val settings: PlayerSettings,
    val historyItems: SnapshotStateList<*>,
    val enabled: Boolean,
    val sharedRef: kotlin.jvm.internal.Ref.ObjectRef<Any?>,
    val flagRef: kotlin.jvm.internal.Ref.BooleanRef,
    val pendingText: Array<String>,
    val lifecycleOwner: androidx.lifecycle.LifecycleOwner,
    val selectedIndex: w0.a1_2,
    val statusState: MutableState<*>,
    val secondaryIndex: w0.a1_2,
    val progressState: MutableState<*>,
    val durationState: MutableState<*>,
    val errorState: MutableState<*>,
    val bufferingState: MutableState<*>,
    val visibilityState: MutableState<*>,
    val context: Context,
    val config: AppConfig,
    val retryIndex: w0.a1_2,
    val scope: CoroutineScope,
    val playbackController: PlaybackController,
    val eventItems: SnapshotStateList<*>,
    val idHolder: Array<String>,
    val overlayState: MutableState<*>,
    val sessionManager: SessionManager,
    val fullscreenState: MutableState<*>,
    val pendingItems: SnapshotStateList<*>,
    val sourceName: String?,
    val listener: PlayerListener,
    val handledEvents: Set<*>,
    val autoPlay: Boolean,
    val onClose: sb.a_2,
    val controlsState: MutableState<*>,
    val viewCount: Int,
    val activity: Activity,
    val titleState: MutableState<*>,
    val qualityState: MutableState<*>,
    val tag: String?,
    val slot: Int,
    val speedState: MutableState<*>,
    val volumeState: MutableState<*>,
    val mutedState: MutableState<*>,
    val timestampState: w0.d1_2,
    val ratioState: w0.z0_2,
    val adState: MutableState<*>,
    val loadingState: MutableState<*>,
    val readyState: MutableState<*>,
    val endedState: MutableState<*>,
    val pausedState: MutableState<*>,
    val seekState: MutableState<*>,
    val counterState: w0.b1_2,
) {

    // @JavascriptInterface makes this method callable from page script. Such calls run on a
    // WebView background thread, not the UI thread, which is why the work is posted instead of
    // done inline. The annotation must stay; without it the method is hidden from the page on
    // current Android versions.
    @JavascriptInterface
    fun postEvent(name: String, payload: String?) {
        // View.post queues the task on the UI thread's message queue, so MutableState and
        // SnapshotStateList writes happen there. Calls from the page are handled in the order they
        // were posted. The arguments are positional and must match PostEventTask's constructor
        // order exactly. Several share a type (MutableState, SnapshotStateList, Int), so a swap
        // still compiles but wires the wrong state. payload is passed on as received and may be
        // null.
        playerView.post(
            PostEventTask(
                name, viewIndex, payload, playerView, session, entries, items, loadedItems, eventLogger,
                queuedItems, mediaRepository, webViews, settings, historyItems, enabled, sharedRef, flagRef,
                pendingText, currentIndex, lifecycleOwner, selectedIndex, statusState, secondaryIndex,
                progressState, durationState, errorState, bufferingState, visibilityState, context, config,
                retryIndex, scope, playbackController, eventItems, idHolder, overlayState, sessionManager,
                fullscreenState, pendingItems, sourceName, listener, handledEvents, autoPlay, onClose,
                controlsState, viewCount, activity, titleState, qualityState, tag, slot, speedState,
                volumeState, mutedState, timestampState, ratioState, adState, loadingState, readyState,
                endedState, pausedState, seekState, counterState
            )
        )
    }
}
