// Stands for androidx.compose.foundation.layout under the invented package `layout` of the compiled code:
// Arrangements (start, top, spacedBy(dp)), ColumnPolicies (column/columnMeasurePolicy, lowered),
// RowPolicies.rowMeasurePolicy (lowered), Boxes/BoxPolicies (the Box measure policy); TextButtonScope the
// RowScope of a button's content.
@file:Suppress("unused")

package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.dp

typealias TextButtonScope = androidx.compose.foundation.layout.RowScope

object Arrangements {
    @JvmField val start: Arrangement.Horizontal = Arrangement.Start
    @JvmField val top: Arrangement.Vertical = Arrangement.Top
    @JvmStatic fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
}

object ColumnPolicies {
    @JvmStatic fun column(verticalArrangement: Arrangement.Vertical, horizontalAlignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        c0.x_2.a(verticalArrangement, horizontalAlignment, composer, changed)
    @JvmStatic fun columnMeasurePolicy(verticalArrangement: Arrangement.Vertical, horizontalAlignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        c0.x_2.a(verticalArrangement, horizontalAlignment, composer, changed)
}

object RowPolicies {
    @JvmStatic fun rowMeasurePolicy(horizontalArrangement: Arrangement.Horizontal, verticalAlignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        c0.u1_2.a(horizontalArrangement, verticalAlignment, composer, changed)
}

object Boxes {
    @JvmStatic fun boxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy = c0.q_2.d(alignment, propagateMinConstraints)
}

object BoxPolicies {
    @JvmStatic fun box(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy = c0.q_2.d(alignment, propagateMinConstraints)
}

/** Box(modifier) with no content, lowered (BoxKt.Box(Modifier, Composer, Int)). */
fun Boxes.box(modifier: androidx.compose.ui.Modifier, composer: Composer, changed: Int) {
    val c: @androidx.compose.runtime.Composable () -> Unit = { androidx.compose.foundation.layout.Box(modifier) }
    @Suppress("UNCHECKED_CAST")
    (c as (Composer, Int) -> Unit)(composer, changed)
}
/** Spacers.spacer: Spacer(modifier), lowered (c0.c_2.d). */
object Spacers {
    @JvmStatic fun spacer(modifier: androidx.compose.ui.Modifier, composer: Composer) = c0.c_2.d(modifier, composer)
}
