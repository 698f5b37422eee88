/*
 * Handles one touch gesture on the player in the Initial pointer pass, so it sees events before
 * children do, and reacts once the pointer has travelled mostly downward beyond threshold.
 * Depending on vertical, isExpanded and isDismissed, it either consumes the change and calls
 * collapseToMini or the aliased exitFullscreen straight away, or it records whether the touch
 * began low enough and waits for the pointer to lift. In that last case it writes 60 or 450 into
 * durationOut[0] and then increments counter. A gesture that ends before crossing the threshold
 * returns with no effect.
 */
package app.player

import android.app.Activity
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import player.FadeTransitions.collapseToMini
import player.FadeTransitions.exitFullscreen as dismissWindDown

class SwipeDismissJob(
    private val threshold: Float,
    private val vertical: Boolean,
    private val durationOut: LongArray,
    private val index: Int,
    private val offsetX: MutableState<Boolean>,
    private val offsetY: MutableState<Boolean>,
    private val isDismissed: MutableState<Boolean>,
    private val isExpanded: MutableState<Boolean>,
    private val activity: Activity,
    private val slop: Float,
    private val density: Density,
    private val scrollState: MutableState<IntSize>,
    private val counter: MutableIntState,
    private val mode: Int,
    private val pendingFlag: MutableState<Boolean>,
    private val dragFlag: MutableState<Boolean>,
    private val hiddenFlag: MutableState<Boolean>,
    private val shownFlag: MutableState<Boolean>,
    private val lockFlag: MutableState<Boolean>,
    private val timer: MutableLongState,
    private val finishedFlag: MutableState<Boolean>,
) {
    /**
     * As an extension of AwaitPointerEventScope this runs inside a pointer input block;
     * requireUnconsumed = false lets a down already consumed elsewhere still start tracking.
     */
    suspend fun AwaitPointerEventScope.run() {
        val primary = PointerEventPass.Initial
        val down = awaitFirstDown(requireUnconsumed = false, pass = primary)
        var totalX = 0.0f
        var totalY = 0.0f
        var dismissed = false
        // Track the drag until it moves mostly downwards past the threshold
        while (true) {
            val event = awaitPointerEvent(primary)
            // Only the pointer that went down is followed, and losing or lifting it before the
            // threshold ends the gesture with no effect.
            val change = event.changes.firstOrNull { it.id == down.id }
            if (change == null || !change.pressed) return
            val delta = change.positionChange()
            totalX += delta.x
            totalY += delta.y
            // Downward travel must exceed threshold and also be more than 1.5 times the sideways
            // travel; e.g. with threshold 50, totals x=20, y=60 trigger, while x=50, y=60 do not,
            // because 60 < 75.
            if (totalY > threshold && totalY > abs(totalX) * 1.5f) {
                // When vertical is false, any qualifying drag consumes the change and calls
                // collapseToMini at once.
                if (!vertical) {
                    change.consume()
                    collapseToMini(index, offsetX, offsetY, isDismissed, isExpanded, activity)
                    return
                }
                if (isExpanded.value) {
                    // When not dismissed, slop is added to one computePlayerSize call and another
                    // call is subtracted, so the offset equals slop if both calls return the same
                    // value.
                    val collapsedOffset = if (isDismissed.value) 0.0f else computePlayerSize(slop, this@SwipeDismissJob.density, scrollState) + slop - computePlayerSize(slop, this@SwipeDismissJob.density, scrollState)
                    val expandedOffset = if (isDismissed.value) containerSize(scrollState).height.toFloat() else computePlayerSize(slop, this@SwipeDismissJob.density, scrollState)
                    // The fraction is 0.41 of the container height when dismissed, else 0.3 of the
                    // computed player size; e.g. with a size of 600 and slop 16 this gives 600 *
                    // 0.3 + 16 = 196.
                    val hiddenOffset = expandedOffset * (if (isDismissed.value) 0.41f else 0.3f) + collapsedOffset
                    // The touch counts as dismissing only if it began at least 40 dp below that
                    // offset; this branch consumes nothing, so other handlers still receive the
                    // events.
                    dismissed = down.position.y >= 40.dp.toPx() + hiddenOffset
                    break
                }
                if (isDismissed.value) {
                    change.consume()
                    dismissWindDown(mode, isDismissed, isExpanded, pendingFlag, dragFlag, hiddenFlag, shownFlag, lockFlag, timer, finishedFlag, activity)
                    return
                }
                // Otherwise the drag collapses only if the touch began at or above
                // computePlayerSize plus slop; lower touches end the gesture without any call.
                if (down.position.y <= computePlayerSize(slop, this@SwipeDismissJob.density, scrollState) + slop) {
                    change.consume()
                    collapseToMini(index, offsetX, offsetY, isDismissed, isExpanded, activity)
                }
                return
            }
        }
        // Wait until the pointer is lifted
        while (true) {
            val event = awaitPointerEvent(primary)
            val change = event.changes.firstOrNull { it.id == down.id }
            if (change == null || !change.pressed) break
        }
        // A dismissing touch writes 60 and any other touch writes 450, and counter is incremented
        // only after the array slot holds the new value.
        durationOut[0] = if (dismissed) 60L else 450L
        counter.intValue = counter.intValue + 1
    }
}
