// Stands for androidx.compose.foundation's BorderKt under the obfuscator's name z8.b_2: J is
// Modifier.border(width, color, shape), the width in dp as a Float and the colour packed.
@file:Suppress("unused")

package z8

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

object b_2 {
    @JvmStatic fun J(modifier: Modifier, width: Float, color: Long, shape: Shape): Modifier =
        modifier.border(width.dp, Color(color.toULong()), shape)
}
