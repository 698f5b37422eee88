// Stands for androidx.compose.animation.core under the obfuscator's names in package v: x_2 the easings
// (a FastOutSlowIn, b LinearOutSlowIn, c FastOutLinearIn, d Linear), e_2.s tween with its $default mask
// (1 durationMillis, 2 delayMillis, 4 easing), e_2.a Animatable(Float); d_2 the float Animatable.
@file:Suppress("unused")

package v

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween

typealias d_2 = androidx.compose.animation.core.Animatable<Float, androidx.compose.animation.core.AnimationVector1D>

object x_2 {
    @JvmField val a: Easing = FastOutSlowInEasing
    @JvmField val b: Easing = LinearOutSlowInEasing
    @JvmField val c: Easing = FastOutLinearInEasing
    @JvmField val d: Easing = LinearEasing
}

object e_2 {
    // n exponentialDecay() with its $default mask (the grids' fling decay, AdaptiveGridContent)
    @JvmStatic fun n(default: Int): androidx.compose.animation.core.DecayAnimationSpec<Float> = androidx.compose.animation.core.exponentialDecay()
    @JvmStatic fun a(initialValue: Float): d_2 = androidx.compose.animation.core.Animatable(initialValue)
    @JvmStatic fun <T> s(durationMillis: Int, delayMillis: Int, easing: Easing?, default: Int): TweenSpec<T> =
        tween(if (default and 1 != 0) 300 else durationMillis, if (default and 2 != 0) 0 else delayMillis,
            if (default and 4 != 0 || easing == null) FastOutSlowInEasing else easing)
    // q rememberInfiniteTransition(label), lowered; p infiniteRepeatable(animation, repeatMode) with its $default
    // mask (2 repeatMode, 4 initialStartOffset); g InfiniteTransition.animateFloat(initialValue, targetValue,
    // animationSpec, label), lowered, the transition first.
    @JvmStatic fun q(label: String, composer: androidx.compose.runtime.Composer, changed: Int): androidx.compose.animation.core.InfiniteTransition {
        val c: @androidx.compose.runtime.Composable () -> androidx.compose.animation.core.InfiniteTransition =
            { androidx.compose.animation.core.rememberInfiniteTransition(label) }
        @Suppress("UNCHECKED_CAST")
        return (c as (androidx.compose.runtime.Composer, Int) -> androidx.compose.animation.core.InfiniteTransition)(composer, 0)
    }
    /**
     * No initialStartOffset is taken, so the repeat always starts at the library's default zero
     * offset, whatever mask bit 4 says.
     */
    @JvmStatic fun <T> p(animation: androidx.compose.animation.core.DurationBasedAnimationSpec<T>,
        repeatMode: androidx.compose.animation.core.RepeatMode, default: Int): androidx.compose.animation.core.InfiniteRepeatableSpec<T> =
        androidx.compose.animation.core.infiniteRepeatable(animation,
            if (default and 2 != 0) androidx.compose.animation.core.RepeatMode.Restart else repeatMode)
    @JvmStatic fun g(transition: androidx.compose.animation.core.InfiniteTransition, initialValue: Float, targetValue: Float,
        animationSpec: androidx.compose.animation.core.InfiniteRepeatableSpec<Float>, label: String,
        composer: androidx.compose.runtime.Composer, changed: Int, default: Int): androidx.compose.runtime.State<Float> {
        val c: @androidx.compose.runtime.Composable () -> androidx.compose.runtime.State<Float> =
            { transition.animateFloat(initialValue, targetValue, animationSpec, label) }
        @Suppress("UNCHECKED_CAST")
        return (c as (androidx.compose.runtime.Composer, Int) -> androidx.compose.runtime.State<Float>)(composer, 0)
    }
    /** spring(dampingRatio, stiffness, visibilityThreshold) with its $default mask (1 dampingRatio, 2 stiffness, 4 threshold). */
    @JvmStatic fun r(dampingRatio: Float, stiffness: Float, visibilityThreshold: Float?, default: Int): androidx.compose.animation.core.SpringSpec<Float> =
        androidx.compose.animation.core.spring(if (default and 1 != 0) androidx.compose.animation.core.Spring.DampingRatioNoBouncy else dampingRatio,
            if (default and 2 != 0) androidx.compose.animation.core.Spring.StiffnessMedium else stiffness, if (default and 4 != 0) null else visibilityThreshold)
}

