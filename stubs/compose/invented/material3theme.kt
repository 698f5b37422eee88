// Stands for material3's theme functions in their compiled form under the invented names of package
// app.ui.content, as AppColors' Java calls them: ThemeFactory.create lightColorScheme (the colours given, in
// parameter order, fill the parameters whose $default bit is clear; the others keep their defaults),
// ScaffoldContent.render MaterialTheme(colorScheme, shapes, typography, content) lowered (null: the default).
@file:Suppress("unused", "UNCHECKED_CAST")

package app.ui.content

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

object ThemeFactory {
    @JvmStatic fun create(c0: Long, c1: Long, c2: Long, c3: Long, c4: Long, c5: Long, c6: Long, c7: Long, c8: Long, default: Int): ColorScheme {
        val given = longArrayOf(c0, c1, c2, c3, c4, c5, c6, c7, c8).iterator()
        val d = lightColorScheme()
        // Only nine colours can be given: when more than nine of bits 0 to 28 are clear, the
        // parameters after the ninth clear bit keep the light defaults, where the real function
        // takes one colour for each parameter.
        fun p(bit: Int, byDefault: Color) = if (default and (1 shl bit) == 0 && given.hasNext()) Color(given.next().toULong()) else byDefault
        return lightColorScheme(p(0, d.primary), p(1, d.onPrimary), p(2, d.primaryContainer), p(3, d.onPrimaryContainer),
            p(4, d.inversePrimary), p(5, d.secondary), p(6, d.onSecondary), p(7, d.secondaryContainer), p(8, d.onSecondaryContainer),
            p(9, d.tertiary), p(10, d.onTertiary), p(11, d.tertiaryContainer), p(12, d.onTertiaryContainer), p(13, d.background),
            p(14, d.onBackground), p(15, d.surface), p(16, d.onSurface), p(17, d.surfaceVariant), p(18, d.onSurfaceVariant),
            p(19, d.surfaceTint), p(20, d.inverseSurface), p(21, d.inverseOnSurface), p(22, d.error), p(23, d.onError),
            p(24, d.errorContainer), p(25, d.onErrorContainer), p(26, d.outline), p(27, d.outlineVariant), p(28, d.scrim))
    }
}

object ScaffoldContent {
    @JvmStatic fun render(colorScheme: ColorScheme?, shapes: Shapes?, typography: Typography?, content: Function2<*, *, *>, composer: Composer, changed: Int) {
        val c: @Composable () -> Unit = {
            MaterialTheme(colorScheme ?: MaterialTheme.colorScheme, shapes ?: MaterialTheme.shapes, typography ?: MaterialTheme.typography,
                content as @Composable () -> Unit)
        }
        (c as (Composer, Int) -> Unit)(composer, changed)
    }
}
