/*
 * Runs one of several fixed animations on a Float Animatable, picked by an integer step, and wraps
 * that call as a function object that takes a scope and a continuation. Steps 1 to 4 wait 60, 120,
 * 220 and 340 ms first, so starting them together staggers their motion; any step outside 0 to 9
 * does a press-like dip and rebound.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal suspend fun Animatable<Float, AnimationVector1D>.animationSequence(step: Int) {
    when (step) {
        0 -> {
            // The target is relative to the current value: from 90 the spring runs to 450, so each
            // call adds a full turn.
            val target = value + 360f
            animateTo(target, spring(dampingRatio = 0.60f, stiffness = 160f))
        }

        1 -> {
            delay(60)
            animateTo(1f, spring(dampingRatio = 0.72f, stiffness = 117f))
        }

        2 -> {
            delay(120)
            animateTo(1f, spring(dampingRatio = 0.62f, stiffness = 305f))
        }

        3 -> {
            delay(220)
            animateTo(1f, spring(dampingRatio = 0.62f, stiffness = 305f))
        }

        4 -> {
            delay(340)
            // This is a pulse of 180 ms up to 1 and 180 ms back to 0, or 360 ms in total after the
            // delay.
            animateTo(1f, tween(durationMillis = 180, easing = LinearEasing))
            animateTo(0f, tween(durationMillis = 180, easing = LinearEasing))
        }

        5, 6 -> {
            animateTo(0f)
        }

        7, 8 -> {
            // These steps drive an Offset animatable back to the origin.
            @Suppress("UNCHECKED_CAST")
            (this as Animatable<Offset, AnimationVector2D>).animateTo(Offset.Zero, spring(dampingRatio = 0.70f))
        }

        9 -> {
            animateTo(0f, tween(durationMillis = 220))
        }

        else -> {
            // The value shrinks to 0.86 in 90 ms, then a stiff, underdamped spring overshoots 1
            // before it settles.
            animateTo(0.86f, tween(durationMillis = 90))
            animateTo(1f, spring(dampingRatio = 0.45f, stiffness = 1500f))
        }
    }
}

/** animationSequence(step) on animatable as the coroutine block the Java launchers build (the completion is null there). */
class AnimationSequence(
    private val step: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val animatable: Animatable<Float, AnimationVector1D>,
) : Function2<CoroutineScope, Continuation<*>, Any?> {
    /**
     * The scope is not used; the suspend block is called directly with the given continuation, and
     * its result is returned unchanged.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<*>): Any? {
        val block: suspend () -> Unit = { animatable.animationSequence(step) }
        @Suppress("UNCHECKED_CAST")
        return (block as (Continuation<Unit>) -> Any?)(continuation as Continuation<Unit>)
    }
}
