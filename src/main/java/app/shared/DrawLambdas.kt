/*
 * Draws a retry mark sized by the scope's smaller side: a thick round-capped arc, then a filled
 * triangle over the arc's starting end, both in Palette.textPrimary.
 */
package app.shared

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import app.theme.Palette

/**
 * Draw blocks of the app's icons, chosen by [kind]. Kind 28 is the error view's retry icon (ErrorViewKt.RetryButton):
 * a circular arrow, three quarters of a ring with an arrowhead at its open end, in the text colour.
 */
class DrawLambdas(private val kind: Int) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val w = scope.size.minDimension
        val stroke = w * 0.11f
        // Half the stroke is added so the stroke's outer edge stays 8% of the side inside the box;
        // the square is anchored at the top left, not centred.
        val inset = stroke / 2f + w * 0.08f
        val ring = w - 2f * inset
        // From the top, clockwise round to the left: the gap sits at the top left.
        scope.drawArc(Palette.textPrimary, -60f, 300f, false, Offset(inset, inset), Size(ring, ring),
            style = Stroke(stroke, cap = StrokeCap.Round))
        // The tip is the point of the ring's centre line at the arc's start angle of -60 degrees
        // (cos 0.5, sin 0.866 upward); for w = 100 that gives stroke 11, inset 13.5 and ring 73,
        // so the tip lands at (68.25, 18.39).
        val tipX = w / 2f + ring / 2f * 0.5f
        val tipY = inset + ring / 2f * (1f - 0.866f)
        val head = Path().apply {
            moveTo(tipX + stroke * 1.4f, tipY - stroke * 0.3f)
            lineTo(tipX - stroke * 0.6f, tipY - stroke * 1.5f)
            lineTo(tipX - stroke * 0.2f, tipY + stroke * 1.2f)
            close()
        }
        scope.drawPath(head, Palette.textPrimary)
    }
}
