/*
 * Turns a fling into a decay animation that starts at 0 with the given velocity, and hands each
 * frame's change in value to scrollBy. It stops early once scrolling absorbs less than the delta,
 * and returns the velocity still left.
 */
package app.ui

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.animateDecay
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollScope
import kotlin.math.abs

internal class AnimateDecayer(
    private val animationSpec: DecayAnimationSpec<Float>
) : FlingBehavior {

    override suspend fun ScrollScope.performFling(initialVelocity: Float): Float {
        if (abs(initialVelocity) < 1f) {
            return initialVelocity
        }
        var velocityLeft = initialVelocity
        var lastValue = 0f
        AnimationState(initialValue = 0f, initialVelocity = initialVelocity)
            .animateDecay(animationSpec, sequentialAnimation = false) {
                // Each frame scrolls by the change since the last frame: values 0, 12, 30 give
                // deltas 12 and 18.
                val delta = value - lastValue
                lastValue = value
                val consumed = scrollBy(delta)
                velocityLeft = velocity
                // At the grid's start or end the scroll is not taken: the fling stops there.
                if (abs(delta - consumed) > 0.5f) cancelAnimation()
            }
        // A full decay leaves close to zero here; a cancelled one leaves the velocity of the last
        // frame.
        return velocityLeft
    }
}
