// Stands for androidx.compose.ui.graphics under the invented package `graphics`: Graphics (rectangleShape,
// transformOrigin(x, y)), GraphicsShapes.rectangle, Shapes.rectangle.
@file:Suppress("unused")

package graphics

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.TransformOrigin

object Graphics {
    @JvmField val rectangleShape: Shape = RectangleShape
    @JvmStatic fun transformOrigin(pivotFractionX: Float, pivotFractionY: Float): TransformOrigin = TransformOrigin(pivotFractionX, pivotFractionY)
}

object GraphicsShapes {
    @JvmField val rectangle: Shape = RectangleShape
}

object Shapes {
    @JvmField val rectangle: Shape = RectangleShape
}
