/*
 * Renders a pressable loading indicator whose drawing follows the press state of an interaction
 * source. LoadingIndicator turns press and release into two animated values, a press value and a
 * looping phase. From them it derives a clamped progress and a horizontal wobble, hands them to a
 * graphics layer, and draws the canvas through drawLoadingShape. drawLoadingShape sizes and stacks
 * nested shapes and a rounded bar from that progress and a scale. drawBars separately draws a
 * filled rounded box with a centred cross and an outline.
 */
@file:JvmName("LoadingIndicatorKt")

package app.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import r1.L
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

/**
 * Passed unchanged as the last argument of the LogoAnimation built in LoadingIndicator.
 */
val startIndex = 0
/**
 * Shared palette for the drawing functions below; colorPrimary fills the outer shape, the eye
 * shape and the bar, and strokes the drawBars outline.
 */
val colorPrimary = Color(0xFF1B1B1B)
val colorOrange = Color(0xFFFF6E9B)
val colorRed = Color(0xFFF93F82)
val colorBlue = Color(0xFF72D368)
val colorGreen = Color(0xFF77E2BE)
val colorTeal = Color(0xFF83F3FC)
val colorIndigo = Color(0xFF6AC9FD)
val colorPink = Color(0xFFFBFBFB)
val colorCyan = Color(0xFF3A3A3A)
val colorAmber = Color(0xFFF2EFEF)
val colorViolet = Color(0xFF14211F)
val colorWhite = Color(0xFFE8607F)

@Composable
fun LoadingIndicator(
    interactionSource: MutableInteractionSource,
    contentDescription: String,
    modifier: Modifier,
) {
    // Both effects below are keyed on this value, so each press or release cancels the running
    // effect and starts a new one, letting a release cut the press animation short.
    val isPressed = interactionSource.collectIsPressedAsState()
    val pressAnimation = remember { Animatable(0f) }
    val widthAnimation = remember { Animatable(0f) }

    // A press runs 90 ms to 0.16, then 910 ms linearly to 1, reaching 1 after 1000 ms; a release
    // springs back to 0 from wherever the value stopped.
    LaunchedEffect(isPressed.value) {
        if (!isPressed.value) {
            pressAnimation.animateTo(0f, spring(dampingRatio = 0.45f, stiffness = 420f))
        } else {
            pressAnimation.animateTo(0.16f, tween(durationMillis = 90, easing = FastOutSlowInEasing))
            pressAnimation.animateTo(1f, tween(durationMillis = 910, easing = LinearEasing))
        }
    }

    // While pressed, the phase restarts at 0 and loops to 1 every 1000 ms until cancelled; a
    // release does not reset it, so it freezes at its last value.
    LaunchedEffect(isPressed.value) {
        if (isPressed.value) {
            widthAnimation.snapTo(0f)
            widthAnimation.animateTo(1f, infiniteRepeatable(animation = tween(durationMillis = 1000, easing = LinearEasing)))
        }
    }

    val pressValue = pressAnimation.value
    // Scales by 5.5 and clamps, so a press value of 0.16 gives 0.88 and anything from about 0.182
    // up gives 1.
    val mouthOpen = (5.5F * pressValue).coerceIn(0.0F, 1.0F)
    // Six sine cycles per phase loop, with amplitude 1.7 times mouthOpen, so the wobble fades to 0
    // as the released press value springs back.
    val offsetX = Math.sin((widthAnimation.value * 2.0F * 3.1415927F * 6.0F).toDouble()).toFloat() * 1.7F * mouthOpen

    // The remember keys rebuild the LogoAnimation whenever pressValue or offsetX changes.
    Box(
        modifier = modifier
            .graphicsLayer(remember(pressValue, offsetX) { LogoAnimation(pressValue, offsetX, startIndex) })
            .semantics { this.contentDescription = contentDescription },
        contentAlignment = Alignment.Center
    ) {
        Canvas(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // The tilt of 0 keeps the bar unrotated, and the scale of 1 uses the raw numbers
            // below.
            drawLoadingShape(this, center.x, 0.0f, mouthOpen, 1.0f)
        }
    }
}

