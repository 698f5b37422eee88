/*
 * Runs as a suspend block whose kind picks the job: kind 0 copies a Boolean from textState into
 * flagState, true after one second and false at once; other kinds select all of the text field's
 * text a frame later, but only while flagState is true.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedToggle(
    private val flagState: MutableState<Boolean>,
    private val textState: MutableState<Any>,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0) {
            // For kind 0, textState must hold a Boolean, or this cast throws.
            if (textState.value as Boolean) {
                delay(1_000L)
                flagState.value = true
            } else {
                flagState.value = false
            }
        } else {
            if (!flagState.value) return
            // Wait one frame, then select the whole text.
            withFrameNanos { }
            // For other kinds, textState holds a TextFieldValue; selecting 0 to the length, such
            // as 0..5 for "hello", covers every character.
            val current = textState.value as TextFieldValue
            textState.value = current.copy(selection = TextRange(0, current.text.length))
        }
    }
}
