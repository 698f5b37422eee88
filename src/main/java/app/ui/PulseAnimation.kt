/*
 * Drives two Animatable floats through a fixed sequence chosen by kind. Each animateTo suspends
 * until it finishes, so the steps run strictly one after another. Kind 0 springs scaleX to 1 and
 * then eases scaleY to 0 over 1100 ms. Other kinds grow both values to 1 and 1.08, pause, then
 * settle at 0.25 and 1.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class PulseAnimation(
    private val scaleX: Animatable<Float, AnimationVector1D>,
    private val scaleY: Animatable<Float, AnimationVector1D>,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0) {
            scaleX.animateTo(1f, spring(dampingRatio = 0.42f, stiffness = 420f))
            scaleY.animateTo(0f, tween(1100, easing = v.x_2.a))
        } else {
            scaleX.animateTo(1f, tween(450))
            scaleY.animateTo(1.08f, tween(450))
            // The pause holds the peak for 250 ms before shrinking begins.
            delay(250L)
            scaleX.animateTo(0.25f, tween(650))
            scaleY.animateTo(1f, tween(650))
        }
    }
}
