package push

import android.content.Intent
import app.home.AppScreenTest
import com.synerel.bombom.GartaniaApplication
import com.synerel.bombom.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Push: a rotated FCM token reaches the backend stand-in once a parent has enabled push, and not before; a tapped
 * report notification opens the parent area, and past the PIN gate, the report it names.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h1000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PushTest : AppScreenTest() {
    @Test fun rotatedTokenGoesToTheBackendOnceAParentEnabledPush() {
        val app = RuntimeEnvironment.getApplication() as GartaniaApplication
        val service = Robolectric.setupService(PushService::class.java)
        service.onNewToken("token-before")
        // The check is a substring test on the stored body, so the exact shape of the answer does
        // not matter.
        assertFalse("token-before" in pushToken(app))
        // apply() updates the in-memory preferences at once, so the next onNewToken already sees
        // the flag.
        app.state.prefs.edit().putBoolean("push_enabled_by_parent", true).apply()
        service.onNewToken("token-rotated")
        assertTrue(pushToken(app), "token-rotated" in pushToken(app))
    }

    @Test fun tappedReportNotificationOpensTheParentAreaThenItsReport() {
        val tap = Intent(Intent.ACTION_MAIN).putExtra("screen", "weekly_report").putExtra("week_start", "2026-12-07")
        val (app, home) = openHome(feedShows = false, intent = tap)
        only = home
        val gate = home.getString(R.string.parent_pin_create_title)
        assertTrue(gate in waitFor { gate in it })
        typePin("1234")
        // The gate's title is the create-PIN one, so it takes a new PIN and then its confirmation.
        typePin("1234")
        // Past the gate the reports route opens in place of home, its reports locked on the free plan.
        val locked = home.getString(R.string.review_unlock_action)
        val texts = waitFor { PushRegistrar.pendingTap.value == null && locked in it }
        assertNull(PushRegistrar.pendingTap.value)
        assertTrue(texts.toString(), home.getString(R.string.reports) in texts && locked in texts && gate !in texts)
        // No catalogue video title may appear, which tells the reports screen apart from home's
        // feed.
        assertFalse(texts.toString(), app.content.videos().any { it.title in texts })
    }

    /**
     * The install is keyed by the app's deviceId, and the answer is read as raw text.
     */
    private fun pushToken(app: GartaniaApplication): String = standInGet("api/installs/${app.state.deviceId}/push-token")
}
