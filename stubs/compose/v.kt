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
import androidx.compose.animation.core.tween

typealias d_2 = androidx.compose.animation.core.Animatable<Float, androidx.compose.animation.core.AnimationVector1D>

object x_2 {
    @JvmField val a: Easing = FastOutSlowInEasing
    @JvmField val b: Easing = LinearOutSlowInEasing
    @JvmField val c: Easing = FastOutLinearInEasing
    @JvmField val d: Easing = LinearEasing
}

object e_2 {
    @JvmStatic fun a(initialValue: Float): d_2 = androidx.compose.animation.core.Animatable(initialValue)
    @JvmStatic fun <T> s(durationMillis: Int, delayMillis: Int, easing: Easing?, default: Int): TweenSpec<T> =
        tween(if (default and 1 != 0) 300 else durationMillis, if (default and 2 != 0) 0 else delayMillis,
            if (default and 4 != 0 || easing == null) FastOutSlowInEasing else easing)
}
