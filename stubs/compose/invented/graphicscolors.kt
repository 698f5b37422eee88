// Stands for androidx.compose.ui.graphics.Color's constants under the invented package `graphics`:
// GraphicsColors.white Color.White.
@file:Suppress("unused")

package graphics

import androidx.compose.ui.graphics.Color

object GraphicsColors {
    val white: Color = Color.White
}

/** ColorUtils.withAlpha(alpha, color): Color.copy(alpha = alpha), packed. */
object ColorUtils {
    @JvmStatic fun withAlpha(alpha: Float, color: Long): Long = androidx.compose.ui.graphics.Color(color.toULong()).copy(alpha = alpha).value.toLong()
}
