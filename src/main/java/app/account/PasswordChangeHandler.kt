/*
 * A text-change callback for the reset dialog's password field, built with the field's state and
 * the dialog's error state.
 */
package app.account

import androidx.compose.runtime.MutableState

/**
 * The new-password field's change handler in the email deep-link dialog (OnboardingContent kind
 * 0): kind 0 stores the typed text and clears the last error, so a message from a failed reset
 * goes once the parent types again.
 */
class PasswordChangeHandler(
    private val password: MutableState<*>,
    private val errorMessage: MutableState<*>,
    private val kind: Int,
) : (String) -> Unit {
    /**
     * The unchecked casts expect a String state and a String? state from the caller; kind is not
     * read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(text: String) {
        (password as MutableState<String>).value = text
        (errorMessage as MutableState<String?>).value = null
    }
}
