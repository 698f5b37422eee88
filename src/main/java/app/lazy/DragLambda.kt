/*
 * Runs each animation frame to move a LazyState toward the offset in direction, keeping progress
 * in Ref cells shared with the caller across frames. Unless the state is already at the target, a
 * frame clamps the animated value and feeds its new portion to estimateDelta. It then may snap
 * past the bound, or throw DragCancelledException once at the target.
 */
package app.lazy

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import app.scroll.LazyState
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * velocityRef keeps the animated value already applied, stepCounter is only read here, and
 * decayState is only passed on inside the thrown exception.
 */
class DragLambda(
    private val animationState: LazyState,
    private val direction: Int,
    private val threshold: Float,
    private val velocityRef: Ref.FloatRef,
    private val dragging: Ref.BooleanRef,
    private val reverse: Boolean,
    private val tolerance: Float,
    private val stepCounter: Ref.IntRef,
    private val maxOffset: Int,
    private val decayState: Ref.ObjectRef<AnimationState<Float, AnimationVector1D>>,
) : Lambda<Unit>(1), (AnimationScope<Float, AnimationVector1D>) -> Unit {

    override fun invoke(dragScope: AnimationScope<Float, AnimationVector1D>) {
        val state = animationState
        val dir = direction
        val c = isAtTarget(state, dir)
        val rev = reverse
        if (!c) {
            var g = threshold
            val floatValue = dragScope.value
            // Keep the animated value from running past the threshold
            if (if (g > 0f) !(floatValue > g) else !(floatValue < g)) {
                g = floatValue
            }
            val estimateDelta = state.estimateDelta(g - velocityRef.element)
            if (!isAtTarget(state, dir) && !isPastBound(rev, state, dir)) {
                // If estimateDelta returns anything but the requested delta, the frame cancels,
                // clears dragging and returns before the bound checks at the end.
                if (g - velocityRef.element != estimateDelta) {
                    dragScope.cancelAnimation()
                    dragging.element = false
                    return
                }
                // Same as storing g: with 10 stored and g = 25, the delta of 15 makes the stored
                // value 25.
                velocityRef.element += g - velocityRef.element
                val k = tolerance
                if (rev) {
                    if (dragScope.value > k) {
                        dragScope.cancelAnimation()
                    }
                } else if (dragScope.value < -k) {
                    dragScope.cancelAnimation()
                }
                val m = maxOffset
                val l = stepCounter
                // After a few passes, jump close to the target instead of scrolling the whole way
                if (rev) {
                    // Direction 500, endOffset 100 and maxOffset 200 give a gap of 400, which is
                    // above 200, so scrollBy gets 300.
                    if (l.element >= 2 && dir - state.endOffset() > m) {
                        state.scrollBy(dir - m)
                    }
                } else if (l.element >= 2 && state.startOffset() - dir > m) {
                    state.scrollBy(m + dir)
                }
            }
        }
        if (isPastBound(rev, state, dir)) {
            state.scrollBy(dir)
            dragging.element = false
            dragScope.cancelAnimation()
        } else if (isAtTarget(state, dir)) {
            val b = state.indexForOffset(dir)
            throw DragCancelledException(b, decayState.element)
        }
    }
}
