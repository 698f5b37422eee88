/*
 * Draws one of four small glyphs into a Compose DrawScope, chosen by an integer variant and
 * painted in one color. Every size is a fraction of the canvas, so each glyph scales with the area
 * it is given.
 */
package app.search

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import app.ui2.drawDiamond

/**
 * Implements Function1<DrawScope, Unit>, so an instance can be passed wherever a draw block is
 * expected. Any variant other than 0, 1 or 2 draws the rounded-outline shape.
 */
private class DecorationPainter(private val variant: Int, private val color: Color) : Function1<DrawScope, Unit> {
    override fun invoke(d: DrawScope): Unit = with(d) {
        // Sizing from the shorter side keeps circles and strokes inside non-square canvases.
        val min = size.minDimension
        when (variant) {
            0 -> {
                // Ring with a diagonal handle from its lower right.
                val stem = min * 0.123f
                val head = min * 0.32f
                val headX = size.width * 0.42f
                val headY = size.height * 0.42f
                drawCircle(color, head, Offset(headX, headY), style = Stroke(stem))
                // The handle starts 0.72 of the radius out along each axis, about 1.02 radii from
                // the center (0.72·√2), so it begins on the ring's stroke.
                drawLine(
                    color,
                    Offset(headX + head * 0.72f, headY + head * 0.72f),
                    Offset(size.width * 0.92f, size.height * 0.92f),
                    strokeWidth = stem,
                )
            }
            1 -> {
                // Two diamonds of different sizes.
                val w = size.width; val h = size.height
                drawDiamond(color, w * 0.42f, h * 0.58f, w * 0.4f); drawDiamond(color, w * 0.78f, h * 0.22f, w * 0.2f)
            }
            2 -> {
                // Dashed ring inset by its stroke width.
                val r = (min - 2.dp.toPx()) / 2f
                drawCircle(color, r, style = Stroke(2.dp.toPx(), pathEffect = PathEffect.dashPathEffect(floatArrayOf(7.dp.toPx(), 7.dp.toPx()))))
            }
            else -> {
                // Rounded outline with a centered ring and a small dot at the upper right.
                val c = min
                val stroke = Stroke(c * 0.11f)
                val radius = c * 0.28f
                drawRoundRect(color, cornerRadius = CornerRadius(radius, radius), style = stroke)
                drawCircle(color, c * 0.25f, style = stroke)
                val off = c * 0.26f
                val end = c * 0.065f
                drawCircle(color, end, Offset(center.x + off, center.y - off))
            }
        }
    }
}
