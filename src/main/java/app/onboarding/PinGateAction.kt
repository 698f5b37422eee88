package app.onboarding

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS
import androidx.compose.runtime.MutableState
import app.data.EventTracker as Analytics
import app.data.AppSettings

/**
 * Decides whether to show the parent-PIN dialog on this device or advance
 * straight through via [onDone].
 *
 * The PIN dialog is only offered when the device can't authenticate the
 * parent with biometrics or a device credential and no parent PIN is saved
 * yet.
 *
 * Fires `onboarding_start_tapped` before advancing regardless of which branch
 * is taken.
 */
internal class PinGateAction(private val context: Context,
    /** The [Analytics] instance for which the analytics are track. */
    private val analytics: Analytics,
    /** Start time in milliseconds since the epoch. */
    private val startTimeMillis: Long,
    /** The [AppSettings] instance for which the current settings are tracked. */
    private val settings: AppSettings,
    /** The caller-supplied completion callback. */
    private val onDone: () -> Unit,
    /** Set to `true` to show the PIN dialog. */
    private val pinState: MutableState<Boolean>,
    /** Sets of keys that were explicitly provided or interacted with during the flow.  */
    private val fieldsTouched: MutableSet<String>,
    /** Sets of keys that were explicitly provided or interacted with during the flow.  */
    private val fieldsChanged: MutableSet<String>,
) : () -> Unit {

    override fun invoke() {
        val prefs = settings.prefs

        // Either a weak biometric or the device PIN/pattern/password is enough to count as device
        // authentication.
        val canUseDeviceAuth =
            BiometricManager.from(context).canAuthenticate(
                BIOMETRIC_WEAK or DEVICE_CREDENTIAL,
            ) == BIOMETRIC_SUCCESS
        // A saved parent PIN skips the dialog even when device authentication is unavailable.
        val pinRequired = !canUseDeviceAuth && prefs.getString("parent_pin", null) == null
        // Queried a second time only to report the raw status code; it can in principle differ
        // from the first result.
        val deviceAuthStatus =
            BiometricManager.from(context).canAuthenticate(BIOMETRIC_WEAK or DEVICE_CREDENTIAL)
                .toString()
        val secondsOnScreen = (System.currentTimeMillis() - startTimeMillis) / 1_000
        analytics.track(
            "onboarding_start_tapped",
            mapOf(
                "funnelVersion" to "2",
                "seconds_on_screen" to secondsOnScreen.toString(),
                "pinRequired" to pinRequired.toString(),
                "deviceAuthStatus" to deviceAuthStatus,
            ),
        )

        // Repeats the pinRequired condition, re-reading the prefs, so the event and the branch
        // normally agree.
        if (!canUseDeviceAuth && prefs.getString("parent_pin", null) == null) {
            pinState.value = true
            trackFieldTouched(fieldsTouched, fieldsChanged, analytics,"pin", "opened")
        } else {
            // The event above is tracked before either branch, so it fires whether or not the
            // dialog opens.
            onDone()
        }
    }

}
