/*
 * Handles one drag gesture over two offset animatables. After a real drag, an offset beyond 18% of
 * its bounds' span sets or clears a flag. Both offsets then animate back to zero with the shared
 * spec, and the secondary pair is only judged while enabledFlag is true.
 */
package app.player

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.drag
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PlaybackLadderSync(
    private val upperBound: Float,
    private val lowerBound: Float,
    private val primaryOffset: Animatable<Float, AnimationVector1D>,
    private val secondaryUpperBound: Float,
    private val secondaryLowerBound: Float,
    private val secondaryOffset: Animatable<Float, AnimationVector1D>,
    private val scope: CoroutineScope,
    private val tolerance: Float,
    private val enabledFlag: MutableState<Boolean>,
    private val primaryFlag: MutableState<Boolean>,
    private val secondaryFlag: MutableState<Boolean>,
    private val dispatcher: AnimationSpec<Float>
) {
    suspend operator fun AwaitPointerEventScope.invoke() {
        // requireUnconsumed = false lets the gesture start even if another handler already
        // consumed the down event.
        val down = awaitFirstDown(requireUnconsumed = false)
        val dragged = Ref.BooleanRef()
        val dragDistance = Ref.FloatRef()
        // The refs are shared with the tracker so it can report whether a drag happened and how
        // far it went.
        drag(
            down.id,
            DragDistanceTracker(
                dragDistance,
                dragged,
                tolerance,
                scope,
                primaryOffset,
                secondaryOffset,
                enabledFlag
            )
        )
        // When no drag was recorded, the method returns early: flags stay the same and no
        // return-to-zero animation starts.
        if (!dragged.element) {
            return
        }
        // A drag past 18% of the range flips the flag; shorter drags leave it unchanged.
        val primaryThreshold = 0.18f * (upperBound - lowerBound)
        val primaryValue = primaryOffset.value
        when {
            primaryValue < -primaryThreshold -> primaryFlag.value = true
            primaryValue > primaryThreshold -> primaryFlag.value = false
        }
        if (enabledFlag.value) {
            val secondaryThreshold =
                0.18f * (secondaryUpperBound - secondaryLowerBound)
            val secondaryValue = secondaryOffset.value
            when {
                secondaryValue < -secondaryThreshold -> secondaryFlag.value = true
                secondaryValue > secondaryThreshold -> secondaryFlag.value = false
            }
        }
        // Each return-to-zero animation runs in its own coroutine, so both move at once and the
        // gesture handler does not wait for them.
        scope.launch {
            primaryOffset.animateTo(0f, dispatcher)
        }
        scope.launch {
            secondaryOffset.animateTo(0f, dispatcher)
        }
    }
}
