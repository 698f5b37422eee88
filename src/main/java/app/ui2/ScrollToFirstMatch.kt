/*
 * Scrolls a ScrollState so that the first item whose second pair value matches the predicate sits
 * near the middle of the viewport.
 */
package app.ui2

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

suspend fun scrollToFirstMatch(
    shouldScroll: Boolean,
    items: ArrayList<Pair<*, *>>,
    viewportHeight: Float,
    listState: ScrollState,
    density: Density,
    predicate: (Any?) -> Boolean
) {
    if (!shouldScroll) return
    val index = items.indexOfFirst { (_, o) -> predicate(o) }
    // A match at index 0 or no match (-1) leaves the scroll unchanged.
    if (index > 0) {
        // rows are 45dp apart; aim to bring the match near the middle of the viewport
        val targetPx = index * 45 - (viewportHeight / 2 - 22).toInt()
        val absolutePx = with(density) {
            targetPx.coerceAtLeast(0).dp.roundToPx()
        }
        // The scroll call takes a delta from the current position, not an absolute target.
        val offsetInList = absolutePx - listState.value
        y.u1_2.f(listState, offsetInList.toFloat())
    }
}
