/*
 * Draws an animated loading figure with a caption under it that changes on a timer. A frame-clock
 * loop yields an angle that repeats every 3200 ms. That angle drives the body's wobble, the
 * drifting shapes in AnimatedDots and the dimming of both Dot ovals. A separate effect adds a 640
 * ms tilt, then pauses 2400 ms. LoadingPhrases stacks the figure above text that cross-fades
 * through four string resources.
 */
@file:JvmName("LoadingIndicator")

package app.ui

import app.theme.Palette.ink as OutlineColor
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameMillis
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.synerel.bombom.R
import kotlin.math.PI
import kotlin.math.sin
import kotlinx.coroutines.delay

const val initialPhase: Int = 0

internal val loadingColor: Color = Color(0xFFFFC740)

@Composable
internal fun LoadingContent(phase: Int = initialPhase) {
  // On each frame the clock's milliseconds map onto [0, 2π). At frame 1600 the angle is 1600 /
  // 3200 · 2π = π. It drops back to 0 each time the millis cross a multiple of 3200.
  val angle by produceState(0f) {
    val duration = 3200
    while (true) {
      withFrameMillis { frame -> value = (frame % duration) / duration.toFloat() * PI.toFloat() * 2f }
    }
  }
  val spin = remember { Animatable(0f) }
  // The effect is keyed on phase, so a new phase cancels the loop and restarts it from the current
  // spin value. Each round runs spin from 0 to 1, snaps back and then waits 2400 ms.
  LaunchedEffect(phase) {
    while (true) {
      spin.animateTo(1f, tween(durationMillis = 640, easing = LinearEasing))
      spin.snapTo(0f)
      delay(2400)
    }
  }
  // The rotation is in degrees: a ±7 wobble minus a hump of sin(π·spin)·24. At spin = 0.5 the body
  // tilts a further 24 degrees, and it returns by spin = 1.
  val spin2 = sin(angle * 2.6f) * -7f - (sin(PI * spin.value) * 24.0).toFloat()
  // The scale breathes between 0.965 and 1.035, a quarter period ahead of the rotation wobble.
  val spin3 = sin(angle * 2.6f + PI.toFloat() / 2f) * .035f + 1f
  // The body sways ±4 pixels sideways, because graphicsLayer translation is in pixels, at half the
  // wobble's rate.
  val spin4 = sin(angle * 1.3f) * 4f
  // Eyes close briefly near the end of each 3.2 cycle.
  val glowMove = (angle % 3.2f) / 3.2f
  // glowMove passes 0.94 once angle % 3.2 exceeds 3.008. For example, angle 3.1 gives 0.969, which
  // dims both Dot ovals to alpha 0.12.
  val spin5 = if (glowMove > .94f) .12f else 1f
  Box(
    Modifier.size(160.dp),
    contentAlignment = Alignment.Center,
  ) {
    // AnimatedDots is emitted first, so its shapes are drawn beneath the body. Each shape is
    // centered in this 160 dp box and then offset.
    AnimatedDots(angle)
    Box(
      Modifier
        .size(width = 118.dp, height = 104.dp)
        .graphicsLayer {
          scaleX = spin3
          scaleY = spin3
          translationX = spin4
          rotationZ = spin2
        },
    ) {
      Box(
        Modifier
          .fillMaxSize()
          .shadow(14.dp, RoundedCornerShape(30.dp), ambientColor = OutlineColor, spotColor = OutlineColor)
          .background(loadingColor, RoundedCornerShape(30.dp))
          .border(6.dp, OutlineColor, RoundedCornerShape(30.dp)),
      )
      Box(
        Modifier
          .align(Alignment.Center)
          .offset(x = (-28).dp, y = (-26).dp)
          .graphicsLayer { rotationZ = -20f }
          .size(width = 26.dp, height = 8.dp)
          .background(Color.White.copy(alpha = 0.55f), RoundedCornerShape(4.dp)),
      )
      Row(
        Modifier
          .align(Alignment.Center)
          .offset(y = (-14).dp),
        horizontalArrangement = Arrangement.spacedBy(22.dp),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        Dot(spin5)
        Dot(spin5)
      }
      // A start of 0 and a sweep of 180 cover the lower half of the 30 × 32 dp oval. useCenter
      // closes the arc into a filled half-disc.
      Canvas(
        Modifier
          .align(Alignment.Center)
          .offset(x = 3.dp, y = 16.dp)
          .size(width = 30.dp, height = 32.dp),
      ) {
        drawArc(color = OutlineColor, startAngle = 0f, sweepAngle = 180f, useCenter = true)
      }
    }
  }
}

@Composable
fun AnimatedDots(angle: Float) {
    // Maps sin's [-1, 1] onto an alpha in [0, 1], so the first circle fades fully in and fully
    // out.
    val fraction = (sin(3.1f * angle) + 1f) / 2f
    Canvas(
      Modifier
        .offset(x = 70.dp, y = (-64).dp)
        .size(26.dp)
        .graphicsLayer { alpha = fraction },
    ) {
        drawCircle(Color.White)
    }
    Canvas(
      Modifier
        .offset(x = (-74).dp, y = (sin(1.9f * angle) * 6f + 10f).dp)
        .size(width = 22.dp, height = 12.dp)
        .graphicsLayer { rotationZ = sin(angle) * 8f },
    ) {
        drawOval(Color.White)
    }
    Canvas(
      Modifier
        .offset(x = 64.dp, y = (sin(2.2f * angle + 1f) * 5f + 58f).dp)
        .size(20.dp),
    ) {
        drawCircle(Color.White)
    }
}

/**
 * CircleShape on this non-square 11 × 13 box gives a rounded pill rather than a circle. The alpha
 * is applied in a layer, so the fill fades as a whole.
 */
@Composable
fun Dot(alpha: Float) = Box(
  Modifier
    .size(width = 11.dp, height = 13.dp)
    .graphicsLayer { this.alpha = alpha }
    .background(OutlineColor, CircleShape),
)

@Composable
fun LoadingPhrases(modifier: Modifier = Modifier) {
  var dot by remember { mutableIntStateOf(0) }
  val dot2 = listOf(
    R.string.loading_phrase1,
    R.string.loading_phrase2,
    R.string.loading_phrase3,
    R.string.loading_phrase4,
  )
  LaunchedEffect(Unit) {
    while (true) {
      delay(2200)
      // Each 2200 ms step adds one, modulo the list size of 4, giving 0, 1, 2, 3, 0.
      dot = (dot + 1) % dot2.size
    }
  }
  Column(
    modifier
      .fillMaxSize()
      .padding(vertical = 40.dp),
    verticalArrangement = Arrangement.spacedBy(26.dp),
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    LoadingContent()
    AnimatedContent(
      targetState = dot,
      transitionSpec = { fadeIn() togetherWith fadeOut() },
      label = "loadingPhrase",
    ) {
      // The text uses the lambda's own index rather than dot, so the outgoing text keeps its old
      // phrase while it fades.
      Text(text = stringResource(dot2[it]))
    }
  }
}
