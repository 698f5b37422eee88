/*
 * Shows a genre screen's videos as a grid under a header by handing them to
 * VideoCardComposables.VideoGrid, after removing the hidden ones.
 */
package app.ui

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import app.data.Video

/**
 * A list of [videos] under a [header] (the genre screen's tiles), each with its favourite heart; the videos in
 * [excludedIds] (hidden by the parent) are left out, and a long press is [onLongClick]'s.
 */
@Composable
fun ShelfToolbarReel(
    videos: List<Video>,
    onVideoClick: (Video) -> Unit,
    header: @Composable () -> Unit,
    favoriteIds: Set<String>,
    onToggleFavorite: (Video) -> Unit,
    onLongClick: (Video) -> Unit,
    excludedIds: Set<String>,
    columns: Int,
    state: LazyGridState,
    bottomPadding: Dp,
) {
    // The filter runs on every composition: ids a, b, c with excludedIds {b} give a grid of a and
    // c. Long presses go to the grid's hide callback, and no watch info or previews are shown.
    VideoCardComposables.VideoGrid(
        videos = videos.filter { it.id !in excludedIds },
        onVideoTap = onVideoClick,
        header = header,
        favoriteIds = favoriteIds,
        onToggleFavorite = onToggleFavorite,
        watchInfoFor = { null },
        onHide = onLongClick,
        previewingIds = emptySet(),
        columns = columns,
        gridState = state,
        bottomPadding = bottomPadding,
    )
}
