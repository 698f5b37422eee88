/*
 * Acts as an effect body that keeps one load job per jobTracker. It compares the requested id with
 * the tracked id and job. When a new load is needed, it cancels the old job and launches a
 * VideoLoadCoroutine in scope. jobTracker's videoId and job are the shared state, and both are
 * written on each launch.
 */
package app.player

import android.webkit.WebView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.core.EventLogger
import app.media.MediaRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Starts a new load unless one for the same id is still running.
class VideoLoadEffect(
    val videoId: String?,
    val jobTracker: LoadJobTracker,
    val scope: CoroutineScope,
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
     * The receiver scope is unused. The job is launched in the scope field, so its lifetime
     * follows that scope.
     */
    override suspend fun invoke(receiver: CoroutineScope) {
        val id = videoId
        // A null videoId does nothing and leaves any running job alive.
        if (id != null) {
            val tracker = jobTracker
            val job = tracker.job
            // Example: tracked id A with an active job and request A returns without work. Request
            // B, or A after its job finished, cancels the old job and starts a new one.
            if (job == null || !job.isActive || tracker.videoId != id) {
                val current = tracker.job
                // Cancellation is cooperative, so the old job may still run until its next
                // suspension point while the new one starts.
                current?.cancel(null)
                tracker.videoId = id
                tracker.job = scope.launch(
                    block = VideoLoadCoroutine(
                        id, session, mediaRepository, prepareState, mediaState, webViews, items, loadedItems,
                        resultHandler, updateHandler, eventLogger, sourceName, selectedIndex, resultState,
                        settings, tag, slot, secondaryIndex, finishedState
                    )
                )
            }
        }
    }
}
