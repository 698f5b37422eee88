/*
 * An Int callback that stores the picked value in an int state and clears a Boolean flag, first
 * casting the read-only State it holds back to MutableState.
 */
package app.common

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * A picked value written into its screen's state holders. Kind 15, the child-age dropdown's
 * (app.ui2.ChildAgeSelector): the picked age becomes the shown age and the field's needs-an-age
 * flag clears (the selector holds it as a State; it is the field's MutableState).
 */
class StateUpdateLambda(
    private val kind: Int,
    private val flag: State<Boolean>,
    private val value: MutableIntState,
) : (Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(picked: Int) {
        // The value is written before the flag clears; a flag that is not a MutableState throws on
        // the next line.
        value.intValue = picked
        (flag as MutableState<Boolean>).value = false
    }
}
