package app.ui

import android.view.View
import app.ui.OffsetAnimation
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
    @JvmField val scope: CoroutineScope,
    val view: View,
    @JvmField val startOffset: Float,
    @JvmField val thresholdLow: Float,
    @JvmField val thresholdHigh: Float
) {
    @JvmField var dragOffset = 0f
    @JvmField var dragVelocity = 0f
    @JvmField var dragTarget = 0f
    @JvmField var animationJob: LaunchedJob? = null
    @JvmField val offsetState = androidx.compose.runtime.mutableFloatStateOf(0.0f)
    @JvmField val expandedState: SnapshotState = ComposeRuntime.mutableStateOf(false)
    @JvmField val visibleState: SnapshotState = ComposeRuntime.mutableStateOf(true)
    var onDragEnd: Function1<*, *> = DefaultDragCallback(1, null)
    val listener = NestedFlingScrollConnection(this)
    /** The list's measured height, in px (LayerUpdater mode 0). */
    var measuredHeight = 0f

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

/**
 * The coroutine [DragAnimationState.animateTo] launches: animates the offset from where it stands to
 * [target]. Kind 1 is the only kind the state builds.
 */
class OffsetAnimation(
    private val state: DragAnimationState,
    private val target: Float,
    completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int
) : Function2<Any?, kotlin.coroutines.Continuation<Any?>, Any?> {
    override fun invoke(scope: Any?, completion: kotlin.coroutines.Continuation<Any?>): Any? {
        val offset = state.offsetState
        val call: suspend () -> Unit = {
            androidx.compose.animation.core.animate(offset.floatValue, target) { value, _ -> offset.floatValue = value }
        }
        @Suppress("UNCHECKED_CAST")
        return (call as (kotlin.coroutines.Continuation<Any?>) -> Any?)(completion)
    }
}

/** The state's release action until the screen sets its own: does nothing. */
class DefaultDragCallback(
    private val kind: Int,
    completion: kotlin.coroutines.Continuation<*>?
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = Unit
}

/**
 * What NestedFlingScrollConnection launches once a pull past the threshold expands the indicator:
 * runs the state's release action ([DragAnimationState.onDragEnd], a suspend action), then folds the
 * indicator back to 0. Kind 6 is the only kind the connection builds.
 */
class RefreshReleaseCoroutine(
    private val state: DragAnimationState,
    completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int
) : Function2<Any?, kotlin.coroutines.Continuation<*>, Any?> {
    override fun invoke(scope: Any?, completion: kotlin.coroutines.Continuation<*>): Any? {
        val call: suspend () -> Unit = {
            @Suppress("UNCHECKED_CAST")
            (state.onDragEnd as suspend () -> Any?)()
            state.expandedState.value = false
            DragAnimationState.animateTo(state, 0f)
        }
        @Suppress("UNCHECKED_CAST")
        return (call as (kotlin.coroutines.Continuation<*>) -> Any?)(completion)
    }
}
