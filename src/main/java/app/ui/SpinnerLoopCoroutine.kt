/*
 * Coroutine loops that drive a single-value Animatable: one replays a 640 ms 0 → 1 sweep after
 * every 2400 ms pause, and the other either spins in whole turns or eases to the next full turn.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.spinnerLoopCycle(
  once: Boolean,
  angle: Animatable<Float, AnimationVector1D>,
) {
  if (once) return
  if (!isActive) return
  // The first sweep waits 2400 ms as well, so nothing moves right after the call.
  delay(2400L)
  while (true) {
    angle.animateTo(1f, tween(durationMillis = 640, easing = LinearEasing))
    angle.snapTo(0f)
    if (!isActive) break
    delay(2400L)
  }
}

internal suspend fun CoroutineScope.spinnerLoopSpin(
  once: Boolean,
  angle: Animatable<Float, AnimationVector1D>,
) {
  if (once) {
    while (isActive) {
      // Each target is relative to the current value, so the value keeps growing by 360 on every
      // 720 ms pass.
      angle.animateTo(
        targetValue = angle.value + 360f,
        animationSpec = tween(durationMillis = 720, easing = LinearEasing),
      )
    }
    return
  }
  // Settle on the next full turn.
  if (angle.value % 360f == 0f) return
  // For example, 400 rounds up to 2 turns, so the target is 720.
  val target = ceil(angle.value / 360f) * 360f
  angle.animateTo(target, tween(durationMillis = 420, easing = FastOutSlowInEasing))
}
