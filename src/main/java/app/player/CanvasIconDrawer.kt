/*
 * Strokes one of two icons across the full draw area, scaled to its width and height. The
 * secondary constructor taking the Boolean first sets mode 1, which draws a three-point chevron
 * with round caps and joins. The other secondary constructor sets mode 0, which draws two arrow
 * heads through drawArrowHead. In both modes flipped mirrors the drawing, and sizeDp is converted
 * to pixels with the scope's density.
 */
package app.player

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

internal class CanvasIconDrawer private constructor(
    private val mode: Int,
    private val flipped: Boolean,
    private val iconColor: Color,
    private val sizeDp: Float
) : Function1<DrawScope, Unit> {

    constructor(flipped: Boolean, iconColor: Color, sizeDp: Float) : this(1, flipped, iconColor, sizeDp)

    constructor(sizeDp: Float, flipped: Boolean, iconColor: Color) : this(0, flipped, iconColor, sizeDp)

    override fun invoke(drawScope: DrawScope) {
        if (this.mode != 0) {
            val flipped = this.flipped
            val iconColor = this.iconColor
            val width = drawScope.size.width
            val height = drawScope.size.height
            // On a 100×100 area unflipped, the path runs (38,22) → (62,50) → (38,78), a chevron
            // pointing right. Flipped swaps the x values to 62 and 38, so it points left.
            val playX = if (flipped) width * 0.62f else width * 0.38f
            val playYEnd = if (flipped) width * 0.38f else width * 0.62f
            val playY = height * 0.22f
            val toX = height * 0.5f
            val toY = height * 0.78f
            val playPath = Path()
            playPath.moveTo(playX, playY)
            playPath.lineTo(playYEnd, toX)
            playPath.lineTo(playX, toY)
            // The stroke width follows the scope's density. For example, sizeDp 2 at density 3
            // gives a 6 px line.
            val stroke = Stroke(
                width = with(drawScope) { sizeDp.dp.toPx() },
                cap = StrokeCap.Round,
                join = StrokeJoin.Round
            )
            drawScope.drawPath(playPath, iconColor, style = stroke)
            return
        }
        val radius = this.sizeDp
        val isFlipped = this.flipped
        val color = this.iconColor
        val width = drawScope.size.width
        val height = drawScope.size.height
        val radiusPx = with(drawScope) { radius.dp.toPx() }
        // On a 100-wide area: startX 14, arrowHeadX 26, offset 10, center 50, so the inner x
        // values are 40 and 60.
        val startX = width * 0.14f
        val arrowHeadX = width * 0.26f
        val offset = width * 0.1f
        val center = width / 2.0f
        // Flipped passes the inner point before the outer one, and unflipped reverses that order.
        // On a 100×100 area, unflipped gives (14,14)/(40,40) and (86,86)/(60,60). The far corner
        // subtracts startX, which is based on width, from height as well.
        if (isFlipped) {
            val sourceX = center - offset
            drawScope.drawArrowHead(color, radiusPx, arrowHeadX, sourceX, sourceX, startX, startX)
            val sourceX2 = center + offset
            drawScope.drawArrowHead(color, radiusPx, arrowHeadX, sourceX2, sourceX2, width - startX, height - startX)
            return
        }
        val sourceX3 = center - offset
        drawScope.drawArrowHead(color, radiusPx, arrowHeadX, startX, startX, sourceX3, sourceX3)
        val sourceX4 = center + offset
        drawScope.drawArrowHead(color, radiusPx, arrowHeadX, width - startX, height - startX, sourceX4, sourceX4)
    }
}
