/*
 * A layout policy that stacks every child at the top-left corner and sizes itself to the largest
 * size allowed.
 */
package app.profile

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

/**
 * MeasurePolicies' kind 0 (ContentMeasure) in a form Kotlin's MeasurePolicy takes: every child gets the same
 * constraints and is placed at the origin, in list order; the layout takes the constraints' maximum size.
 */
object InlineItemMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val placeables = measurables.map { it.measure(constraints) }
        // With an unbounded axis, maxWidth or maxHeight is Constraints.Infinity, which layout
        // cannot take, so the parent must bound both axes.
        return layout(constraints.maxWidth, constraints.maxHeight) {
            placeables.forEach { it.placeRelative(0, 0) }
        }
    }
}