/** animateFloatAsState(targetValue, animationSpec, label) under f_2.b, lowered; the app's build dropped
 *  visibilityThreshold and finishedListener, the $default bits still count them (2 animationSpec, 8 label). */
object f_2 {
    @JvmStatic fun b(targetValue: Float, animationSpec: androidx.compose.animation.core.AnimationSpec<Float>?, label: String,
        composer: androidx.compose.runtime.Composer, changed: Int, default: Int): androidx.compose.runtime.State<Float> {
        val c: @androidx.compose.runtime.Composable () -> androidx.compose.runtime.State<Float> = {
            androidx.compose.animation.core.animateFloatAsState(targetValue,
                if (default and 2 == 0 && animationSpec != null) animationSpec else androidx.compose.animation.core.spring(),
                label = if (default and 8 == 0) label else "FloatAnimation")
        }
        @Suppress("UNCHECKED_CAST")
        return (c as (androidx.compose.runtime.Composer, Int) -> androidx.compose.runtime.State<Float>)(composer, 0)
    }
}

/** Animatable.value under the obfuscator's name d. */
fun <T, V : androidx.compose.animation.core.AnimationVector> androidx.compose.animation.core.Animatable<T, V>.d(): T = value
// Animatable's members under the obfuscator's names, called from compiled suspend code with the continuation:
// e snapTo(targetValue) (the continuation first, as the app's build passes it).
fun <T, V : androidx.compose.animation.core.AnimationVector> androidx.compose.animation.core.Animatable<T, V>.e(
    continuation: kotlin.coroutines.Continuation<*>, targetValue: T): Any? {
    val call: suspend () -> Any? = { snapTo(targetValue) }
    @Suppress("UNCHECKED_CAST")
    return (call as (kotlin.coroutines.Continuation<Any?>) -> Any?)(continuation as kotlin.coroutines.Continuation<Any?>)
}
/** animate(initialValue, targetValue, initialVelocity, animationSpec, block) under e_2.e, its $default form with the
 *  continuation (4 initialVelocity, 8 animationSpec); the app's build dropped initialVelocity. */
fun e_2.e(initialValue: Float, targetValue: Float, animationSpec: androidx.compose.animation.core.AnimationSpec<Float>?,
    block: Function2<*, *, *>, continuation: kotlin.coroutines.Continuation<*>, default: Int): Any? {
    @Suppress("UNCHECKED_CAST")
    val call: suspend () -> Any? = {
        androidx.compose.animation.core.animate(initialValue, targetValue, 0f,
            if (default and 8 != 0 || animationSpec == null) androidx.compose.animation.core.spring() else animationSpec,
            block as (Float, Float) -> Unit)
    }
    @Suppress("UNCHECKED_CAST")
    return (call as (kotlin.coroutines.Continuation<Any?>) -> Any?)(continuation as kotlin.coroutines.Continuation<Any?>)
}
/** Animatable.animateTo(targetValue, animationSpec, initialVelocity, block) in its $default form with the continuation
 *  (2 animationSpec, 4 initialVelocity, 8 block); the app's build passes one null for the two it leaves out. */
fun <T, V : androidx.compose.animation.core.AnimationVector> androidx.compose.animation.core.Animatable<T, V>.c(
    targetValue: T, animationSpec: androidx.compose.animation.core.AnimationSpec<T>?, block: Function1<*, *>?,
    continuation: kotlin.coroutines.Continuation<*>, default: Int): Any? {
    // The fallback spring() has no visibility threshold, whereas the library's default spec for
    // animateTo is a spring carrying the Animatable's own threshold, so a defaulted animation can
    // settle at a different point here.
    @Suppress("UNCHECKED_CAST")
    val call: suspend () -> Any? = {
        animateTo(targetValue, if (default and 2 != 0 || animationSpec == null) androidx.compose.animation.core.spring() else animationSpec,
            velocity, if (default and 8 != 0) null else block as (androidx.compose.animation.core.Animatable<T, V>.() -> Unit)?)
    }
    @Suppress("UNCHECKED_CAST")
    return (call as (kotlin.coroutines.Continuation<Any?>) -> Any?)(continuation as kotlin.coroutines.Continuation<Any?>)
}
/** exponentialDecay(frictionMultiplier) under e_2.n, the decay spec a fling behaviour is built from; the call passes the
 *  friction multiplier as a whole number. */
fun e_2.n(frictionMultiplier: Int): androidx.compose.animation.core.DecayAnimationSpec<Float> =
    androidx.compose.animation.core.exponentialDecay(frictionMultiplier.toFloat())
