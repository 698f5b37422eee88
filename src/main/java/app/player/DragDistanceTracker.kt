/*
 * Acts as a pointer-change handler that adds the absolute x and y movement to a shared distance.
 * Once that distance reaches swipeThreshold, it consumes this change and every later one and
 * launches a SwipeAction with each change's delta.
 */
package app.player

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.positionChange
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs

internal class DragDistanceTracker(
    private val totalDistance: Ref.FloatRef,
    private val consumed: Ref.BooleanRef,
    private val swipeThreshold: Float,
    private val scope: CoroutineScope,
    private val onSwipeLeft: Animatable<*, *>,
    private val onSwipeRight: Animatable<*, *>,
    private val pendingState: MutableState<Boolean>,
) : (PointerInputChange) -> Unit {
    override fun invoke(input: PointerInputChange) {
        val delta = input.positionChange()
        totalDistance.element += abs(delta.x) + abs(delta.y)
        // Below the threshold the change is left unconsumed for other handlers. For example,
        // threshold 24 with deltas (10,5) then (3,8) gives 15, then 26, and the second change
        // triggers.
        if (!consumed.element && totalDistance.element < swipeThreshold) return
        consumed.element = true
        input.consume()
        scope.launch(block = SwipeAction(onSwipeLeft, delta, onSwipeRight, pendingState))
    }
}
