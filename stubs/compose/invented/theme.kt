// Stands for androidx.compose.ui.graphics' Color functions under the invented package `graphics`, as the Java
// of AppColors calls them: ColorKt.toColor Color(Long) (packed ARGB), ColorKt.compositeOver, ColorValue.DEFAULT
// Color.Black, ColorValue.copyWithAlpha Color.copy(alpha); all on packed (Long) colours.
@file:Suppress("unused")

package graphics

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver

object ColorKt {
    @JvmStatic fun toColor(argb: Long): Long = Color(argb).value.toLong()
    @JvmStatic fun compositeOver(color: Long, background: Long): Long = Color(color.toULong()).compositeOver(Color(background.toULong())).value.toLong()
}

object ColorValue {
    @JvmField val DEFAULT: Long = Color.Black.value.toLong()
    @JvmStatic fun copyWithAlpha(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}

/** Color.copy(alpha) on a packed colour, as app.ui's search field calls it (alpha first). */
fun ColorValue.withAlpha(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
