/*
 * Renders one cell of a lazy video grid by acting as the grid's item lambda: the grid calls invoke
 * with the cell scope, the index and Compose's composer arguments. invoke casts the item at that
 * index to Video and builds a VideoCard whose tap runs onOpen. It then runs the card lambda
 * through its (Composer, Int) form.
 */
package app.search

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.data.AppSettings
import app.data.EventTracker
import app.data.Video
import app.ui.VideoCardComposables
import kotlinx.coroutines.CoroutineScope

/**
 * One cell of a video grid (SearchResultsContent's grid branch): the video at the cell's index as a card, whose tap runs
 * [onOpen]. The grid hands it the settings, tracker, scope and query state it holds; the cell draws with none of them.
 */
class SearchResultGridItem(
    private val items: List<*>,
    private val videos: List<*>,
    private val settings: AppSettings,
    private val tracker: EventTracker,
    private val scope: CoroutineScope,
    private val onOpen: Function0<*>,
    private val queryState: MutableState<Any?>,
) : (LazyGridItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(cell: LazyGridItemScope, index: Int, composer: Composer, changed: Int) {
        // Every entry of items must be a Video; any other type throws ClassCastException here.
        val video = items[index] as Video
        val content: @Composable () -> Unit = {
            VideoCardComposables.VideoCard(video, { onOpen() }, false, null, null, null, null, false, false, Modifier.padding(6.dp), index)
        }
        // Calling the composable lambda as (Composer, Int) passes on the grid's composer and
        // change flags, so the card joins the current composition instead of starting a new one.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
