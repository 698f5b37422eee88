// Stands for androidx.compose.ui.graphics.Color's constants under the invented package `graphics`:
// GraphicsColors.white Color.White.
@file:Suppress("unused")

package graphics

import androidx.compose.ui.graphics.Color

object GraphicsColors {
    val white: Color = Color.White
}
