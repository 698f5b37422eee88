package app.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.translate

/**
 * The layer block of the pressable logo (LoadingIndicator's graphicsLayer): the figure squashed by
 * [squash] and tilted by [tilt] degrees around its base (applySquash). [kind] is the shared lambda's
 * case; 0 (startIndex) is the only one built.
 */
class LogoAnimation(private val squash: Float, private val tilt: Float, private val kind: Int) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) = scope.applySquash(squash, tilt)
}

/**
 * The figure's body on drawFigure's 96-unit grid: the face outline (FacePathPoints) with its beak
 * (BeakPathPoints) over it, lowered by [offsetY] units; [progress] does not change its shape.
 */
internal fun DrawScope.drawBody(progress: Float, offsetY: Float, unit: Float) {
    translate(0f, offsetY * unit) {
        drawPath(smoothPath(FacePathPoints, unit), ColorMid)
        drawPath(smoothPath(BeakPathPoints, unit), ColorCream)
    }
}

/**
 * The part drawFigure tilts around its pivot (36, 95): an arm from the pivot up to its tip (68.5, 58),
 * the point the curved stroke reaches for; it thickens a little as [progress] grows.
 */
internal fun DrawScope.drawTiltedPart(progress: Float, unit: Float) {
    drawLine(ColorSand, Offset(36f * unit, 95f * unit), Offset(68.5f * unit, 58f * unit), (5f + progress) * unit, StrokeCap.Round)
}

/** A rounded stroke of [width] along the quadratic curve from [start] through [control] to [end] (BirdIcon's strokeCurve). */
internal fun DrawScope.drawCurvedStroke(start: Offset, control: Offset, end: Offset, width: Float, brush: Brush) =
    strokeCurve(this, start, control, end, width, brush)

/** The rim under the curved stroke: white at [alpha]. */
internal fun outlinePaint(alpha: Float): Brush = whiteBrush(alpha)

/** The curved stroke's own paint, the wing gradient for one design [unit]. */
internal fun strokePaint(unit: Float): Brush = wingBrush(unit)
