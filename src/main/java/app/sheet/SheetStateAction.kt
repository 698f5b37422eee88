/*
 * Launches one coroutine that animates the card's offset back to 0 with the default spring, and
 * sets [dragging] to false only after that animation returns, so invoke itself returns at once.
 */
package app.sheet

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A cancelled drag on a dismissable card (DragPointerInputHandler's step [kind] 11): it never dismisses, whatever
 * the distance; the card springs back to its place, and only then is [dragging] cleared.
 */
class SheetStateAction(
    private val scope: CoroutineScope,
    private val dragging: MutableState<Any?>,
    private val offset: Animatable<Float, AnimationVector1D>,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // animateTo suspends until the card is home; if the coroutine is cancelled first, the
            // next line never runs and dragging stays set.
            offset.animateTo(0f)
            dragging.value = false
        }
    }
}
