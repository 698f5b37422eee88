package app.ui.content

import kotlin.math.max
import layout.MeasurableChild
import layout.MeasureContext
import layout.MeasureOutcome
import layout.MeasureRule
import layout.PlacedItem
import layout.layout
import layout.measure
import layout.roundToPx
import unit.ConstraintValues

/**
 * A flow-wrap layout. Lays out children left-to-right and starts a new row
 * once the next item would overflow the maximum width.
 */
internal class WrapMeasurePolicy(
    /** Horizontal gap between items in a row. */
    private val horizontalGap: Float,
    /** Vertical gap between rows. */
    private val verticalGap: Float,
) : MeasureRule {

    override fun foundationMeasure(
        scope: MeasureContext,
        foundationMeasurables: List<*>,
        constraints: Long,
    ): MeasureOutcome {
        val rows = ArrayList<List<PlacedItem>>()
        val rowHeights = ArrayList<Int>()
        val rowOffsets = ArrayList<Int>() // y offset of each row
        var totalHeight = 0
        var widestRow = 0
        val currentRow = ArrayList<PlacedItem>()
        var currentWidth = 0 // includes gaps between items on the current row
        var currentHeight = 0

        // The vertical gap is added only before rows after the first, so N rows carry N-1 gaps.
        // Each offset is recorded before that row's height is added. For example, heights 20 and
        // 30 with an 8px gap give offsets 0 and 28 and a total of 58.
        fun flushRow() {
            if (rows.isNotEmpty()) {
                totalHeight += scope.roundToPx(verticalGap)
            }
            rows.add(currentRow.toList())
            rowHeights.add(currentHeight)
            rowOffsets.add(totalHeight)
            totalHeight += currentHeight
            widestRow = max(widestRow, currentWidth)
            currentRow.clear()
            currentHeight = 0
            currentWidth = 0
        }

        val size = foundationMeasurables.size
        for (i in 0 until size) {
            // Each child is measured against the parent's full constraints, not the space left on
            // the row.
            val placeable = (foundationMeasurables[i] as MeasurableChild).measure(constraints)
            // The first item of a row is always accepted, so a child wider than maxWidth still
            // gets placed on a row of its own.
            if (currentRow.isNotEmpty() &&
                scope.roundToPx(horizontalGap) + currentWidth + placeable.width > ConstraintValues.maxWidth(constraints)
            ) {
                // This item overflows the current row -- flush it, start a new one.
                flushRow()
            }

            if (currentRow.isNotEmpty()) currentWidth += scope.roundToPx(horizontalGap)
            currentRow.add(placeable)
            currentWidth += placeable.width
            currentHeight = max(currentHeight, placeable.height)
        }
        // This flushes the last partial row. With no children, no row is added and the height
        // stays 0.
        if (currentRow.isNotEmpty()) {
            flushRow()
        }

        // The layout is never smaller than the minimum constraints, even when content is narrower
        // or shorter.
        val layoutWidth = max(widestRow, ConstraintValues.minWidth(constraints))
        val layoutHeight = max(totalHeight, ConstraintValues.minHeight(constraints))

        return scope.layout(
            layoutWidth,
            layoutHeight,
            emptyMap<Any?, Any?>(),
            PositionedRows(rows, scope, horizontalGap, layoutWidth, rowOffsets),
        )
    }
}
