/*
 * Draws a filled triangle pointing across the width, plus a rounded bar at the tip side. mirrored
 * flips which side the triangle's base and the bar sit on.
 */
package app.player

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope

internal class NotchPathDrawer(
    private val color: Color,
    private val mirrored: Boolean,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val width = scope.size.width
        val height = scope.size.height
        // All sizes scale with the canvas. For a 100×50 area, notchDepth is 16, cornerCut is 6,
        // and the y values are 7, 43 and 25.
        val notchDepth = width * 0.16f
        val cornerCut = 0.06f * width
        val topY = height * 0.14f
        val bottomY = height * 0.86f
        val centerY = height * 0.5f
        val tipX = if (mirrored) width - notchDepth else 0f
        val path = Path()
        // With the 100×50 example, the mirrored triangle runs (0,7)→(78,25)→(0,43) and the plain
        // one runs (100,7)→(22,25)→(100,43). Each tip stops cornerCut short of the bar.
        if (mirrored) {
            path.moveTo(0f, topY)
            path.lineTo(width - notchDepth - cornerCut, centerY)
            path.lineTo(0f, bottomY)
        } else {
            path.moveTo(width, topY)
            path.lineTo(cornerCut + notchDepth, centerY)
            path.lineTo(width, bottomY)
        }
        path.close()
        scope.drawPath(path, color)
        // The bar spans notchDepth by bottomY−topY, for example x 0..16 or 84..100 by y 7..43. A
        // radius of half notchDepth fully rounds its short ends.
        scope.drawRoundRect(
            color = color,
            topLeft = Offset(tipX, topY),
            size = Size(notchDepth, bottomY - topY),
            cornerRadius = CornerRadius(notchDepth / 2f),
        )
    }
}
