/*
 * Runs one video load for videoId by handing a fixed list of steps to LoadSequence.run. The steps
 * are a prepare step, a filter, the repository request, two state updaters, the result step and an
 * error handler. This class only builds the steps and their order. What each step does lives in
 * its own type. The elapsed-realtime start is read once per invocation and reaches the result step
 * by reference.
 */
package app.player

import android.os.SystemClock
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.core.EventLogger
import app.media.MediaRepository
import app.media.MediaStateUpdater
import app.ui.StateUpdater
import app.util.LoadErrorHandler
import app.util.LoadFilter
import kotlinx.coroutines.CoroutineScope

/**
 * VideoLoadEffect launches this as a coroutine block. Every field is passed unchanged into a step.
 */
class VideoLoadCoroutine(
    val videoId: String,
    val session: PlayerSession,
    val mediaRepository: MediaRepository,
    val prepareState: MutableState<*>,
    val mediaState: MutableState<*>,
    val webViews: Array<WebView>,
    val items: SnapshotStateList<*>,
    val loadedItems: SnapshotStateList<*>,
    val resultHandler: sb.g_2,
    val updateHandler: sb.f_2,
    val eventLogger: EventLogger,
    val sourceName: String?,
    val selectedIndex: w0.a1_2,
    val resultState: MutableState<*>,
    val settings: PlayerSettings,
    val tag: String?,
    val slot: Int,
    val secondaryIndex: w0.a1_2,
    val finishedState: MutableState<*>,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Each invocation builds new step objects, so a relaunch gets a fresh start time and no state
     * from an earlier run.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Start time kept in an array so the result step can read it
        val startTime = longArrayOf(SystemClock.elapsedRealtime())
        // The argument order fixes the step order. LoadResultStep and LoadErrorHandler both
        // receive videoId and eventLogger, and the result step also gets the startTime array.
        LoadSequence.run(
            LoadPrepareStep(2, null),
            LoadFilter(29),
            LoadRequestStep(videoId, session, mediaRepository, 4),
            StateUpdater(prepareState, 29),
            MediaStateUpdater(mediaRepository, mediaState, 2),
            LoadResultStep(
                videoId, startTime, webViews, session, items, loadedItems, resultHandler, updateHandler,
                eventLogger, sourceName, selectedIndex, resultState, mediaRepository, settings, tag, slot,
                mediaState, secondaryIndex, finishedState, null
            ),
            LoadErrorHandler(22, videoId, eventLogger),
        )
    }
}
