/*
 * Opens the parent-PIN set-up from Start, types two digits and taps Cancel. It then checks four
 * things: the create screen is gone, standIn's stub holds exactly one "pin_setup_cancelled" event,
 * onboarding is still incomplete, and no "parent_pin" is stored.
 */
package app.onboarding

import app.home.AppScreenTest
import com.synerel.bombom.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Onboarding's parent-PIN set-up cancelled: its Cancel (PinSetupAction) closes it, reported once, and keeps no PIN. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h1000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PinSetupCancelTest : AppScreenTest() {
    @Test fun cancelledPinSetupClosesAndIsReportedOnce() {
        val (app, onboarding) = pinSetupFromStart()
        // Two digits leave the PIN part-typed, so Cancel is tried in the middle of entry and not
        // on an empty form.
        typePin("12")
        click(onboarding, onboarding.getString(R.string.cancel))
        val texts = waitFor { onboarding.getString(R.string.parent_pin_create_title) !in it }
        assertFalse(onboarding.getString(R.string.parent_pin_create_title) in texts)
        waitFor { "pin_setup_cancelled" in standIn.stub.eventNames() }
        // The wait only proves that one event arrived; the count then fails the test if the cancel
        // was reported twice.
        assertEquals(1, standIn.stub.eventNames().count { it == "pin_setup_cancelled" })
        assertFalse(app.state.onboardingComplete)
        assertNull(app.state.prefs.getString("parent_pin", null))
    }
}
