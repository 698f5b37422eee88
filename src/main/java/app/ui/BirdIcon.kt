/*
 * Draws a pressable animated icon on a Canvas, laying shapes out in a 0..100 square scaled to the
 * shorter side. AnimatedIcon turns the press state into a lift value and a looping bob, then draws
 * the body and paints the bird oval over it. The other helpers build gradient brushes, scale
 * points, stroke single curves and turn interleaved x,y arrays into closed smoothed paths.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.util.lerp
import kotlin.math.PI
import kotlin.math.sin

// ---------- Colores ----------
val ColorLight    = Color(0xFF1A0A0E)
val ColorMid      = Color(0xFF31232A)
/**
 * Near-white despite the name; it fills drawBody's large oval and its rounded bar.
 */
val ColorDeep     = Color(0xFFFDFDFD)
val ColorWhite    = Color(0xFFFFFFFF)
val ColorPale     = Color(0xFFFDA6BC)
val ColorCream    = Color(0xFFFCAEB6)
val ColorSand     = Color(0xFFC03A6C)

// ---------- Puntos de ruta (normalizados 0..100) ----------
val FacePathPoints = floatArrayOf(
    29.5f, 1.5f,
    37.5f, 1.5f,
    44.5f, 4.5f,
    49.5f, 10.5f,
    50.5f, 17.5f,
    56.5f, 21.5f,
    64.5f, 29.5f,
    69.5f, 41.5f,
    72.5f, 42.5f,
    69.5f, 45.5f,
    69.5f, 58.5f,
    64.5f, 69.5f,
    59.5f, 75.5f,
    59.5f, 79.5f,
    67.5f, 85.5f,
    71.5f, 94.5f,
    69.5f, 95.5f,
    68.5f, 94.5f,
    56.5f, 94.5f,
    50.5f, 87.5f,
    41.5f, 83.5f,
    27.5f, 84.5f,
    21.5f, 87.5f,
    14.5f, 95.5f,
    13.5f, 94.5f,
    12.5f, 95.5f,
    2.5f, 95.5f,
    1.5f, 94.5f,
    4.5f, 86.5f,
    13.5f, 78.5f,
    6.5f, 69.5f,
    2.5f, 60.5f,
    1.5f, 56.5f,
    2.5f, 40.5f,
    6.5f, 31.5f,
    16.5f, 21.5f,
    16.5f, 12.5f,
    18.5f, 8.5f,
    22.5f, 4.5f
)

/**
 * Interleaved x,y pairs: 15 vertices in the 0..100 space, which smoothPath reads two floats at a
 * time.
 */
val BeakPathPoints = floatArrayOf(
    37.5f, 31.5f,
    48.5f, 41.5f,
    59.5f, 45.5f,
    59.5f, 56.5f,
    54.5f, 66.5f,
    48.5f, 71.5f,
    41.5f, 74.5f,
    30.5f, 74.5f,
    20.5f, 69.5f,
    15.5f, 63.5f,
    12.5f, 56.5f,
    12.5f, 45.5f,
    20.5f, 44.5f,
    27.5f, 41.5f,
    30.5f, 39.5f
)

/**
 * Both stops share one colour, so this paints a flat 75% white, the same as whiteBrush(0.75f).
 */
val GlowBrush: Brush = Brush.linearGradient(
    0f to ColorWhite.copy(alpha = 0.75f),
    1f to ColorWhite.copy(alpha = 0.75f)
)

@Composable
fun AnimatedIcon(
    interactionSource: MutableInteractionSource,
    contentDescription: String,
    modifier: Modifier,
) {
    // Each change of this value restarts both LaunchedEffects below, cancelling their running
    // animations.
    val pressed by interactionSource.collectIsPressedAsState()
    val flap = remember { Animatable(0f) }
    val idle = remember { Animatable(0f) }

    LaunchedEffect(pressed) {
        flap.animateTo(if (pressed) 1f else 0f)
    }
    LaunchedEffect(pressed) {
        if (pressed) {
            // Loops from 0 to 1 every 1300 ms; a release cancels the loop and snaps the value back
            // to 0.
            idle.animateTo(1f, infiniteRepeatable(tween(1300, easing = LinearEasing)))
        } else {
            idle.snapTo(0f)
        }
    }

    // lerp in drawBody extrapolates at these limits, e.g. lift 1.1 gives bH 3.28m instead of 3.2m.
    // With idle 0.25 and lift 1, bob is 1.3·sin(1.1π) ≈ -0.40 units, raising the bird.
    val lift = flap.value.coerceIn(-0.15f, 1.1f)
    // Oscilación vertical, solo mientras el ala está levantada
    val bob = sin(idle.value * 2f * PI.toFloat() * 2.2f) * 1.3f * lift.coerceAtLeast(0f)

    Box(modifier = modifier.semantics { role = Role.Button; this.contentDescription = contentDescription }) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            // For a 200×120 px canvas m = 1.2, so the shapes stay within the top-left 120 px
            // square.
            val m = size.minDimension / 100f
            // Drawn first so that the bird oval covers the body.
            drawCharacter(this, lift, m)
            drawBird(this, lift, bob, m)
        }
    }
}

fun whiteBrush(alpha: Float): Brush = Brush.linearGradient(
    0f to ColorWhite.copy(alpha = alpha),
    1f to ColorWhite.copy(alpha = alpha)
)

/**
 * Stops span y 42m..104m, so the bird oval (24m tall, top at 42m-12m·lift) shows only colours
 * before the 0.45 stop.
 */
