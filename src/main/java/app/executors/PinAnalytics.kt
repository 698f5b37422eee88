/*
 * Shows a dialog that collects a four-digit parent PIN in two steps, create and confirm, and
 * reports its events. PinSetupScreen keeps all of its state in remembered values: the typed
 * digits, the first entry (null while creating), a confirmed flag, a mismatch flag and a closed
 * flag. Events go through track, which reads the latest onEvent from a state and adds the whole
 * seconds since opening and the current step. The lifecycle observer, the cancel action and the
 * continue button are all given these same state objects, so each sees changes the others make.
 */
package app.executors

import app.cast2.PinSetupAction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.data.PrefsStore
import androidx.compose.runtime.currentComposer
import app.ui2.PinContinueLambda
import app.ui2.PinSetupBackgroundObserver
import com.synerel.bombom.R

/**
 * The parent-PIN setup dialog of onboarding's start and its `pin_setup_*` events. The events go
 * through the dialog's current onEvent, which the dialog keeps in a state so that its effects and
 * observers always reach the latest one.
 */
object PinAnalytics {

    /** Reports [event] with the seconds since the dialog opened and the step (create or confirm). */
    @JvmStatic
    fun track(startTimeMillis: Long, onEventState: State<*>, firstEntry: State<*>, event: String) {
        // The stored value is cast back to a two-argument function, and anything else in the state
        // throws here. Seconds are truncated, so 2_999 ms after opening is reported as "2".
        @Suppress("UNCHECKED_CAST")
        val onEvent = onEventState.value as (String, Any?) -> Any?
        onEvent(event, mapOf(
            "seconds_on_screen" to ((System.currentTimeMillis() - startTimeMillis) / 1000).toString(),
            "step" to if (firstEntry.value == null) "create" else "confirm",
        ))
    }

    /** Reports the dialog left without a PIN ([event]: backgrounded or cancelled). */
    @JvmStatic
    fun trackPinSetupExit(startTimeMillis: Long, onEventState: State<*>, firstEntry: State<*>, event: String) =
        track(startTimeMillis, onEventState, firstEntry, event)

    /** PinSetupScreen(prefs, onConfirm, onCancel, onEvent) in its lowered form. */
    @JvmStatic
    fun PinSetupScreen(prefs: PrefsStore, onConfirm: Function0<*>, onCancel: Function0<*>, onEvent: Function2<*, *, *>, composer: Composer,
        changed: Int, default: Int) {
        // Wraps the composable call in a lambda and invokes it with the given composer. The
        // incoming changed and default flags are not forwarded; 0 is passed instead.
        @Suppress("UNCHECKED_CAST")
        val content: @Composable () -> Unit = {
            PinSetupScreen(prefs, onConfirm as () -> Any?, onCancel as () -> Any?, onEvent as (String, Any?) -> Any?)
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    /**
     * Asks for a new four-digit PIN and its confirmation, each sent by the continue button ([PinContinueLambda],
     * whose PinSetupAction saves it and calls [onConfirm]); cancel calls [onCancel]. Leaving the app meanwhile is reported.
     */
    @Composable
    fun PinSetupScreen(prefs: PrefsStore, onConfirm: () -> Any?, onCancel: () -> Any?, onEvent: (String, Any?) -> Any?) {
        // Remembered once, so elapsed seconds count from the dialog's first composition, not from
        // each recomposition.
        val startTime = remember { System.currentTimeMillis() }
        // Created once, but overwritten on every recomposition by the next line, so the observer
        // and actions built earlier still reach the newest onEvent.
        val onEventState = remember { mutableStateOf<Any?>(onEvent) }
        onEventState.value = onEvent
        val pin = remember { mutableStateOf("") }
        // Handed only to PinContinueLambda.
        val confirmed = remember { mutableStateOf(false) }
        // Null selects the create step. Once it is set, the titles, the subtitles and the reported
        // step all switch to confirm.
        val firstEntry: MutableState<String?> = remember { mutableStateOf(null) }
        // Cleared on every keystroke, so the error text shows only until the field is next edited.
        val mismatch = remember { mutableStateOf(false) }
        // Set once the dialog is closed either way, so leaving the app afterwards is not reported.
        val closed = remember { mutableStateOf(false) }
        // The effect below is keyed on this lifecycle. A different owner removes the old observer,
        // adds a fresh one and reports pin_setup_shown again.
        val lifecycle = LocalLifecycleOwner.current.lifecycle
        DisposableEffect(lifecycle) {
            // Sent each time the effect starts: on entering composition, and again whenever the
            // lifecycle key changes.
            track(startTime, onEventState, firstEntry, "pin_setup_shown")
            val observer = PinSetupBackgroundObserver(closed, startTime, onEventState, firstEntry)
            lifecycle.addObserver(observer)
            // Detaches the observer when the dialog leaves composition, so the observer does not
            // outlive it.
            onDispose { lifecycle.removeObserver(observer) }
        }
        // The continue button (PinContinueLambda) submits each four-digit entry through PinSetupAction.
        val onDone = remember { { closed.value = true; onConfirm(); Unit } }
        // Cancel reports pin_setup_cancelled and calls onCancel once (PinSetupAction variant 1).
        val cancel = PinSetupAction(onCancel, closed, startTime, onEventState, firstEntry)
        // Back presses and outside taps go through the same cancel action as the Cancel button, so
        // every way out reports and closes alike.
        Dialog(onDismissRequest = { cancel() }) {
            Surface(shape = MaterialTheme.shapes.large, modifier = Modifier.testTag("onboarding.pinSetup")) {
                Column(Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally) {
                    // Read inside the dialog content, so a change to firstEntry redraws both
                    // texts.
                    val creating = firstEntry.value == null
                    Text(stringResource(if (creating) R.string.parent_pin_create_title else R.string.parent_pin_confirm_title),
                        style = MaterialTheme.typography.headlineSmall)
                    Text(stringResource(if (creating) R.string.parent_pin_create_subtitle else R.string.parent_pin_confirm_subtitle),
                        style = MaterialTheme.typography.bodyMedium)
                    // Edits keep only digits and at most four of them. For example, pasting
                    // "12a345" leaves "1234".
                    OutlinedTextField(
                        value = pin.value,
                        onValueChange = { input ->
                            pin.value = input.filter { it.isDigit() }.take(4)
                            mismatch.value = false
                        },
                        modifier = Modifier.testTag("onboarding.pinSetup.field"),
                        visualTransformation = PasswordVisualTransformation(),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                        singleLine = true,
                    )
                    // Shown only while mismatch is true. The next edit to the field hides it
                    // again.
                    if (mismatch.value) {
                        Text(stringResource(R.string.parent_pin_mismatch), color = MaterialTheme.colorScheme.error)
                    }
                    // Its label is ActionButtonContent's Done on either step.
                    val next = remember { PinContinueLambda(onEventState, prefs, onDone, pin, confirmed, firstEntry, startTime, mismatch, true) }
                    // The remembered instance is invoked with the current composer, so it emits
                    // its content here inside the column on every recomposition, while the same
                    // object is kept across them.
                    next(currentComposer, 0)
                    // Uses the same cancel action as dismissal.
                    TextButton(onClick = { cancel() }) { Text(stringResource(R.string.cancel)) }
                }
            }
        }
    }
}
