/*
 * Builds a no-argument clear handler for a text field. It sends an empty value to the field's
 * change callback, then clears focus and hides the software keyboard, in that order.
 */
package app.actions

import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue

/**
 * The clear button of the screen-time minutes field (ComposeSectionLambda branch 2 builds it with kind 8): the field is
 * emptied (an empty value goes to [onValueChange], whose field [valueState] shows), and the focus and the keyboard are let go.
 */
class ClearInputAction(
    private val onValueChange: Function1<*, *>,
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController,
    private val valueState: State<Any?>,
    private val kind: Int,
) : () -> Unit {
    /**
     * invoke reads neither valueState nor kind. The empty TextFieldValue also resets the
     * selection, so the cursor sits at position 0.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (onValueChange as (Any?) -> Any?)(TextFieldValue(""))
        // Focus is cleared only after the empty value has been sent, so the field is already blank
        // when it loses focus.
        focusManager.clearFocus()
        keyboardController.hide()
    }
}
