/*
 * Applies a flag to one of two targets chosen by phase. Phase 0 only turns a MutableState on, and
 * phase 1 only turns it off. Any other phase sets the back callback's enabled flag to checked; the
 * back-callback constructor always uses phase 2.
 */
package app.ui2

import w0.*
import androidx.compose.runtime.MutableState
import app.anim.FadeTransitions
import kotlinx.coroutines.CoroutineScope

internal class StateUpdateCoroutine private constructor(val state: Any, val checked: Boolean, val phase: Int) :
    suspend (CoroutineScope) -> Unit {

    constructor(callback: androidx.activity.OnBackPressedCallback, checked: Boolean) : this(callback, checked, 2)

    /**
     * The phase here must be 0 or 1, because any other value makes invoke cast the MutableState to
     * OnBackPressedCallback.
     */
    constructor(checked: Boolean, state: MutableState<Boolean>, phase: Int) : this(state, checked, phase)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val state = state
        val checked = checked
        val int = phase
        if (int != 0) {
            if (int != 1) {
                val callback = state as androidx.activity.OnBackPressedCallback
                // The back callback's public isEnabled stores the flag, then runs its enabled-changed listener, so the
                // listener sees the new value.
                callback.isEnabled = checked
            } else if (!checked) {
                FadeTransitions.ids
                (state as MutableState<Boolean>).value = false
            }
        } else if (checked) {
            (state as MutableState<Boolean>).value = true
        }
    }
}
