/*
 * Measures a single child in one of three modes chosen by opcode. Each mode fixes the child's size
 * from the incoming max constraints and places it at the top-left or centred vertically.
 */
package app.player

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import kotlin.math.roundToInt

class LayoutMeasure(private val opcode: Int) : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(layout: MeasureScope, measurable: Measurable, it: Constraints): MeasureResult {
        val constraints = it
        when (opcode) {
            // Example for mode 0: max 1080×1000 px at density 2 gives height 607.5 and
            // bottomOffset 446. The area shrinks to about 793×446. When bottomOffset is zero or
            // negative, the full-width 16:9 size is kept.
            0 -> {
                var width = constraints.maxWidth.toFloat()
                val maxHeight2 = constraints.maxHeight.toFloat()
                val density = layout.density
                var height2 = width * 9f / 16f
                // Keep 277dp free below a 16:9 area; shrink the area when it would not fit.
                val bottomOffset = maxHeight2 - density * 277f
                if (bottomOffset > 0f && height2 > bottomOffset) {
                    width = 16f * bottomOffset / 9f
                    height2 = bottomOffset
                }
                val placeable4 = measurable.measure(
                    Constraints.fixed(width.roundToInt(), height2.roundToInt())
                )
                return layout.layout(placeable4.width, placeable4.height) { placeable4.place(0, 0) }
            }
            // Example for mode 1: a portrait 1080×1920 box gives a 1080×608 child placed at y=656.
            // Square or landscape boxes give the child the whole space.
            1 -> {
                val maxWidth = constraints.maxWidth
                val maxHeight = constraints.maxHeight
                return if (maxHeight > maxWidth) {
                    val height = (maxWidth * 9f / 16f).roundToInt()
                    val placeable = measurable.measure(Constraints.fixed(maxWidth, height))
                    layout.layout(maxWidth, maxHeight) {
                        placeable.place(0, (maxHeight - height) / 2)
                    }
                } else {
                    val placeable2 = measurable.measure(Constraints.fixed(maxWidth, maxHeight))
                    layout.layout(maxWidth, maxHeight) { placeable2.place(0, 0) }
                }
            }
            else -> {
                val placeable3 = measurable.measure(Constraints())
                return layout.layout(0, 0) { placeable3.place(0, 0) }
            }
        }
    }
}
