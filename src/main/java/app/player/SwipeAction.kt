/*
 * Moves one or two animated rows by a drag step's horizontal distance, snapping with no animation;
 * the second row moves only while its flag is true when the step runs.
 */
package app.player

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope

/**
 * One step of a two-row swipe (DragDistanceTracker): both rows follow the pointer's horizontal
 * move; the second row only while [secondEnabled] is set, as PlaybackLadderSync reads its flag.
 */
internal class SwipeAction(
    private val firstRow: Animatable<*, *>,
    private val delta: Offset,
    private val secondRow: Animatable<*, *>,
    private val secondEnabled: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val first = firstRow as Animatable<Float, AnimationVector1D>
        // snapTo jumps straight to the sum: a row at 120 with a step of -15 lands at 105. The
        // casts take both rows to hold Float values.
        first.snapTo(first.value + delta.x)
        // The flag is read at every step, so clearing it mid-drag stops the second row from the
        // next step on.
        if (secondEnabled.value) {
            val second = secondRow as Animatable<Float, AnimationVector1D>
            second.snapTo(second.value + delta.x)
        }
    }
}
