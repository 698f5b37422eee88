// Stands for androidx.compose.ui.layout's LayoutCoordinates functions under the obfuscator's name f2.c1_2:
// e is boundsInWindow. (Apart from f2.kt because it needs its own import.)
@file:Suppress("unused", "ClassName")

package f2

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow

object c1_2 {
    @JvmStatic fun e(coordinates: LayoutCoordinates): androidx.compose.ui.geometry.Rect = coordinates.boundsInWindow()
}
