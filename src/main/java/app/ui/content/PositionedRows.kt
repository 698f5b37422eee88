/*
 * Places rows of already-measured children. Every row starts at x 0 and moves right by each
 * child's width plus the gap, at the y offset given for that row.
 */
package app.ui.content

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.dp

/**
 * The placement block of [WrapMeasurePolicy]: puts each row at its y offset and its items left to
 * right, [horizontalGap] apart; placeRelative mirrors them within [layoutWidth] in right-to-left layouts.
 */
internal class PositionedRows(
    private val rows: List<List<Placeable>>,
    private val scope: layout.MeasureContext,
    private val horizontalGap: Float,
    private val layoutWidth: Int,
    private val rowOffsets: List<Int>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placement: Placeable.PlacementScope) {
        // The gap arrives in dp and is rounded to whole pixels once per placement; for example, 8
        // dp at density 2.5 gives 20 px.
        val gap = with(scope) { horizontalGap.dp.roundToPx() }
        with(placement) {
            rows.forEachIndexed { index, row ->
                var x = 0
                for (placeable in row) {
                    // rowOffsets must hold one entry per row, or the lookup throws
                    // IndexOutOfBoundsException.
                    placeable.placeRelative(x, rowOffsets[index])
                    x += placeable.width + gap
                }
            }
        }
    }
}
