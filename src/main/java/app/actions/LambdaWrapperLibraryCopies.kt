/*
 * Per-frame step of a fling animation. On each frame it scrolls by the change in the animated
 * value since the last frame and stores the frame's velocity. If the scroll result differs from
 * the requested delta, it cancels the animation. The Ref holders in first and third carry the last
 * value and the velocity from one frame to the next.
 */
package app.actions

// Kind 1 of LambdaWrapper, moved out of LambdaWrapper.kt: a copy of Compose foundation's
// androidx.compose.foundation.gestures.DefaultFlingBehavior$performFling$2$1 (the fling's decay
// step), which the build takes from the library; no app code builds this kind.
class LambdaWrapper(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : (Any?) -> Any {

    /**
     * Only kind 1 does any work; every other kind returns Unit and leaves its arguments untouched.
     */
    override fun invoke(value: Any?): Any {
        return when (kind) {
            1 -> {
                val previous = value as androidx.compose.animation.core.AnimationScope<Float, androidx.compose.animation.core.AnimationVector1D>
                val velocityRef = third as Ref.FloatRef
                val initialV = first as Ref.FloatRef
                val flingCalculator = second as androidx.compose.foundation.gestures.ScrollScope
                val delta = (previous.value as Number).toFloat()
                // Difference since the last frame; initialV is updated to the current value so the
                // next call sees only the new delta.
                val consumed = delta - initialV.element
                initialV.element = (previous.value as Number).toFloat()
                // Example: the last frame's value was 12 and this frame's is 30, so 18 is passed
                // to scrollBy. If scrollBy returns 17, the gap of 1 is more than 0.5, so the
                // animation is cancelled.
                val remaining = flingCalculator.scrollBy(consumed)
                // The velocity is written on every frame, so after the animation stops the holder
                // keeps the last frame's velocity.
                velocityRef.element = (previous.velocity as Number).toFloat()
                // A gap over half a pixel between the delta and what the fling calculator returned
                // triggers previous.a(), ending the animation early.
                if (abs(consumed - remaining) > 0.5f) {
                    previous.cancelAnimation()
                }
                Unit
            }
            else -> Unit
        }
    }
}
