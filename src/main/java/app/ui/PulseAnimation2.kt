/*
 * Runs one of several scripted animations on a shared Animatable, chosen by variant and by
 * active.value, which is read once at the start of each call. Variants 0, 2 and 4 are press
 * scripts: when active, the value steps quickly to about 0.15 and then rises linearly to 1 over
 * 910 ms; when inactive, it springs back to 0. Variants 1 and 3 loop the value from 0 to 1 every
 * second while active. Any other variant eases to 1 over 3000 ms, or snaps to 0. A change to
 * active has effect only when invoke is called again.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class PulseAnimation2(
    val animatable: Animatable<Float, AnimationVector1D>,
    val active: MutableState<Boolean>,
    val variant: Int
) {
    /**
     * Suspends until the chosen script ends; the looping scripts never end by themselves and stop
     * only when the calling coroutine is cancelled.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 -> {
                if (!active.value) {
                    animatable.animateTo(0f, spring(0.45f, 420f))
                } else {
                    animatable.animateTo(0.16f, tween(90, easing = FastOutSlowInEasing))
                    animatable.animateTo(1f, tween(910, easing = LinearEasing))
                }
            }

            1 -> {
                // When inactive it returns without touching the value, which keeps whatever the
                // loop last reached.
                if (!active.value) return
                animatable.snapTo(0f)
                animatable.animateTo(1f, infiniteRepeatable(animation = tween(1000, easing = LinearEasing)))
            }

            2 -> {
                if (!active.value) {
                    // Matches variant 0 except for the library's medium-bouncy damping, a
                    // stiffness of 460 and a first target of 0.15.
                    animatable.animateTo(0f, spring(Spring.DampingRatioMediumBouncy, 460f))
                } else {
                    animatable.animateTo(0.15f, tween(90, easing = FastOutSlowInEasing))
                    animatable.animateTo(1f, tween(910, easing = LinearEasing))
                }
            }

            3 -> {
                if (!active.value) return
                animatable.snapTo(0f)
                animatable.animateTo(1f, infiniteRepeatable(animation = tween(1000, easing = LinearEasing)))
            }

            4 -> {
                if (!active.value) {
                    // A damping of 0.55 overshoots slightly less than the 0.45 of variant 0.
                    animatable.animateTo(0f, spring(0.55f, 420f))
                } else {
                    animatable.animateTo(0.15f, tween(90, easing = FastOutSlowInEasing))
                    animatable.animateTo(1f, tween(910, easing = LinearEasing))
                }
            }

            else -> {
                if (active.value) {
                    animatable.animateTo(1f, tween(durationMillis = 3000, easing = LinearEasing))
                } else {
                    // Resets at once, with no animation, unlike the springs of the press scripts.
                    animatable.snapTo(0f)
                }
            }
        }
    }
}
