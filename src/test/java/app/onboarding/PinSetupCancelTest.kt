package app.onboarding

import android.hardware.biometrics.BiometricManager
import app.home.AppScreenTest
import com.synerel.bombom.GartaniaApplication
import com.synerel.bombom.MainActivity
import com.synerel.bombom.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowChoreographer

/** Onboarding's parent-PIN set-up cancelled: its Cancel (PinSetupAction) closes it, reported once, and keeps no PIN. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h1000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PinSetupCancelTest : AppScreenTest() {
    @Test fun cancelledPinSetupClosesAndIsReportedOnce() {
        ShadowChoreographer.setPaused(true)
        val app = RuntimeEnvironment.getApplication() as GartaniaApplication
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        val onboarding = Robolectric.buildActivity(MainActivity::class.java).also { started += it }.setup().get()
        idle(2000)
        click(onboarding, onboarding.getString(R.string.start))
        waitFor { onboarding.getString(R.string.parent_pin_create_title) in it }
        typePin("12")
        click(onboarding, onboarding.getString(R.string.cancel))
        val texts = waitFor { onboarding.getString(R.string.parent_pin_create_title) !in it }
        assertFalse(onboarding.getString(R.string.parent_pin_create_title) in texts)
        assertEquals(1, standIn.stub.eventNames().count { it == "pin_setup_cancelled" })
        assertFalse(app.state.onboardingComplete)
        assertNull(app.state.prefs.getString("parent_pin", null))
    }
}
