package app.ui2

import android.app.Activity
import android.app.KeyguardManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.home.AppScreenTest
import com.synerel.bombom.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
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
        // The lock is found by its content description, the enter-PIN title, even before any PIN
        // exists; the create title that follows shows that no PIN is set yet.
        clickDescribed(home.getString(R.string.parent_pin_enter_title))
        assertTrue(home.getString(R.string.parent_pin_create_title) in waitFor { home.getString(R.string.parent_pin_create_title) in it })
        typePin("1234")
        // A confirmation of 4321 against 1234 differs, so the mismatch text shows and creation
        // starts over. That is why 1234 is then typed twice.
        typePin("4321")
        assertTrue(home.getString(R.string.parent_pin_mismatch) in waitFor { home.getString(R.string.parent_pin_mismatch) in it })
        typePin("1234")
        typePin("1234")
        assertTrue(settings in waitFor { settings in it })
        // Done leaves the settings. Waiting until the settings label is gone makes sure the next
        // tap on the lock comes from home, where the area must be locked again.
        click(home, home.getString(R.string.done))
        waitFor { settings !in it }
        clickDescribed(home.getString(R.string.parent_pin_enter_title))
        val gate = waitFor { home.getString(R.string.parent_pin_enter_subtitle) in it }
        // With a PIN in place, the gate shows the enter subtitle, and the settings label must not
        // show alongside it.
        assertTrue(gate.toString(), home.getString(R.string.parent_pin_enter_subtitle) in gate && settings !in gate)
        typePin("9999")
        // 9999 is not the PIN set above, so the same mismatch text serves as the refusal while the
        // gate stays shut.
        val refused = waitFor { home.getString(R.string.parent_pin_mismatch) in it }
        assertTrue(refused.toString(), home.getString(R.string.parent_pin_mismatch) in refused && settings !in refused)
        typePin("1234")
        assertTrue(settings in waitFor { settings in it })
    }

    /** A forgotten PIN opens the area only past the device's credential: cancelled, the area stays locked. */
    @Test fun aForgottenPinOpensTheAreaOnlyPastTheDeviceCredential() {
        val (app, home) = parentSettings()
        val settings = home.getString(R.string.parent_channels_title)
        // Robolectric's KeyguardManager shadow now reports the device as secure, so the
        // forgotten-PIN path has a device credential to ask for.
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
        click(home, home.getString(R.string.done))
        waitFor { settings !in it }
        // The cancelled round runs first and must leave the area locked; the OK round then goes
        // through the same steps and must open it.
        for (result in listOf(Activity.RESULT_CANCELED, Activity.RESULT_OK)) {
            clickDescribed(home.getString(R.string.parent_pin_enter_title))
            waitFor { home.getString(R.string.parent_pin_forgot) in it }
            click(home, home.getString(R.string.parent_pin_forgot))
            // The forgot-confirm dialog is clicked with only cleared; only goes back to home once
            // the dialog is gone.
            only = null
            waitFor { home.getString(R.string.parent_pin_forgot_confirm) in it }
            click(home, home.getString(R.string.parent_pin_forgot_confirm))
            only = home
            // The credential screen is started for a result. The test takes that intent from the
            // shadow and hands back the loop's result code itself.
            val credential = shadowOf(home).nextStartedActivityForResult
            // The last started activity is paused before the result is delivered and resumed
            // after, as if it came back from the credential screen.
            started.last().pause()
            shadowOf(home).receiveResult(credential.intent, result, null)
            started.last().resume()
            val texts = waitFor { home.getString(R.string.parent_pin_enter_subtitle) !in it }
            // The settings label must show exactly when the result was RESULT_OK: present after
            // OK, absent after cancel.
            assertTrue(texts.toString(), (settings in texts) == (result == Activity.RESULT_OK))
        }
    }

    @Test fun aChannelFoundBySearchIsAddedToTheChildsChannels() {
        val (app, home) = parentSettings()
        click(home, home.getString(R.string.parent_channels_title))
        waitFor { home.getString(R.string.parent_channels_explainer) in it }
        // The search field is the first node that accepts SetText; typing "garden" and firing
        // OnImeAction submits the query the way the keyboard's action key would.
        val field = nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!(AnnotatedString("garden"))
        field.config[SemanticsActions.OnImeAction].action!!()
        waitFor { "Garden Gnome Films" in it }
        only = null
        click(home, "Garden Gnome Films")
        // The first channel a parent adds asks first; the dialog's Add adds it.
        waitFor { it.count { t -> t == home.getString(R.string.parent_channels_add) } > 1 }
        // last picks the dialog's Add, which is drawn after the other node with the same text.
        val add = nodes().last { home.getString(R.string.parent_channels_add) in textOf(it) }
        // The node holding the Add text may not carry OnClick itself, so the walk climbs parents
        // to the first one that does and fires it.
        generateSequence(add) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!()
        only = home
        val texts = waitFor { home.getString(R.string.parent_channels_added) in it }
        assertTrue(texts.toString(), home.getString(R.string.parent_channels_added) in texts)
        val added = standInGet("api/youtube/parent-channels?installId=${app.state.activeProfileId}")
        assertTrue(added, "UC8ResqEDusTpkr0cStY4qWB" in added)
    }

    @Test fun aFilterLevelSetReachesTheProfilesSettings() {
        val (app, home) = parentSettings()
        click(home, home.getString(R.string.onboarding_filter_title))
        waitFor { home.getString(R.string.content_filter_stricter) in it }
        // The filter slider is the first node with SetProgress; setting it to 2f picks level 2.
        nodes().first { it.config.getOrNull(SemanticsActions.SetProgress) != null }.config[SemanticsActions.SetProgress].action!!(2f)
        idle(1000)
        assertTrue(app.state.contentFilterLevel.toString(), app.state.contentFilterLevel == 2)
        val settings = standInGet("api/installs/${app.state.activeProfileId}/settings")
        assertTrue(settings, "\"contentFilterLevel\":2" in settings)
    }

    @Test fun theInboxListsTheStandInsNotificationsAndAGroupOpenedIsRead() {
        val (app, home) = parentSettings()
        click(home, home.getString(R.string.notifications_title))
        waitFor { "Welcome" in it }
        click(home, "Welcome")
        val texts = waitFor { "Welcome to Gartania" in it }
        assertTrue(texts.toString(), "Welcome to Gartania" in texts)
        idle(1000)
        val inbox = standInGet("api/notifications?deviceId=${app.state.deviceId}")
        assertTrue(inbox, "\"totalUnread\":0" in inbox)
    }
}
