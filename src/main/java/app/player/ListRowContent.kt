/*
 * Fills a lazy list with the videos related to the current one. It first builds one combined list,
 * then emits one row per entry. The key lambda, the content-type lambda and VideoItemRenderer all
 * receive that same list, so a given index names the same video in each. The remaining constructor
 * values pass straight through to the renderer.
 */
package app.player

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.cast2.CastSessionManager2
import app.data.EventTracker
import app.data.PrefsStore
import app.data.Video
import app.ui2.MultiLambda

internal class ListRowContent(
    private val filter: RelatedFilter?,
    private val current: Video,
    private val items: List<Video>,
    private val recentItems: SnapshotStateList<Video>,
    private val actions: EventTracker,
    private val scrollState: PrefsStore,
    private val listKey: Any,
    private val theme: CastSessionManager2,
    private val widths: IntArray,
    private val labels: Array<String>,
    private val pinnedItems: SnapshotStateList<*>,
    private val context: Context,
    private val sortOrder: String,
    private val tags: Array<String>,
    private val sheet: PlayerSheet,
    private val badges: SnapshotStateList<*>,
    private val onSelect: w0.a1_2,
    private val onDismiss: w0.v0_2<*>,
    private val onRetry: w0.v0_2<*>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val selected = current
        val selectedId = selected.id
        // Without a filter the recent items follow the current one, otherwise at most 24 of the given items.
        val relatedItems = if (filter == null) {
            // Both branches begin with the same kd.b_2.s result for the selected video; only the
            // tail that follows it differs.
            val related = kd.b_2.s(selected)
            // Every recent entry whose id equals the current id is dropped, other duplicates are
            // kept, and filter returns a new list taken from the state list at this moment.
            val recent = recentItems.filter { it.id != selectedId }
            related + recent
        } else {
            val related = kd.b_2.s(selected)
            // The cap is applied after the current video is removed. Thirty items with one match
            // leave 29, of which 24 are kept; fewer than 24 are all kept.
            val candidates = items.filter { it.id != selectedId }
            related + candidates.take(24)
        }
        // The row count covers both parts, so 3 related videos plus 24 candidates give 27 rows.
        val featuredCount = relatedItems.size
        scope.items(
            featuredCount,
            MultiLambda(6, RelatedVideoKey(13), relatedItems),
            contentType = f2.y0_2(7, relatedItems),
            itemContent = e1.f_2(-1091073711, VideoItemRenderer(
                items = relatedItems,
                actions = actions,
                scrollState = scrollState,
                listKey = listKey,
                theme = theme,
                widths = widths,
                current = selected,
                labels = labels,
                pinnedItems = pinnedItems,
                context = context,
                sortOrder = sortOrder,
                tags = tags,
                sheet = sheet,
                badges = badges,
                onSelect = onSelect,
                onDismiss = onDismiss,
                onRetry = onRetry,
            ), true),
        )
    }
}
