/*
 * Decides, when a swipe on a card ends, whether the card is dismissed or returned, and runs that
 * animation in the given coroutine scope.
 */
package app.gestures

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * The end of a swipe on a dismissable card (DragPointerInputHandler), as the update nudge's card does it: dragged
 * 35 % of 260 dp or more, the card shrinks to nothing ([scale] to 0) and then [onDismiss] runs; short of that it
 * springs back to its place. [dragging] is cleared once the animation is over, so a tap during it is still ignored.
 */
class DragEndHandler(
    private val offset: Animatable<Float, AnimationVector1D>,
    /** The screen's density, pixels to the dp (the pointer scope's). */
    private val density: Float,
    private val scope: CoroutineScope,
    private val dragging: MutableState<Any?>,
    private val onDismiss: () -> Unit,
    private val scale: Animatable<Float, AnimationVector1D>,
) : () -> Unit {
    override fun invoke() {
        // The limit follows density: at density 2 it is 520 px, so an offset of 182 px or more
        // (0.35 × 520) dismisses.
        val limitPx = 260f * density
        scope.launch {
            // abs makes drags in both directions count alike; an offset of -200 at density 2 gives
            // about 0.385, which dismisses.
            if (abs(offset.value) / limitPx >= 0.35f) {
                scale.animateTo(0f)
                // animateTo suspends until the shrink ends, so onDismiss runs only after the card
                // has vanished.
                onDismiss()
            } else {
                offset.animateTo(0f)
            }
            // If the scope is cancelled during either animation, this line is not reached and
            // dragging keeps its last value.
            dragging.value = false
        }
    }
}
