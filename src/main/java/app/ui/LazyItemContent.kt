/*
 * Builds the content of one grid cell. It binds the item into each optional callback, checks
 * whether the item's id is in the two key sets, and passes the results to the card composable
 * along with a spring-based item animation modifier.
 */
package app.ui

import androidx.compose.animation.core.spring
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.data.Video as GridItem
import app.ui.VideoCardComposables.VideoCard as GridItemCard
import app.ui.WatchStatsUi as ItemExtra

/**
 * A null spec gives a null callback, not an empty lambda. The placement spec is called on every
 * recomposition to produce the extra value, while the other three specs run only if the card
 * invokes them. columns == 1 marks the compact layout.
 */
internal fun lazyItemContent(
    visibleKeys: Set<String>,
    itemInfo: GridItem,
    staggeredGridEnterSpec: ((GridItem) -> Unit)?,
    staggeredGridChangeSpec: ((GridItem) -> Unit)?,
    staggeredGridExitSpec: ((GridItem) -> Unit)?,
    staggeredGridPlacementSpec: ((GridItem) -> ItemExtra)?,
    columns: Int,
    visibleLookaheadKeys: Set<String>,
    contentProvider: (GridItem) -> Unit,
    rowSlot: Int,
): @Composable LazyGridItemScope.() -> Unit = {
    val id = itemInfo.id
    val isSelected = visibleKeys.contains(id)
    val enterCallback: (() -> Unit)? = if (staggeredGridEnterSpec == null) null else {
        { staggeredGridEnterSpec(itemInfo) }
    }
    val changeCallback: (() -> Unit)? = if (staggeredGridChangeSpec == null) null else {
        { staggeredGridChangeSpec(itemInfo) }
    }
    val exitCallback: (() -> Unit)? = if (staggeredGridExitSpec == null) null else {
        { staggeredGridExitSpec(itemInfo) }
    }
    val extra = staggeredGridPlacementSpec?.invoke(itemInfo)
    val isCompact = columns == 1
    val isHighlighted = visibleLookaheadKeys.contains(id)
    val modifier = Modifier.animateItem(
        fadeInSpec = spring(stiffness = 400f),
        placementSpec = spring(dampingRatio = 0.86f, stiffness = 224f),
        fadeOutSpec = spring(stiffness = 400f),
    )
    GridItemCard(
        itemInfo,
        { contentProvider(itemInfo) },
        isSelected,
        enterCallback,
        changeCallback,
        exitCallback,
        extra,
        isCompact,
        isHighlighted,
        modifier,
        rowSlot,
    )
}
