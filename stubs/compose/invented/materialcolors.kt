// Stands for material3's ColorScheme under the invented package `material`, as app.ui's search field reads it:
// ThemeColors the ColorScheme, ThemeLocals.colors LocalColorScheme; fieldBackground its surfaceVariant,
// contentColor its onSurface (both packed).
@file:Suppress("unused", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package material

typealias ThemeColors = androidx.compose.material3.ColorScheme

object ThemeLocals {
    @JvmField val colors: androidx.compose.runtime.CompositionLocal<androidx.compose.material3.ColorScheme> = androidx.compose.material3.LocalColorScheme
}

val ThemeColors.fieldBackground: Long get() = surfaceVariant.value.toLong()
val ThemeColors.contentColor: Long get() = onSurface.value.toLong()
