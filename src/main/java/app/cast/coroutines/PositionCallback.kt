package app.cast.coroutines

import android.graphics.Rect
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow

/**
 * UiCallback's kind 5 alone, the position callback of a screen whose view is tracked (SearchComposeLambda kind 1): UiCallback.kt,
 * whose other kinds need much that is still missing, is out of the build (README), and replaces this class when it comes in.
 */
internal class UiCallback(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        require(kind == 5) { "UiCallback kind $kind is not in the build" }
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
        return Unit
    }
}