fun wingBrush(m: Float): Brush = Brush.verticalGradient(
    0f to Color(0xFFFD5A97),
    0.45f to Color(0xFFFD6379),
    0.72f to Color(0xFFF97155),
    1f to Color(0xFFFCA06C),
    startY = 42f * m,
    endY = m * 104f
)

/**
 * E.g. m = 2 maps (30, 42) to (60, 84).
 */
fun scaledOffset(m: Float, x: Float, y: Float): Offset = Offset(x * m, y * m)

/** The character under the bird: its body (drawBody), by the name AnimatedIcon draws it. */
private fun drawCharacter(d: DrawScope, t: Float, m: Float) = drawBody(d, t, m)

/** The bird over the character, a plain placeholder: one wing-coloured oval that rises with [lift] and bobs by [bob]. */
private fun drawBird(d: DrawScope, lift: Float, bob: Float, m: Float) =
    d.drawOval(wingBrush(m), Offset(30f * m, (42f - 12f * lift + bob) * m), Size(40f * m, 24f * m))

private fun drawBody(d: DrawScope, t: Float, m: Float) {
    // Every shape below is placed relative to this centre.
    val cx = 75.5f*m; val cy = 64.5f*m
    d.drawOval(ColorDeep, Offset(cx - 11.5f*m, cy - 13f*m), Size(23f*m, 26f*m))
    val fp = 1.6f*m; val bY = cy-fp; val bH = lerp(2.4f, 3.2f, t)*m
    // Round-capped arcs centred at cx-5.6m and cx+3.4m, each 5m wide with both ends 1.2m below bY;
    // bH raises their control point as t grows.
    for (wdx in floatArrayOf(-5.6f, 3.4f)) {
        val mX = wdx*m+cx
        val pth = Path()
        val hw = 2.5f*m
        val baseY = 1.2f*m+bY
        pth.moveTo(mX-hw, baseY)
        pth.quadraticBezierTo(mX, bY-bH, hw+mX, baseY)
        d.drawPath(pth, ColorLight, style = Stroke(width = m*1.7f, cap = StrokeCap.Round))
    }
    val sY = cy+fp; val ew = 5.4f*m; val eh = 3.4f*m
    d.drawOval(ColorCream, Offset(7.2f*m+cx, sY), Size(ew, eh))
    // Drawn at 85% alpha, unlike its right twin.
    d.drawOval(ColorCream.copy(alpha = 0.85f), Offset(cx-11.4f*m, sY), Size(ew, eh))
    // At t = 0, pW = 13.8m gives pX = 68.6m and, after the 0.6m shift, a top edge from 69.2m to
    // 83.0m.
    val pW = lerp(13.8f, 15.2f, t)*m; val pH = lerp(7.4f, 9.4f, t)*m
    val pY = cy+eh
    val pth = Path()
    val halfW = pW/2f
    val pX = cx-halfW
    val shift = 0.6f*m
    val startX = pX+shift
    pth.moveTo(startX, pY)
    pth.lineTo(halfW+cx+shift, pY)
    // The control point sits 1.7·pH below the top edge, so the bottom bows about 0.85·pH deep.
    pth.quadraticBezierTo(cx+shift, pH*1.7f+pY, startX, pY)
    pth.close()
    d.drawPath(pth, ColorMid)
    val r = 0.7f*m
    // At t = 0 the bar spans 70.0m to 82.2m and is 1.9m tall, just under the top edge.
    d.drawRoundRect(ColorDeep, Offset(1.4f*m+pX, 0.2f*m+pY), Size(pW-fp, 1.9f*m), CornerRadius(r, r))
}

/**
 * Offsets are pixels, not 0..100 units; the curve bends toward control without passing through it.
 */
fun strokeCurve(d: DrawScope, start: Offset, control: Offset, end: Offset, width: Float, brush: Brush) {
    val pth = Path()
    pth.moveTo(start.x, start.y)
    pth.quadraticBezierTo(control.x, control.y, end.x, end.y)
    d.drawPath(pth, brush, style = Stroke(width = width, cap = StrokeCap.Round))
}

// Curva suave que pasa por los puntos medios entre vértices consecutivos
fun smoothPath(points: FloatArray, m: Float): Path {
    // With fewer than two floats, count is 0 and % count throws ArithmeticException; an odd
    // trailing float is ignored.
    val count = points.size / 2
    val pth = Path()
    val last = count - 1
    val lastX = points[last % count * 2] * m
    // E.g. (26, 3)·m for FacePathPoints, the midpoint of its last and first vertices.
    val startX = (points[0 % count * 2] * m + lastX) / 2f
    val lastY = pointY(points, count, m, last)
    pth.moveTo(startX, (pointY(points, count, m, 0) + lastY) / 2f)
    for (index in 0 until count) {
        val x = points[index % count * 2] * m
        val y = pointY(points, count, m, index)
        val next = index + 1
        val midX = (points[next % count * 2] * m + x) / 2f
        // The vertex is only the control point, so corners are rounded off; the last step wraps
        // via % count back to the start.
        pth.quadraticBezierTo(x, y, midX, (pointY(points, count, m, next) + y) / 2f)
    }
    pth.close()
    return pth
}

/** The y of vertex [index] (wrapping round the [count] vertices) of [points], in px for unit [m]. */
fun pointY(points: FloatArray, count: Int, m: Float, index: Int): Float = points[index % count * 2 + 1] * m
