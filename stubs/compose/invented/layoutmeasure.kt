// Stands for androidx.compose.ui.layout's measuring under the invented package `layout`, as app.ui.content's
// WrapMeasurePolicy uses it: MeasureRule the MeasurePolicy (its foundationMeasure the measure, the Constraints
// packed), MeasureContext the MeasureScope, MeasureOutcome the MeasureResult, MeasurableChild the Measurable
// (measure(packed constraints)), PlacedItem the Placeable; MeasureScope.roundToPx(dp as Float) and
// MeasureScope.layout(width, height, alignment lines, placement block) as the compiled code calls them.
@file:Suppress("unused", "UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package layout

import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

typealias MeasureContext = MeasureScope
typealias MeasureOutcome = MeasureResult
typealias MeasurableChild = Measurable
typealias PlacedItem = Placeable

interface MeasureRule : MeasurePolicy {
    fun foundationMeasure(scope: MeasureScope, foundationMeasurables: List<*>, constraints: Long): MeasureResult
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult =
        foundationMeasure(this, measurables, constraints.value)
}

fun Measurable.measure(constraints: Long): Placeable = measure(Constraints(constraints))

fun MeasureScope.roundToPx(dp: Float): Int = dp.dp.roundToPx()

fun MeasureScope.layout(width: Int, height: Int, alignmentLines: Map<*, *>, placementBlock: Function1<*, *>): MeasureResult =
    layout(width, height, alignmentLines as Map<AlignmentLine, Int>, placementBlock as Placeable.PlacementScope.() -> Unit)
