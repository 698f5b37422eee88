/*
 * Acts as a click callback with two behaviours chosen by mode. Modes 0 and 1 hand every field and
 * the payload to playPrevious. Any other mode logs the payload video as skipped with
 * "recommendation_rail", adds video to the queue after the current entry if no entry has videoId,
 * stamps sourceRef[0], and moves the selection. Moving the selection records a history visit,
 * refreshes the back-navigation state and sets the index last.
 */
package app.player

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.cast2.CastSessionManager2
import app.data.EventTracker
import app.data.PrefsStore
import app.data.Video

internal class RailRecommendationTask(
    private val videoId: String,
    private val queue: SnapshotStateList<Video>,
    private val cookieStore: CookieStore,
    private val sourceRef: Array<String>,
    private val castSession: CastSessionManager2,
    private val counters: IntArray,
    private val video: Video,
    private val extraRef: Array<String?>,
    private val extraList: SnapshotStateList<String>,
    private val context: Context,
    private val prefs: PrefsStore,
    private val tracker: EventTracker,
    private val label: String,
    private val currentIndex: MutableIntState,
    private val primaryFlag: MutableState<Boolean>,
    private val secondaryFlag: MutableState<String?>,
    private val payload: Any?,
    private val mode: Int
) : () -> Unit {

    /**
     * This constructor reorders the arguments, fixes mode to 2 and stores selected as the payload,
     * so it always takes the logging-and-insert branch.
     */
    constructor(
        queue: SnapshotStateList<Video>,
        video: Video,
        sourceRef: Array<String>,
        videoId: String,
        castSession: CastSessionManager2,
        counters: IntArray,
        selected: Video,
        extraRef: Array<String?>,
        extraList: SnapshotStateList<String>,
        context: Context,
        prefs: PrefsStore,
        tracker: EventTracker,
        label: String,
        currentIndex: MutableIntState,
        cookieStore: CookieStore,
        primaryFlag: MutableState<Boolean>,
        secondaryFlag: MutableState<String?>
    ) : this(
        videoId,
        queue,
        cookieStore,
        sourceRef,
        castSession,
        counters,
        video,
        extraRef,
        extraList,
        context,
        prefs,
        tracker,
        label,
        currentIndex,
        primaryFlag,
        secondaryFlag,
        selected,
        2
    )

    override fun invoke() {
        when (this.mode) {
            0, 1 -> {
                playPrevious(
                    this.videoId,
                    this.queue,
                    this.cookieStore,
                    this.sourceRef,
                    this.castSession,
                    this.counters,
                    this.video,
                    this.extraRef,
                    this.extraList,
                    this.context,
                    this.prefs,
                    this.tracker,
                    this.label,
                    this.currentIndex,
                    this.primaryFlag,
                    this.secondaryFlag,
                    this.payload
                )
            }
            else -> {
                // Any mode other than 0 or 1 needs a Video payload; the secondary constructor
                // provides one.
                val selected = this.payload as Video
                logVideoSkipped(
                    this.queue,
                    this.castSession,
                    this.counters,
                    selected,
                    this.extraRef,
                    this.extraList,
                    this.context,
                    this.prefs,
                    this.tracker,
                    this.label,
                    this.currentIndex,
                    "recommendation_rail"
                )
                // Inserting only when videoId is missing keeps the queue free of duplicate ids
                // when the same recommendation is picked again.
                if (queue.none { it.id == videoId }) {
                    // Insert right after the currently selected entry, or at the end when it is not found.
                    val anchor = queue.getOrNull(currentIndex.intValue.coerceIn(0, queue.lastIndex.coerceAtLeast(0)))
                    val anchorId = anchor?.id
                    var insertAt = queue.indexOfFirst { it.id == anchorId }
                    // For queue [A,B,C] with currentIndex 1, the anchor is B, so insertAt is 2 and
                    // the video goes between B and C. Without a match it goes at the end, which is
                    // index 0 for an empty queue.
                    insertAt = if (insertAt >= 0) insertAt + 1 else queue.size
                    queue.add(insertAt, this.video)
                }
                this.sourceRef[0] = "recommendation_rail"
                updateQueueSelection(queue, currentIndex, cookieStore, primaryFlag, secondaryFlag, videoId)
            }
        }
    }
}

/**
 * Moves the queue to the picked [videoId]: a visit to it in the history from the video that plays now,
 * the back button's state, then the index.
 */
private fun updateQueueSelection(
    queue: SnapshotStateList<Video>, index: MutableIntState, history: CookieStore,
    canGoBack: MutableState<Boolean>, previousVideoId: MutableState<String?>, videoId: String,
) {
    // If no entry has videoId, the function returns before touching the history, the back state or
    // the index.
    val target = queue.indexOfFirst { it.id == videoId }
    if (target < 0) return
    // A match was found, so the queue is not empty and this range is valid. The visit is recorded
    // against the entry at the old index, before the index moves.
    queue.getOrNull(index.intValue.coerceIn(0, queue.lastIndex))?.id?.let { history.visit(videoId, it, false) }
    // This runs after the visit so the back-button state includes it.
    updateNavigationState(history, canGoBack, previousVideoId)
    index.intValue = target
}
