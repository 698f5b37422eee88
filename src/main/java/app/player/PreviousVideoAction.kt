/*
 * Steps back one place in the navigation history when invoked. If an earlier id exists, it logs a
 * skip tagged prev_button. If that id is still in the queue, it also moves the history position
 * back, updates navigation state, tags the source and selects that queue index.
 */
package app.player

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.cast2.CastSessionManager2 as CastSessionManager
import app.data.EventTracker
import app.data.PrefsStore
import app.data.Video

class PreviousVideoAction(
    private val history: CookieStore,
    private val queue: SnapshotStateList<Video>,
    private val sourceTags: Array<String>,
    val cast: CastSessionManager,
    private val indices: IntArray,
    private val current: Video,
    private val names: Array<String?>,
    private val nextQueue: SnapshotStateList<String>,
    private val context: Context,
    private val user: PrefsStore,
    private val logger: EventTracker,
    private val tag: String,
    private val index: MutableIntState,
    private val playerRef: MutableState<Boolean>,
    private val onPlayed: MutableState<String?>,
) : Function0<Unit> {
    override fun invoke() {
        // Peek at the previous entry without moving the history position yet.
        val previousId = if (history.index > 0) history.history[history.index - 1] else null
        if (previousId != null) {
            // The skip is logged before the queue lookup, so it is recorded even when the previous
            // id is no longer in the queue and nothing else changes.
            logVideoSkipped(queue, cast, indices, current, names, nextQueue, context, user, logger, tag, index, "prev_button")
            val previousIndex = queue.indexOfFirst { it.id == previousId }
            if (previousIndex >= 0) {
                if (history.index > 0) history.index--
                updateNavigationState(history, playerRef, onPlayed)
                sourceTags[0] = "prev_button"
                // For example, history [a, b, c] at index 2, with b at queue position 5, leaves
                // history.index at 1 and index.value at 5.
                index.value = previousIndex
            }
        }
    }
}
