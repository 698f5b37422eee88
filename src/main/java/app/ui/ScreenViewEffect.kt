/*
 * Sends one analytics screen-view event per launch in which a tracked element has been seen on a
 * visible, resumed screen. A coroutine launcher calls it with a scope and continuation, and it
 * never suspends and returns Unit.
 */
package app.ui

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import com.synerel.bombom.GartaniaApplication
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The effect of the screen-view tracking modifier (SearchComposeLambda kind 1), launched again
 * whenever [screen], the [seen] flag or the [lifecycle] state changes: once the element is seen
 * (half of it on screen, set by the modifier's position callback) in a shown view while the screen
 * is resumed, the view is recorded through the app's analytics as [eventName], with [screen] and
 * [position]. Kind 3 is the only kind the app builds; [completion] is always null.
 */
class ScreenViewEffect(
    private val screen: String?,
    private val view: View,
    private val application: GartaniaApplication?,
    private val eventName: String?,
    private val position: Int?,
    private val seen: MutableState<*>,
    private val lifecycle: State<*>,
    completion: Continuation<*>?,
    private val kind: Int,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        // seen must be exactly true, so null or a non-Boolean value counts as not seen; the
        // lifecycle cast throws if the State holds anything but a Lifecycle.State.
        if (seen.value == true && (lifecycle.value as Lifecycle.State).isAtLeast(Lifecycle.State.RESUMED) && view.isShown) {
            val name = eventName ?: return Unit
            // Position goes out as text, so 3 is sent as "3", and a null position or screen is
            // sent as a null value; nothing is sent when application or its analytics is null.
            application?.analytics?.track(name, mapOf("screen" to screen, "position" to position?.toString()))
        }
        return Unit
    }
}
