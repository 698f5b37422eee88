package app.ui

import android.view.View
import animation.OffsetAnimation
import coroutines.CoroutineScope
import kotlinx.coroutines.Job
import coroutines.LaunchedJob
import coroutines.Launcher
import runtime.ComposeRuntime
import androidx.compose.runtime.FloatState
import runtime.SnapshotState

/**
 * Holds the drag position, velocity and target along with the snapshot states for offset, expanded
 * and visible.
 */
class DragAnimationState(
    val scope: CoroutineScope,
    val view: View,
    val startOffset: Float,
    val thresholdLow: Float,
    val thresholdHigh: Float
) {
    var dragOffset = 0f
    var dragVelocity = 0f
    var dragTarget = 0f
    var animationJob: LaunchedJob? = null
    val offsetState = androidx.compose.runtime.mutableFloatStateOf(0.0f)
    val expandedState: SnapshotState = ComposeRuntime.mutableStateOf(false)
    val visibleState: SnapshotState = ComposeRuntime.mutableStateOf(true)
    var onDragEnd: Function1<*, *> = DefaultDragCallback(1, null)
    val listener = DragListener(this)

    val isExpanded: Boolean get() = expandedState.value as Boolean

    companion object {
        // Cancels any running animation and starts a new one toward the target
        @JvmStatic
        fun animateTo(state: DragAnimationState, target: Float) {
            val job: Job? = state.animationJob
            if (job != null) {
                job.cancel(null)
            }
            state.animationJob = Launcher.launch(state.scope, null, OffsetAnimation(state, target, null, 1), 3)
        }
    }
}
