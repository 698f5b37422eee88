package app.cast.coroutines

import android.graphics.Rect
import android.view.View
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ui.lazyItemLambdaInstance as composableLambdaInstance
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import app.actions.ContentLambda
import app.data.EventTracker
import app.data.SearchShortcut
import app.data.Video
import app.keys.IndexKeyLambda

/**
 * UiCallback's kinds that the build's screens use, moved out of UiCallback.kt: 16, the profile editor's selected-age
 * check (ChildAgeSection), 5, the position callback of a screen whose
 * view is tracked (SearchComposeLambda kind 1), and the search's 8 (the shortcuts row's items, its composable lambda instance
 * in the lazy-item form that Kotlin's cast takes: app.ui.lazyItemLambdaInstance), 9 (the section a result was in) and 11 (a
 * shortcut's tap). UiCallback.kt, whose other kinds need much that is still missing, is out of the build (README); these
 * kinds go back into it when it comes in.
 */
internal class UiCallback(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (kind) {
        5 -> {
            val view = first as View
            val visible = second as MutableState<Boolean>
            val coordinates = value as LayoutCoordinates
            val bounds = coordinates.boundsInWindow()
            val rect = Rect()
            view.getWindowVisibleDisplayFrame(rect)
            // The overlap of element and visible frame is clamped to 0 when they don't intersect.
            // Bounds 0..200 against a frame 0..100 give 100.
            val visibleWidth =
                (minOf(bounds.right, rect.right.toFloat()) - maxOf(bounds.left, rect.left.toFloat()))
                    .coerceAtLeast(0f)
            val visibleHeight =
                (minOf(bounds.bottom, rect.bottom.toFloat()) - maxOf(bounds.top, rect.top.toFloat()))
                    .coerceAtLeast(0f)
            // Uses the unclipped layout size. A zero size leaves visible false rather than
            // dividing by zero. A 200x100 element with 100x100 showing gives 0.5, which counts as
            // visible.
            val area = coordinates.size.width.toFloat() * coordinates.size.height
            // Visible when at least half of the element is on screen
            visible.value = area > 0f && visibleWidth * visibleHeight / area >= 0.5f
            Unit
        }
        8 -> {
            val items = first as List<*>
            val onItemClick = second as (Any?) -> Any?
            val scope = value as LazyListScope
            scope.items(
                items.size,
                key = IndexKeyLambda(10, items),
                itemContent = composableLambdaInstance(1195886952, true, ContentLambda(items, onItemClick, 2))
                    as @Composable LazyItemScope.(Int) -> Unit,
            )
            Unit
        }
        9 -> {
            val otherLanguageResults = first as ArrayList<*>
            val suggestedResults = second as ArrayList<*>
            val video = value as Video
            val id = video.id
            // Other-language results are checked first, so a video in both lists is reported as
            // "search_other_language".
            when {
                otherLanguageResults.any { (it as Video).id == id } -> "search_other_language"
                suggestedResults.any { (it as Video).id == id } -> "search_suggested"
                else -> "search"
            }
        }
        11 -> {
            val tracker = first as EventTracker
            val onQuery = second as (String) -> Any?
            val shortcut = value as SearchShortcut
            val query = shortcut.query
            tracker.track(
                "home_search_shortcut_tapped",
                mapOf(
                    "query" to query,
                    "searches" to shortcut.searches.toString(),
                    "surface" to "home",
                ),
            )
            // The event is tracked before the query handler runs.
            onQuery(query)
            Unit
        }
        16 -> {
            val selectedIndex = first as Int?
            val playerExpanded = second as MutableState<Boolean>
            val index = value as Int
            // A null selection never matches any index.
            playerExpanded.value.not() && selectedIndex != null && index == selectedIndex
        }
        else -> throw IllegalArgumentException("UiCallback kind $kind is not in the build")
    }
}
