// Bridges: the player's web bar (app/player/WebBarVisibilityContent.kt) names the video lists it hands on StateCell,
// and lays its rows out with content, LazyRow in its lowered form (its $changed marks the arrangement as LazyRow's
// horizontalArrangement; a null argument takes LazyRow's default).
package app.ui.compose

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.data.Video

typealias StateCell = SnapshotStateList<Video>

@Suppress("UNCHECKED_CAST")
fun content(
    modifier: Modifier, state: LazyListState, contentPadding: PaddingValues, horizontalArrangement: Arrangement.Horizontal,
    verticalAlignment: Alignment.Vertical?, flingBehavior: FlingBehavior?, reverseLayout: Boolean, userScrollEnabled: Boolean?,
    content: Function1<*, *>, composer: Composer, changed: Int, default: Int,
) {
    // default is ignored: a null alignment, fling or scroll flag takes LazyRow's default, but
    // modifier, state and padding are always used as passed, whatever its bits say.
    val c: @Composable () -> Unit = {
        LazyRow(
            modifier, state, contentPadding, reverseLayout, horizontalArrangement, verticalAlignment ?: Alignment.Top,
            flingBehavior ?: ScrollableDefaults.flingBehavior(), userScrollEnabled ?: true, content as LazyListScope.() -> Unit,
        )
    }
    (c as (Composer, Int) -> Unit)(composer, changed)
}
