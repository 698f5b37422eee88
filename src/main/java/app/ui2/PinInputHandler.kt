package app.ui2

import android.os.SystemClock
import androidx.compose.runtime.MutableState
import app.data.BiometricMethod
import app.data.PrefsStore
import app.util.FloatUtils
import com.synerel.bombom.R

/**
 * PIN input handler. Keeps at most four digits of the input and clears
 * the error on every change. Once four digits are entered:
 *
 * Not confirming: the PIN is compared with [storedPin]; on a match the
 *   unlock time is stamped and [BiometricMethod.PIN_ENTERED] is reported,
 *   otherwise `parent_pin_incorrect` is shown.
 * Confirming: the first complete PIN is remembered, the second must match
 *   it. On a match the PIN is saved, the unlock time is stamped and
 *   [BiometricMethod.PIN_CREATED] is reported; otherwise the first entry
 *   is reset and `parent_pin_mismatch` is shown.
 *
 * The input field is cleared after every complete PIN.
 */
internal class PinInputHandler(
        private val pinInput: MutableState<String>,
        private val errorMessage: MutableState<Int?>,
        private val confirming: Boolean,
        private val storedPin: String?,
        private val onResult: (BiometricMethod) -> Unit,
        private val preferences: PrefsStore,
        private val firstEntry: MutableState<String?>,
) : (String) -> Unit {
    override fun invoke(raw: String) {
        // Non-digits are dropped before truncating, so pasted text like "12-34" becomes "1234";
        // anything past four digits is ignored.
        val digits = buildString { for (ch in raw) if (ch.isDigit()) append(ch) }.take(4)
        pinInput.value = digits
        // Any edit clears the previous error, so a message shows only until the next key.
        errorMessage.value = null
        // Nothing is checked until all four digits are present.
        if (digits.length != 4) return
        when {
            // A null storedPin never matches, so entry always fails with the incorrect message.
            !confirming -> if (digits == storedPin) {
                FloatUtils.pinVerifiedAt = SystemClock.elapsedRealtime()
                onResult(BiometricMethod.PIN_ENTERED)
            } else {
                errorMessage.value = R.string.parent_pin_incorrect
            }
            // The first full entry in confirm mode is stored and the field cleared for the repeat.
            firstEntry.value == null -> firstEntry.value = digits
            firstEntry.value == digits -> {
                // apply writes asynchronously; the unlock stamp and result follow without waiting
                // for the write.
                preferences.prefs.edit().putString("parent_pin", digits).apply()
                FloatUtils.pinVerifiedAt = SystemClock.elapsedRealtime()
                onResult(BiometricMethod.PIN_CREATED)
            }
            else -> {
                // Resetting the first entry makes a mismatch restart the whole create flow, not
                // just the second step.
                firstEntry.value = null
                errorMessage.value = R.string.parent_pin_mismatch
            }
        }
        // Runs after every complete PIN, success or failure, so the field is empty for the next
        // attempt.
        pinInput.value = ""
    }
}
