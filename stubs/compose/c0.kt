// Stands for androidx.compose.foundation.layout under the obfuscator's names in package c0: j_2 Arrangement
// (a Start, b End, c Top, e Center, g SpaceBetween, g(dp) spacedBy), f_2 Arrangement.Horizontal,
// a0_2 ColumnScope, n1_2 PaddingValues; x_2.a columnMeasurePolicy, u1_2.a rowMeasurePolicy,
// q_2.d the Box measure policy, c_2.d Spacer (lowered).
@file:Suppress("unused", "UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package c0

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.navigationBarsPadding

typealias f_2 = Arrangement.Horizontal
typealias a0_2 = androidx.compose.foundation.layout.ColumnScope
typealias n1_2 = androidx.compose.foundation.layout.PaddingValues

object j_2 {
    @JvmField val a: Arrangement.Horizontal = Arrangement.Start
    @JvmField val b: Arrangement.Horizontal = Arrangement.End
    @JvmField val c: Arrangement.Vertical = Arrangement.Top
    @JvmField val e: Arrangement.HorizontalOrVertical = Arrangement.Center
    @JvmField val g: Arrangement.HorizontalOrVertical = Arrangement.SpaceBetween
    @JvmStatic fun g(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
    /** Arrangement.spacedBy(dp) under a second name (the share sheet's row of destinations; only the space is passed). */
    @JvmStatic fun h(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
    /** spacedBy(space) as a Column's vertical arrangement. */
    @JvmStatic fun i(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
}

object x_2 {
    @JvmStatic fun a(verticalArrangement: Arrangement.Vertical, horizontalAlignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy {
        var policy: MeasurePolicy? = null
        val c: @Composable () -> Unit = { policy = androidx.compose.foundation.layout.columnMeasurePolicy(verticalArrangement, horizontalAlignment) }
        (c as (Composer, Int) -> Unit)(composer, 0)
        return policy!!
    }
}

object u1_2 {
    @JvmStatic fun a(horizontalArrangement: Arrangement.Horizontal, verticalAlignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy {
        var policy: MeasurePolicy? = null
        val c: @Composable () -> Unit = { policy = androidx.compose.foundation.layout.rowMeasurePolicy(horizontalArrangement, verticalAlignment) }
        (c as (Composer, Int) -> Unit)(composer, 0)
        return policy!!
    }
}

object q_2 {
    @JvmStatic fun d(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints)
    /** Box(modifier), lowered. */
    @JvmStatic fun a(modifier: Modifier, composer: Composer, changed: Int) {
        val c: @Composable () -> Unit = { androidx.compose.foundation.layout.Box(modifier) }
        @Suppress("UNCHECKED_CAST")
        (c as (Composer, Int) -> Unit)(composer, changed)
    }
}

object c_2 {
    /** Spacer(modifier), lowered. */
    @JvmStatic fun d(modifier: Modifier, composer: Composer) {
        val c: @Composable () -> Unit = { androidx.compose.foundation.layout.Spacer(modifier) }
        (c as (Composer, Int) -> Unit)(composer, 0)
    }
    /** Modifier.navigationBarsPadding() (WindowInsetsPadding_androidKt). */
    @JvmStatic fun m(modifier: Modifier): Modifier = modifier.navigationBarsPadding()
}
