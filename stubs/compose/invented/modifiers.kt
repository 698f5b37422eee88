// Stands for androidx.compose.foundation's BorderKt under the invented package `modifiers`: border(modifier, width,
// color, shape) with the width as its Dp value and the colour packed.
@file:Suppress("unused")

package modifiers

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

object BorderKt {
    @JvmStatic fun border(modifier: Modifier, width: Float, color: Long, shape: Shape): Modifier = modifier.border(width.dp, Color(color.toULong()), shape)
}
