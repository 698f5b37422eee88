/*
 * Goes from the parent settings to Reports on the free plan and checks the locked card's title and
 * body. It then taps the card's unlock action and waits for the paywall headline with the locked
 * title gone. Last, it reads this install's entitlement from standIn, keyed by the app's device
 * id.
 */
package app.insights

import app.home.AppScreenTest
import com.synerel.bombom.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** On the free plan the parent's weekly reports are locked: the reports list shows the locked card, whose button opens the paywall. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h1000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReportsLockedTest : AppScreenTest() {
    @Test fun aFreeParentsReportsShowTheLockedCardThatOpensThePaywall() {
        val (app, home) = parentSettings()
        click(home, home.getString(R.string.reports))
        // The wait keys on the title alone; the assertion below then needs both title and body,
        // and prints every screen text on failure.
        val locked = waitFor { home.getString(R.string.reports_locked_title) in it }
        assertTrue(locked.toString(), home.getString(R.string.reports_locked_title) in locked && home.getString(R.string.reports_locked_body) in locked)
        click(home, home.getString(R.string.review_unlock_action))
        // The locked title must also be gone, so a paywall drawn over a card that is still shown
        // does not count as opened.
        val paywall = waitFor { home.getString(R.string.paywall_headline) in it && home.getString(R.string.reports_locked_title) !in it }
        assertTrue(paywall.toString(), home.getString(R.string.paywall_headline) in paywall && home.getString(R.string.reports_locked_title) !in paywall)
        // The lock is the stand-in's free plan for this install, which leaves weekly reports out.
        assertTrue("\"weeklyReports\":false" in standInGet("api/me/entitlement?installId=${app.state.deviceId}"))
    }
}
