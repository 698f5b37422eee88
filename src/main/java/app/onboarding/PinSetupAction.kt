package app.onboarding

import androidx.compose.runtime.MutableState
import app.data.AppSettings
import app.executors.PinAnalytics

/**
 * Handles a complete PIN entry in the parent-PIN setup and tracks the
 * `pin_setup_*` analytics events:
 * - first entry → kept, and the parent enters the PIN again
 * - re-entry → on a match the PIN is saved and [onDone] is called,
 *   otherwise the entry is cleared and a mismatch is flagged
 * - [pinState] — the live digit string the parent is currently typing.
 * - [confirmed] — whether the PIN has already been confirmed.
 * - [firstEntry] — the PIN typed during the first entry (null until then).
 * - [startTimeMillis] — the timestamp for which PIN recording session started.
 * - [analytics] — holder for the per-dialog attempt summary.
 * - [mismatch] — set to true on a confirm mismatch.
 */
internal class PinSetupAction(
    /** The [AppSettings] instance for which the current settings are tracked. */
    private val settings: AppSettings,
    /** The caller-supplied completion callback. */
    private val onDone: () -> Unit,
    private val pinState: MutableState<String>,
    private val confirmed: MutableState<Boolean>,
    private val firstEntry: MutableState<String?>,
    /** Start time in milliseconds since the epoch. */
    private val startTimeMillis: Long,
    /** State passed along with each `pin_setup_*` event. */
    private val analytics: MutableState<Any?>,
    private val mismatch: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        // Acts only on a complete four-digit entry that isn't confirmed yet.
        if (pinState.value.length != 4 || confirmed.value) return
        when {
            firstEntry.value == null -> {
                // Tracked before firstEntry is set, so the event sees the state as still
                // unentered.
                PinAnalytics.track(startTimeMillis, analytics, firstEntry, "pin_setup_first_entry_done")
                firstEntry.value = pinState.value
                // Cleared so the same field collects the confirmation entry.
                pinState.value = ""
            }
            firstEntry.value == pinState.value -> {
                // The PIN is stored as the plain four-character string under "parent_pin", the key
                // the gate checks.
                settings.prefs.edit().putString(
                    "parent_pin",
                    pinState.value,
                ).apply()
                PinAnalytics.track(startTimeMillis, analytics, firstEntry, "pin_setup_completed")
                // Set before onDone so a re-invocation from within the callback returns early.
                confirmed.value = true
                onDone()
            }
            else -> {
                // firstEntry is kept, so the next entry is compared against it again rather than
                // restarting setup.
                PinAnalytics.track(startTimeMillis, analytics, firstEntry, "pin_setup_mismatch")
                pinState.value = ""
                mismatch.value = true
            }
        }
    }

}
