/*
 * Builds the body of a BoxWithConstraints that lays the items out in a lazy vertical grid with a
 * fixed number of columns. The available width decides how many columns there are. That count then
 * sets the padding and spacing: a single column gets no side padding and 18 dp between rows. Each
 * cell is built by lazyItemContent, which receives the callbacks and key sets unchanged.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.actions.BaseBottomPadding
import app.data.Video as GridItem
import app.ui.WatchStatsUi as ItemExtra
import v.n

/**
 * Returns a lambda instead of drawing, so the caller must run it inside a BoxWithConstraints,
 * where maxWidth is known. itemKey receives the list index as well as the item.
 */
internal fun adaptiveGridContent(
    gridColumns: Int,
    topPadding: Dp,
    bottomPadding: Dp,
    extraBottomPadding: Dp,
    gridState: LazyGridState,
    itemKey: (Int, GridItem) -> Any,
    items: List<GridItem>,
    itemContentType: (GridItem) -> Any?,
    visibleKeys: Set<String>,
    staggeredGridEnterSpec: ((GridItem) -> Unit)?,
    staggeredGridChangeSpec: ((GridItem) -> Unit)?,
    staggeredGridExitSpec: ((GridItem) -> Unit)?,
    staggeredGridPlacementSpec: ((GridItem) -> ItemExtra)?,
    visibleLookaheadKeys: Set<String>,
    contentProvider: (GridItem) -> Unit,
): @Composable BoxWithConstraintsScope.() -> Unit = {
    val width = maxWidth.value.toInt()
    // Wider screens get one or two extra columns.
    val columnCount = when {
        // maxWidth is in dp and is truncated to an Int. With gridColumns = 2, a width of 1000
        // gives 4 columns, 700 gives 3 and 400 stays at 2. Below 600 dp, gridColumns must be at
        // least 1, because GridCells.Fixed rejects a count of zero.
        width >= 960 -> gridColumns + 2
        width >= 600 -> gridColumns + 1
        else -> gridColumns
    }
    val spacing = 12.dp
    val flingBehavior = remember { AnimateDecayer(v.e_2.n(2)) }

    LazyVerticalGrid(
        columns = GridCells.Fixed(columnCount),
        modifier = Modifier.fillMaxSize(),
        state = gridState,
        contentPadding = PaddingValues(
            start = if (columnCount == 1) 0.dp else 12.dp,
            top = topPadding + spacing,
            end = if (columnCount == 1) 0.dp else 12.dp,
            bottom = BaseBottomPadding + bottomPadding + extraBottomPadding,
        ),
        verticalArrangement = Arrangement.spacedBy(if (columnCount == 1) 18.dp else spacing),
        horizontalArrangement = Arrangement.spacedBy(spacing),
        flingBehavior = flingBehavior,
    ) {
        // Items are added one at a time so their index reaches both itemKey and lazyItemContent,
        // which uses it as the row slot. Keys must be unique across the list, since lazy grids
        // throw on a repeated key.
        items.forEachIndexed { index, entry ->
            item(
                key = itemKey(index, entry),
                contentType = itemContentType(entry),
                content = lazyItemContent(
                    visibleKeys,
                    entry,
                    staggeredGridEnterSpec,
                    staggeredGridChangeSpec,
                    staggeredGridExitSpec,
                    staggeredGridPlacementSpec,
                    columnCount,
                    visibleLookaheadKeys,
                    contentProvider,
                    index,
                ),
            )
        }
    }
}
