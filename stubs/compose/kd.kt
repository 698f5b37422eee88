// Stands for library functions the obfuscator merged into kd.b_2: m, n, r FontWeight.Bold, SemiBold and
// Medium; s listOf(element); C Modifier.shadow with its $default mask (1 elevation, 2 shape, 4 clip,
// 8 ambientColor, 16 spotColor; colors packed).
@file:Suppress("unused")

package kd

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.DefaultShadowColor
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

object b_2 {
    @JvmStatic fun m(): FontWeight = FontWeight.Bold
    @JvmStatic fun n(): FontWeight = FontWeight.SemiBold
    @JvmStatic fun r(): FontWeight = FontWeight.Medium
    @JvmStatic fun <T> s(element: T): List<T> = listOf(element)
    @JvmStatic fun C(modifier: Modifier, elevation: Float, shape: Shape?, ambientColor: Long, spotColor: Long, default: Int): Modifier {
        val s = if (default and 2 != 0 || shape == null) RectangleShape else shape
        // clip is always elevation > 0, Modifier.shadow's default, so no other clip can be passed.
        return modifier.shadow(elevation.dp, s, elevation > 0f,
            if (default and 8 != 0) DefaultShadowColor else Color(ambientColor.toULong()),
            if (default and 16 != 0) DefaultShadowColor else Color(spotColor.toULong()))
    }
}
