// ScreenLambda's names for the player's own queue and tap handling (its kinds 2 and 3, the up-next plan and a tap on the
// player): buildQueue is buildUpNextList and nextAutoplayId pickNextVideoId (the same lists, ScreenLambda's "extra"
// entries being the recently viewed ids), seekBy is seekRelative, and the seek lock and the controls' flag are plain
// states.
@file:Suppress("UNCHECKED_CAST")

package app.player

import android.webkit.WebView
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.cast2.CastSessionManager2
import app.data.Video

fun buildQueue(
    entries: SnapshotStateList<Video>, recentEntries: SnapshotStateList<Video>, sourceId: String?, idSet: IdSet?,
    excludedIds: Set<String>, recentlyViewed: SnapshotStateList<*>, currentIndex: MutableIntState,
): List<Video> = buildUpNextList(entries, recentEntries, sourceId, idSet, excludedIds, recentlyViewed as SnapshotStateList<String>, currentIndex)

fun nextAutoplayId(
    entries: SnapshotStateList<Video>, recentlyViewed: SnapshotStateList<*>, recentEntries: SnapshotStateList<Video>,
    sourceId: String?, excludedIds: Set<String>, currentIndex: MutableIntState, idSet: IdSet?, cookies: CookieStore,
): String? = pickNextVideoId(entries, recentlyViewed as SnapshotStateList<String>, recentEntries, sourceId, excludedIds, currentIndex, idSet, cookies)

fun isSeekLocked(state: State<Boolean>): Boolean = state.value

fun seekBy(
    cast: CastSessionManager2, webViews: Array<WebView>, activeIndex: MutableIntState, lastSeek: MutableIntState,
    seekCount: MutableIntState, seconds: Int,
) = seekRelative(cast, webViews as Array<WebView?>, activeIndex, lastSeek, seekCount, seconds)

fun areControlsShown(state: MutableState<Boolean>): Boolean = state.value

fun setControlsShown(state: MutableState<Boolean>, shown: Boolean) {
    state.value = shown
}