fun drawLoadingShape(
    drawScope: DrawScope,
    x: Float,
    tilt: Float,
    progress: Float,
    scale: Float
) {
    // Only y values and sizes are scaled; the shapes stay horizontally centred on x.
    val centerX = x
    // At scale 1, progress 0 gives a centre y of 41 with half sizes 6.1 by 7.0; progress 1 gives y
    // 39.4 with half sizes 7.8 by 9.4.
    val centerY = (41.0F - 1.6F * progress) * scale
    val halfWidth = (1.7F * progress + 6.1F) * scale
    val halfHeight = (2.4F * progress + 7.0F) * scale

    drawScope.L(
        colorPrimary,
        Offset(centerX - halfWidth, centerY - halfHeight),
        Size(halfWidth * 2.0F, halfHeight * 2.0F),
    )

    // At or below this threshold only the outer shape and the bar are drawn.
    if (progress > 0.02F) {
        // The inner shape shares the outer centre at 0.8 times progress of its half sizes, for
        // example 6.24 by 7.52 at progress 1 and scale 1.
        val innerRatio = progress * 0.8F
        val innerHalfWidth = halfWidth * innerRatio
        val innerHalfHeight = halfHeight * innerRatio
        drawScope.L(
            p1.s_2.d,
            Offset(centerX - innerHalfWidth, centerY - innerHalfHeight),
            Size(innerHalfWidth * 2.0F, innerHalfHeight * 2.0F),
        )
        val eyeRatio = b8.a_2.O(0.8F, 0.34F, progress) * innerRatio
        val eyeHalfWidth = halfWidth * eyeRatio
        val eyeHalfHeight = halfHeight * eyeRatio
        // Drawn last of the three, so it lies on top; its centre is raised by 0.5 times scale
        // times progress.
        drawScope.L(
            colorPrimary,
            Offset(
                x = centerX - eyeHalfWidth,
                y = centerY - 0.5F * scale * progress - eyeHalfHeight
            ),
            Size(eyeHalfWidth * 2.0F, eyeHalfHeight * 2.0F),
        )
    }

    // A corner radius equal to the half height rounds the ends fully; at scale 1 the bar is 15.8
    // by 3, and its centre rises from y 34.8 to 31.2 as progress goes from 0 to 1.
    val mouthHalfWidth = 7.9F * scale
    val mouthHalfHeight = 1.5F * scale
    val mouthY = (34.8F - 3.6F * progress) * scale
    val rotationDegrees = 15.0F * tilt * progress

    drawScope.withTransform({
        // 设置旋转中心
        rotate(rotationDegrees, Offset(centerX, mouthY))
    }) {
        drawScope.drawRoundRect(
            color = colorPrimary,
            topLeft = Offset(centerX - mouthHalfWidth, mouthY - mouthHalfHeight),
            size = Size(mouthHalfWidth * 2.0F, mouthHalfHeight * 2.0F),
            cornerRadius = CornerRadius(mouthHalfHeight, mouthHalfHeight)
        )
    }
}

fun drawBars(
    drawScope: DrawScope,
    cx: Float,
    scale: Float
) {
    // At scale 1 the box spans cx to cx plus 12.8 and y 57 to 71, centred at cx plus 6.4 and 64.
    val top = 57.0F * scale
    val right = 12.8F * scale + cx
    val bottom = 71.0F * scale
    val halfStrokeWidth = 1.4F * scale

    val width = right - cx
    val height = bottom - top

    drawScope.drawRoundRect(
        color = colorPink,
        topLeft = Offset(cx, top),
        size = Size(width, height),
        cornerRadius = CornerRadius(halfStrokeWidth, halfStrokeWidth)
    )

    val centerX = (cx + right) / 2.0F
    val centerY = (top + bottom) / 2.0F
    val strokeWidth = scale * 1.7F

    // The two lines cross at the box centre and reach every edge.
    drawScope.drawLine(colorCyan, Offset(centerX, top), Offset(centerX, bottom), strokeWidth)
    drawScope.drawLine(colorCyan, Offset(cx, centerY), Offset(right, centerY), strokeWidth)

    // Stroked last, so the outline covers the cross ends and the edge of the fill.
    drawScope.drawRoundRect(
        color = colorPrimary,
        topLeft = Offset(cx, top),
        size = Size(width, height),
        cornerRadius = CornerRadius(halfStrokeWidth, halfStrokeWidth),
        style = Stroke(width = 1.9F * scale)
    )
}
