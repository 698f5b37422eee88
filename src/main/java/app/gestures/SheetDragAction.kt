/*
 * Moves a card with the finger during a drag, one pointer event at a time.
 */
package app.gestures

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A drag's move on a dismissable card (DragPointerInputHandler's step [kind] 10): the change is consumed, the
 * card counts as dragged ([dragging]) and its [offset] follows the finger without animation.
 */
class SheetDragAction(
    private val scope: CoroutineScope,
    private val dragging: MutableState<Any?>,
    private val offset: Animatable<Float, AnimationVector1D>,
    val kind: Int,
) : (PointerInputChange, Offset) -> Unit {
    override fun invoke(change: PointerInputChange, dragAmount: Offset) {
        // Consuming the change keeps parent scrollers and other gesture detectors from acting on
        // the same movement.
        change.consume()
        dragging.value = true
        // Only the vertical part of the drag is applied; snapTo suspends, hence the launch, and it
        // stops any running animation on the offset, so the card does not pull against the finger.
        scope.launch { offset.snapTo(offset.value + dragAmount.y) }
    }
}
