package app.ui2

import android.app.Activity
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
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
        val settings = home.getString(R.string.reports)
        openParentArea(home)
        assertTrue(home.getString(R.string.parent_pin_create_title) in waitFor { home.getString(R.string.parent_pin_create_title) in it })
        typePin("1234")
        typePin("4321")
        assertTrue(home.getString(R.string.parent_pin_mismatch) in waitFor { home.getString(R.string.parent_pin_mismatch) in it })
        typePin("1234")
        typePin("1234")
        assertTrue(settings in waitFor { settings in it })
        click(home, home.getString(R.string.done))
        openParentArea(home)
        val gate = waitFor { home.getString(R.string.parent_pin_enter_subtitle) in it }
        assertTrue(gate.toString(), home.getString(R.string.parent_pin_enter_subtitle) in gate && settings !in gate)
        typePin("9999")
        val refused = waitFor { home.getString(R.string.parent_pin_mismatch) in it }
        assertTrue(refused.toString(), home.getString(R.string.parent_pin_mismatch) in refused && settings !in refused)
        typePin("1234")
        assertTrue(settings in waitFor { settings in it })
    }

    /** Taps home's lock, in the restarted app's window (the onboarding activity's, which could not restart, shows home too). */
    private fun openParentArea(home: Activity) {
        val label = home.getString(R.string.parent_pin_enter_title)
        fun lock() = viewsIn(home.window.decorView, RootForTest::class.java).first().semanticsOwner.getAllSemanticsNodes(false)
            .firstOrNull { label in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        waitFor { lock() != null }
        generateSequence(lock()!!) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!()
        idle(500)
    }

    /** Types [pin] into the gate's PIN field a digit at a time, as the keyboard would. */
    private fun typePin(pin: String) = (1..pin.length).forEach { typed ->
        nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!(AnnotatedString(pin.take(typed)))
        idle(100)
    }
}
