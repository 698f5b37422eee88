/*
 * Fills a lazy grid with an optional header, then each video in order, with an optional divider
 * before it. Header and divider use ItemSizeProvider with the column count, so they span that many
 * cells. Dividers are keyed "divider-" plus the video id and share a content type. This keeps
 * their keys apart from the video items, which use the bare id.
 */
package app.ui

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import app.data.Video

internal class GridContentBuilder(
    private val header: (@Composable () -> Unit)?,
    private val items: List<Video>,
    private val dividerFactory: ((Video) -> (@Composable () -> Unit)?)?,
    private val columns: Int,
    private val keys: Set<String>,
    private val itemContent: (Video) -> Unit,
    private val headerContent: (Video) -> Unit,
    private val placeholderContent: (Video) -> Unit,
    private val spanContent: (Video) -> WatchStatsUi,
    private val contentKeys: Set<String>,
    private val spanFactory: (Video) -> Unit
) : (LazyGridScope) -> Unit {

    override fun invoke(scope: LazyGridScope) {
        val header = header
        if (header != null) {
            scope.item(span = ItemSizeProvider(columns, 0)) { header() }
        }
        for ((index, video) in items.withIndex()) {
            val divider = dividerFactory?.invoke(video)
            if (divider != null) {
                scope.item("divider-" + video.id, ItemSizeProvider(columns, 1), "divider") { divider() }
            }
            // A null video id throws here. Ids must also be unique, because the grid rejects
            // duplicate keys.
            scope.item(key = video.id!!) {
                lazyItemContent(
                    keys,
                    video,
                    itemContent,
                    headerContent,
                    placeholderContent,
                    spanContent,
                    columns,
                    contentKeys,
                    spanFactory,
                    index
                )(this)
            }
        }
    }
}
