package app.ui2

import app.home.AppScreenTest
import com.synerel.bombom.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The parent area from home: its lock asks for a PIN, created and confirmed the first time (a confirmation that differs
 * starts over), entered after that (a wrong one is refused); the right one opens the parent settings, and once home
 * shows again the area is locked.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h1000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ParentPinTest : AppScreenTest() {
    @Test fun homesLockAsksForThePinCreatedOnceThenEntered() {
        val (_, home) = openHome()
        only = home
        val settings = home.getString(R.string.reports)
        clickDescribed(home.getString(R.string.parent_pin_enter_title))
        assertTrue(home.getString(R.string.parent_pin_create_title) in waitFor { home.getString(R.string.parent_pin_create_title) in it })
        typePin("1234")
        typePin("4321")
        assertTrue(home.getString(R.string.parent_pin_mismatch) in waitFor { home.getString(R.string.parent_pin_mismatch) in it })
        typePin("1234")
        typePin("1234")
        assertTrue(settings in waitFor { settings in it })
        click(home, home.getString(R.string.done))
        waitFor { settings !in it }
        clickDescribed(home.getString(R.string.parent_pin_enter_title))
        val gate = waitFor { home.getString(R.string.parent_pin_enter_subtitle) in it }
        assertTrue(gate.toString(), home.getString(R.string.parent_pin_enter_subtitle) in gate && settings !in gate)
        typePin("9999")
        val refused = waitFor { home.getString(R.string.parent_pin_mismatch) in it }
        assertTrue(refused.toString(), home.getString(R.string.parent_pin_mismatch) in refused && settings !in refused)
        typePin("1234")
        assertTrue(settings in waitFor { settings in it })
    }
}
