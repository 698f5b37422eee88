/*
 * Runs on each tap of next: it logs the skip, may grow the queue, picks a target index, records
 * the move in history and refreshes navigation state, and only then writes the new index. All of
 * this state is shared with the screen through the snapshot lists and states passed in.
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

/**
 * The next button's change (handleNextButton), the counterpart of [PreviousVideoAction]: logs the skip,
 * then moves the queue on to the next video, the forward entry of the history when there is one, else
 * the first entry after the current one that has not been watched yet.
 */
class PlayNextAction(
    private val sourceTags: Array<String>,
    private val queue: SnapshotStateList<Video>,
    private val history: CookieStore,
    private val index: MutableIntState,
    private val nextQueue: SnapshotStateList<String>,
    private val upNext: SnapshotStateList<Video>,
    private val listKey: String?,
    private val batch: IdSet?,
    private val watchedIds: Set<String>,
    val cast: CastSessionManager,
    private val indices: IntArray,
    private val current: Video,
    private val names: Array<String?>,
    private val context: Context,
    private val user: PrefsStore,
    private val logger: EventTracker,
    private val tag: String,
    private val playerRef: MutableState<Boolean>,
    private val onPlayed: MutableState<String?>,
) : Function0<Unit> {
    override fun invoke() {
        logVideoSkipped(queue, cast, indices, current, names, nextQueue, context, user, logger, tag, index, "next_button")
        // Clamped so that a stale index still works; with an empty queue lastIndex is -1, so the
        // upper bound becomes 0 and the index 0.
        val currentIndex = index.intValue.coerceIn(0, maxOf(queue.lastIndex, 0))
        // At the end of the queue, the up-next videos it does not hold yet join it.
        if (currentIndex >= queue.lastIndex) {
            // Only up-next videos whose id is not queued yet are appended, so no duplicates are
            // added; nothing is appended before the last entry.
            queue.addAll(upNext.filter { video -> queue.none { it.id == video.id } })
        }
        val forwardId = history.getNextVideoId()
        var nextIndex = if (forwardId != null) queue.indexOfFirst { it.id == forwardId } else -1
        if (nextIndex < 0) {
            // Example: current index 2 in a queue of 6, entry 3 watched and entry 4 playable and
            // unwatched, gives 4. If no entry qualifies, it falls back to 3, which may lie past
            // the end.
            val later = (currentIndex + 1..queue.lastIndex).firstOrNull { queue[it].isPlayable && queue[it].id !in watchedIds }
            nextIndex = later ?: (currentIndex + 1)
        }
        // No video at the chosen index ends the action before history, navigation or the index is
        // touched.
        val nextId = queue.getOrNull(nextIndex)?.id ?: return
        queue.getOrNull(currentIndex)?.id?.let { history.visit(nextId, it, false) }
        updateNavigationState(history, playerRef, onPlayed)
        // Records the source before the index changes, so observers of the index see the
        // next_button source.
        sourceTags[0] = "next_button"
        index.value = nextIndex
    }
}
