/*
 * Splits the incoming max width into equal cells, one per child with fixed gaps between them, and
 * places the children left to right. Every cell is as tall as the tallest child's max intrinsic
 * height at the cell width. All heights are collected before any child is measured, because each
 * child is then measured with the same fixed constraints.
 */
package app.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

/**
 * A Row where every child is sized the same width and as tall as the tallest child.
 */
class EqualWidthRow(val spacing: Dp) : MeasurePolicy {
	override fun MeasureScope.measure(
		measurables: List<Measurable>,
		constraints: Constraints
	): MeasureResult {
		val childSpacing = spacing.roundToPx()
		// An empty list is counted as one child so the division below never divides by zero; no
		// children are placed in that case.
		val childCount = if (measurables.size < 1) 1 else measurables.size
		// With a max width of 300, three children and 10 px spacing, the cell width is (300 - 20)
		// / 3 = 93.
		var cellWidth = (constraints.maxWidth - (childCount - 1) * childSpacing) / childCount
		if (cellWidth < 0) cellWidth = 0
		var cellHeightMax: Int? = null
		val iterator = measurables.iterator()
		if (iterator.hasNext()) {
			cellHeightMax = iterator.next().maxIntrinsicHeight(cellWidth)
			while (iterator.hasNext()) {
				val h = iterator.next().maxIntrinsicHeight(cellWidth)
				if (kotlin.comparisons.compareValues(cellHeightMax!!, h) < 0) {
					cellHeightMax = h
				}
			}
		}
		val rowHeight = cellHeightMax ?: 0
		val cellConstraints = Constraints.fixed(cellWidth, rowHeight)
		val placeables = measurables.map { it.measure(cellConstraints) }
		// The row always reports the full max width, even when integer division leaves a few
		// unused pixels at the end.
		return layout(constraints.maxWidth, rowHeight) {
			placeables.forEachIndexed { index, placeable ->
				val x = index * (cellWidth + childSpacing)
				placeable.placeRelative(x, 0)
			}
		}
	}
}
