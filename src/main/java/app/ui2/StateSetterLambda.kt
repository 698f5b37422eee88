/*
 * Sets the given Boolean state to true on every call, and kind does not change what invoke does.
 */
package app.ui2

import androidx.compose.runtime.MutableState

/** Opens what [state] shows (kind 21: the screen-time selector's Customize, the schedule sheet). */
class StateSetterLambda(val state: MutableState<Boolean>, val kind: Int) : () -> Unit {
    override fun invoke() {
        state.value = true
    }
}
