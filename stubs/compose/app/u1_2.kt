// Stands for androidx.compose.foundation.layout's RowKt, which the obfuscator named app.ui.compose.u1_2:
// a is rowMeasurePolicy in its lowered form (see c0.u1_2).
@file:Suppress("unused", "ClassName")

package app.ui.compose

object u1_2 {
    @JvmStatic fun a(horizontalArrangement: androidx.compose.foundation.layout.Arrangement.Horizontal,
        verticalAlignment: androidx.compose.ui.Alignment.Vertical, composer: androidx.compose.runtime.Composer, changed: Int) =
        c0.u1_2.a(horizontalArrangement, verticalAlignment, composer, changed)
}
