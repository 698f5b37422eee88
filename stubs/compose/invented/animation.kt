// Stands for androidx.compose.animation.core under the invented package `animation`, in the lowered forms the age
// section calls: AnimateAsState.animateFloat animateFloatAsState(targetValue, animationSpec, label) with its $default
// mask; InfiniteTransitions rememberTransition rememberInfiniteTransition(label), tween(durationMillis, delayMillis,
// easing) and repeatable infiniteRepeatable(animation, repeatMode) with their $default masks, animateValue
// InfiniteTransition.animateFloat(initialValue, targetValue, animationSpec, label).
@file:Suppress("unused", "UNCHECKED_CAST")

package animation

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DurationBasedAnimationSpec
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

object AnimateAsState {
    /** $default 2 animationSpec, 4 visibilityThreshold, 16 finishedListener (label given). */
    @JvmStatic fun animateFloat(targetValue: Float, animationSpec: AnimationSpec<Float>?, label: String, composer: Composer,
        changed: Int, default: Int): State<Float> {
        var state: State<Float>? = null
        val c: @Composable () -> Unit = {
            state = if (default and 2 == 0 && animationSpec != null)
                androidx.compose.animation.core.animateFloatAsState(targetValue, animationSpec, label = label)
            else androidx.compose.animation.core.animateFloatAsState(targetValue, label = label)
        }
        (c as (Composer, Int) -> Unit)(composer, 0)
        return state!!
    }
}

/**
 * infiniteRepeatable gets no initialStartOffset here, so repeatable always starts at the library's
 * zero offset, whatever bit 4 of its $default holds.
 */
object InfiniteTransitions {
    @JvmStatic fun rememberTransition(label: String, composer: Composer, changed: Int): InfiniteTransition {
        var transition: InfiniteTransition? = null
        val c: @Composable () -> Unit = { transition = androidx.compose.animation.core.rememberInfiniteTransition(label) }
        (c as (Composer, Int) -> Unit)(composer, 0)
        return transition!!
    }
    /** $default 2 delayMillis, 4 easing. */
    @JvmStatic fun tween(durationMillis: Int, delayMillis: Int, easing: Easing?, default: Int): DurationBasedAnimationSpec<Float> =
        androidx.compose.animation.core.tween(durationMillis, if (default and 2 != 0) 0 else delayMillis,
            if (default and 4 != 0 || easing == null) FastOutSlowInEasing else easing)
    /** $default 2 repeatMode, 4 initialStartOffset. */
    @JvmStatic fun repeatable(animation: DurationBasedAnimationSpec<Float>, repeatMode: RepeatMode, default: Int): InfiniteRepeatableSpec<Float> =
        androidx.compose.animation.core.infiniteRepeatable(animation, if (default and 2 != 0) RepeatMode.Restart else repeatMode)
    @JvmStatic fun animateValue(transition: InfiniteTransition, initialValue: Float, targetValue: Float,
        animationSpec: InfiniteRepeatableSpec<Float>, label: String, composer: Composer, changed: Int, default: Int): State<Float> {
        var state: State<Float>? = null
        val c: @Composable () -> Unit = { state = transition.animateFloat(initialValue, targetValue, animationSpec, label) }
        (c as (Composer, Int) -> Unit)(composer, 0)
        return state!!
    }
}
