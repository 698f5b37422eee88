// Stands for androidx.compose.foundation.shape under the invented package `shape` of the compiled code:
// Shapes (circle, rounded(dp), rectangle), RoundedCorners/RoundedShapes.rounded(dp).
@file:Suppress("unused")

package shape

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

object Shapes {
    @JvmField val circle: Shape = CircleShape
    @JvmField val rectangle: Shape = RectangleShape
    @JvmStatic fun rounded(radius: Float): Shape = RoundedCornerShape(radius.dp)
}

object RoundedCorners {
    @JvmStatic fun rounded(radius: Float): Shape = RoundedCornerShape(radius.dp)
}

object RoundedShapes {
    @JvmStatic fun rounded(radius: Float): Shape = RoundedCornerShape(radius.dp)
}
