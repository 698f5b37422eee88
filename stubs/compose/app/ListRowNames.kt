// Bridges: the player's related list (ListRowContent) names its filter RelatedFilter, where the video was opened
// from (PlaybackOrigin: with one, the opening list's items follow the video, else the recent ones), its sheet
// PlayerSheet (the back/forward history, CookieStore), and builds its row content with VideoItemRenderer's seventeen
// parameters under other names, in the same order, for a ComposableLambda: the rows are VideoItemRenderer's, as the
// composable lambda (LazyItemScope, Int) that the ComposableLambda calls.
package app.player

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.cast2.CastSessionManager2
import app.data.EventTracker
import app.data.PrefsStore
import app.data.Video

typealias RelatedFilter = PlaybackOrigin
typealias PlayerSheet = CookieStore

@Suppress("UNCHECKED_CAST")
internal fun VideoItemRenderer(
    items: List<Video>, actions: EventTracker, scrollState: PrefsStore, listKey: Any, theme: CastSessionManager2,
    widths: IntArray, current: Video, labels: Array<String>, pinnedItems: SnapshotStateList<*>, context: Context,
    sortOrder: String, tags: Array<String>, sheet: PlayerSheet, badges: SnapshotStateList<*>, onSelect: MutableIntState,
    onDismiss: MutableState<*>, onRetry: MutableState<*>,
): Any {
    val renderer = VideoItemRenderer(
        ArrayList(items), actions, scrollState, listKey, theme, widths, current, labels as Array<String?>,
        pinnedItems as SnapshotStateList<Any?>, context, sortOrder, tags as Array<String?>, sheet,
        badges as SnapshotStateList<Any?>, onSelect, onDismiss as MutableState<Boolean>, onRetry as MutableState<Boolean>,
    )
    val content: @Composable (LazyItemScope, Int) -> Unit = { scope, page -> renderer(scope, page) }
    return content
}

// The web bar (WebBarVisibilityContent) names the related list's filter Settings2, its sheet Source2 and the bar's
// scroll state ShapeHolder, and builds its rows as VisibilityContent: ListRowContent, with the items a List<*>.
typealias Settings2 = RelatedFilter
typealias Source2 = CookieStore
typealias ShapeHolder = androidx.compose.foundation.lazy.LazyListState

@Suppress("UNCHECKED_CAST")
internal fun VisibilityContent(
    filter: Settings2?, current: Video, items: List<*>, recentItems: SnapshotStateList<Video>, actions: EventTracker,
    scrollState: PrefsStore, listKey: Any, theme: CastSessionManager2, widths: IntArray, labels: Array<String>,
    pinnedItems: SnapshotStateList<*>, context: Context, sortOrder: String, tags: Array<String>, sheet: Source2,
    badges: SnapshotStateList<*>, onSelect: MutableIntState, onDismiss: MutableState<*>, onRetry: MutableState<*>,
) = ListRowContent(
    filter, current, items as List<Video>, recentItems, actions, scrollState, listKey, theme, widths, labels, pinnedItems,
    context, sortOrder, tags, sheet, badges, onSelect, onDismiss, onRetry,
)
