/*
 * Returns the popup's top-left corner in window pixels.
 */
package app.cast2

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

/** Places a popup [gapPx] pixels above its anchor, end-aligned with it and kept inside the window. */
class AboveAnchorPositionProvider(val gapPx: Int) : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): IntOffset {
        // In RTL the end edge is the anchor's left. The upper bound is floored at 0 because a
        // popup wider than the window would otherwise give coerceIn a max below its min, which
        // throws.
        val x = (
            if (layoutDirection == LayoutDirection.Rtl) anchorBounds.left
            else anchorBounds.right - popupContentSize.width
            ).coerceIn(0, maxOf(0, windowSize.width - popupContentSize.width))
        // Near the window top this stops at 0, so the popup may then overlap the anchor instead of
        // keeping the gap.
        val y = (anchorBounds.top - gapPx - popupContentSize.height).coerceAtLeast(0)
        return IntOffset(x, y)
    }
}
