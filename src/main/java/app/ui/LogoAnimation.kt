/*
 * Draws an animated figure in three layers, each driven by one progress value. First comes the
 * body, then a part that tilts by up to 4 degrees, and last a curved stroke that grows from a
 * fixed spot toward that part's tip. The stroke layer is shifted, scaled and rotated as progress
 * rises, so the tip is mapped back into that layer's frame before the stroke's end is placed on
 * it. A separate layer helper sets a squash scale and tilt around a pivot near the base.
 */
package app.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.util.lerp
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

// Squashes the figure and tilts it around a pivot near its base.
internal fun GraphicsLayerScope.applySquash(squash: Float, tilt: Float) {
	transformOrigin = TransformOrigin(0.5f, 0.88124996f)
	// Squash is clamped below at -0.12, so the scale never drops under 0.94; a squash of 0.2 gives
	// a scale of 1.1.
	val scale = squash.coerceAtLeast(-0.12f) * 0.5f + 1f
	scaleX = scale
	scaleY = scale
	rotationZ = tilt
}

internal fun DrawScope.drawFigure(progress: Float, offsetY: Float) {
	// The figure is laid out on a 96-unit grid scaled to the canvas.
	val unit = size.minDimension / 96f
	// The clip reaches well past the left, right and top edges but stops at the bottom edge, so
	// only drawing below the canvas is cut off.
	clipRect(
		left = -size.width,
		top = -size.height * 4f,
		right = size.width * 2f,
		bottom = size.height
	) {
		drawBody(progress, offsetY, unit)
	}
	// Raise is negative for progress under 0.5, so the tilt only starts halfway; at a progress of
	// 0.75 the lift is 0.5.
	val raise = (progress - 0.5f) / 0.5f
	val lift = raise.coerceIn(0f, 1f)
	clipRect(
		left = -size.width,
		top = 4f * -size.height,
		right = size.width * 2f,
		bottom = size.height
	) {
		withTransform({
			translate(-2f * lift * unit, 0f)
			rotate(lift * -4f, Offset(unit * 36f, unit * 95f))
		}) {
			drawTiltedPart(progress, unit)
		}
	}
	val pivot = Offset(unit * 80f, unit * 88f)
	// At a progress of 1, this layer is scaled by 1.3, moved 12 units right and 18 units up plus
	// offsetY, and rotated 8 degrees.
	val scale = 0.3f * progress + 1f
	val dx = 12f * progress
	val dy = -18f * progress + offsetY
	withTransform({
		translate(dx * unit, dy * unit)
		scale(scale, scale, pivot)
		rotate(8f * progress, pivot)
	}) {
		val tipLift = raise.coerceIn(0f, 1f)
		val tipAngle = tipLift * -4f * PI.toFloat() / 180f
		val tipCos = cos(tipAngle)
		val tipSin = sin(tipAngle)
		// Tip of the tilted part in design units, rotated around (36, 95).
		val tip = Offset(
			32.5f * tipCos + 36f - (-37f) * tipSin - tipLift * 2f,
			-37f * tipCos + (32.5f * tipSin + 95f)
		)
		// Map the tip back into this frame, undoing the translation, scale and rotation around (80, 88).
		val bodyAngle = -8f * progress * PI.toFloat() / 180f
		val bodyCos = cos(bodyAngle)
		val bodySin = sin(bodyAngle)
		// The +80 - 80 and +88 - 88 cancel, so relX and relY are the tip's offsets from the pivot
		// after the translation and scale are undone.
		val relX = (tip.x - dx - 80f) / scale + 80f - 80f
		val relY = (tip.y - dy - 88f) / scale + 88f - 88f
		val localTip = Offset(
			relX * bodyCos + 80f - relY * bodySin,
			relY * bodyCos + (relX * bodySin + 88f)
		)
		// Reach hits 1 at a progress of 0.55, so the stroke reaches the tip before the layer
		// finishes moving.
		val reach = (progress / 0.55f).coerceIn(0f, 1f)
		val start = Offset(
			lerp(73f * unit, 67.5f * unit, reach),
			lerp(85f * unit, 81.5f * unit, reach)
		)
		val end = Offset(
			lerp(75f * unit, localTip.x * unit, reach),
			lerp(92f * unit, localTip.y * unit, reach)
		)
		val control = Offset(
			(start.x + end.x) / 2f,
			5f * unit * reach + (start.y + end.y) / 2f
		)
		val strokeWidth = 6.4f * unit
		// The wider outline is drawn first so the stroke covers it, leaving a 1.2-unit rim on each
		// side.
		drawCurvedStroke(start, control, end, 2.4f * unit + strokeWidth, outlinePaint(0.75f * reach * reach))
		drawCurvedStroke(start, control, end, strokeWidth, strokePaint(unit))
	}
}
