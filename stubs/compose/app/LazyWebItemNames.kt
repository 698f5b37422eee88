// Bridges: the player's previous/next item (app/player/LazyWebItemContent.kt) names
// - its previous button's action LazyWebItemRow: the player's playPrevious (handlePrevButton), the same seventeen
//   arguments in order (the current id, the videos, the history, the last started id, the cast manager, the retry
//   counts, the start video, the last error id, the recommendations, context, prefs, tracker, profile, index, the
//   loading and controls states, the gate);
// - its next button's action LazyWebItemSubtitle: playNext (handleNextButton), the same twenty-one arguments in order
//   (its recommendation batch, an IdSet, where the item holds its Settings2);
// - the buttons' row combine, in its lowered form: PreviousNextButtons.
package app.player

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.cast2.CastSessionManager2
import app.data.EventTracker
import app.data.PrefsStore
import app.data.Video

@Suppress("UNCHECKED_CAST")
fun LazyWebItemRow(
    currentVideoId: String?, videos: SnapshotStateList<Video>, history: CookieStore, lastStartedId: Array<String>,
    engine: CastSessionManager2, retryCount: IntArray, startVideo: Video, lastErrorId: Array<String>,
    recommendations: SnapshotStateList<*>, context: Context, prefs: PrefsStore, tracker: EventTracker, profileId: String?,
    indexState: MutableIntState, loading: MutableState<Boolean>, showControls: MutableState<*>, gateState: Any?,
): () -> Unit = {
    playPrevious(
        currentVideoId, videos, history, lastStartedId, engine, retryCount, startVideo, lastErrorId as Array<String?>,
        recommendations as SnapshotStateList<String>, context, prefs, tracker, profileId ?: "", indexState, loading,
        showControls as MutableState<String?>, gateState,
    )
}

@Suppress("UNCHECKED_CAST")
fun LazyWebItemSubtitle(
    currentVideoId: String?, videos: SnapshotStateList<Video>, lastStartedId: Array<String>, history: CookieStore,
    indexState: MutableIntState, recommendations: SnapshotStateList<*>, upNext: SnapshotStateList<Video>, listKey: String?,
    batch: Any?, watchedIds: Set<String>, engine: CastSessionManager2, retryCount: IntArray, startVideo: Video,
    lastErrorId: Array<String>, context: Context, prefs: PrefsStore, tracker: EventTracker, profileId: String?,
    loading: MutableState<Boolean>, showControls: MutableState<*>, gateState: Any?,
): () -> Unit = {
    playNext(
        currentVideoId, videos, lastStartedId, history, indexState, recommendations as SnapshotStateList<String>, upNext,
        listKey, batch as? IdSet, watchedIds, engine, retryCount, startVideo, lastErrorId as Array<String?>, context, prefs,
        tracker, profileId ?: "", loading, showControls as MutableState<String?>, gateState,
    )
}

@Suppress("UNCHECKED_CAST")
fun combine(
    gap: Dp, hasPrevious: Boolean, hasNext: Boolean, onPrevious: () -> Unit, onNext: () -> Unit, modifier: Modifier,
    composer: Composer, changed: Int,
) {
    val content: @Composable () -> Unit = { PreviousNextButtons(gap, hasPrevious, hasNext, onPrevious, onNext, modifier) }
    (content as (Composer, Int) -> Unit)(composer, changed)
}
