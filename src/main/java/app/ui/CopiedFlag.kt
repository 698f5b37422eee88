/*
 * Waits two seconds, then clears the flag; if the coroutine is cancelled during the wait, the flag
 * stays set.
 */
package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/** Puts a "Copied" label back to its first text two seconds after a copy (ActionTask kind 3). */
suspend fun clearCopiedFlag(copied: MutableState<Boolean>) {
    delay(2000L)
    copied.value = false
}
