// Lowered material3 calls of ComposeSectionLambda that t0.i5_2 has no member for: i5_2.c HorizontalDivider(modifier,
// thickness, color) and i5_2.d IconButton(onClick, modifier, enabled, colors, content), each honouring its $default bits.
package t0

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

fun i5_2.c(modifier: Modifier?, thickness: Float, color: Long, composer: Composer, changed: Int, default: Int) {
    fun set(bit: Int) = default and (1 shl bit) == 0
    val c: @Composable () -> Unit = {
        androidx.compose.material3.HorizontalDivider(
            if (set(0)) modifier ?: Modifier else Modifier,
            if (set(1)) Dp(thickness) else androidx.compose.material3.DividerDefaults.Thickness,
            if (set(2)) Color(color.toULong()) else androidx.compose.material3.DividerDefaults.color,
        )
    }
    // changed is dropped for 0, so Compose compares every argument itself rather than trusting the
    // caller's marks.
    @Suppress("UNCHECKED_CAST") (c as (Composer, Int) -> Unit)(composer, 0)
}

fun i5_2.d(onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, colors: androidx.compose.material3.IconButtonColors?,
        content: Function2<*, *, *>, composer: Composer, changed: Int, default: Int) {
    fun set(bit: Int) = default and (1 shl bit) == 0
    val c: @Composable () -> Unit = {
        @Suppress("UNCHECKED_CAST")
        androidx.compose.material3.IconButton(
            { onClick() },
            if (set(1)) modifier ?: Modifier else Modifier,
            if (set(2)) enabled else true,
            if (set(3) && colors != null) colors else androidx.compose.material3.IconButtonDefaults.iconButtonColors(),
            content = content as @Composable () -> Unit,
        )
    }
    // Here too changed is dropped for 0.
    @Suppress("UNCHECKED_CAST") (c as (Composer, Int) -> Unit)(composer, 0)
}
