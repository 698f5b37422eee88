// Stands for androidx.compose.ui.unit under the invented package `unit`: ConstraintValues the
// Constraints' bounds read from its packed value; DpValue the Dp (DpValue(x) Dp(x), value its Float,
// DpValue.areEqual Dp's equals on two Float values).
@file:Suppress("unused", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unit

import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

object ConstraintValues {
    @JvmStatic fun maxWidth(constraints: Long): Int = Constraints(constraints).maxWidth
    @JvmStatic fun minWidth(constraints: Long): Int = Constraints(constraints).minWidth
    @JvmStatic fun maxHeight(constraints: Long): Int = Constraints(constraints).maxHeight
    @JvmStatic fun minHeight(constraints: Long): Int = Constraints(constraints).minHeight
}

typealias DpValue = Dp

fun Dp.Companion.areEqual(a: Float, b: Float): Boolean = Dp(a) == Dp(b)
