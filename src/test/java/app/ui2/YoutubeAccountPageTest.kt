package app.ui2

import android.webkit.WebView
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import app.home.AppScreenTest
import com.synerel.bombom.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The YouTube account sheet's page (PageContent) and its WebView client (WebTrackingClient): a finished page runs the
 * page scripts and is logged as a step, the page's typing comes back through the step bridge, and Google's refusal of
 * the sign-in shows the sheet's dialog; each reaches the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h1000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class YoutubeAccountPageTest : AppScreenTest() {
    private fun events(name: String, count: Int): Int {
        val deadline = System.currentTimeMillis() + 20_000
        while (standIn.stub.eventNames().count { it == name } < count && System.currentTimeMillis() < deadline) Thread.sleep(100)
        return standIn.stub.eventNames().count { it == name }
    }

    @Test fun pageStepsAndARefusedSignInReachTheStandIn() {
        val (app, home) = openHome()
        // The route's content, as ComposableRouteBuilder (kind 1) builds it: no row of the running app navigates there yet.
        home.setContent { YoutubeAccountUtils.showYoutubeAccountSheet(app.analytics, "sign_in_sheet", {}, null, true, currentComposer, 0, 8) }
        waitFor { home.getString(R.string.youtube_account) in it }
        val web = viewsIn(home.window.decorView, WebView::class.java).single()
        val shadow = shadowOf(web)
        val steps = standIn.stub.eventNames().count { it == "youtube_account_step" }
        // YouTube's sign-in page loads: its scripts run and the loaded page is a step.
        shadow.webViewClient.onPageStarted(web, web.url, null)
        shadow.webViewClient.onPageFinished(web, web.url)
        assertEquals(YoutubeAccountUtils.pageFollowUpScript, shadow.lastEvaluatedJavascript)
        assertEquals(steps + 1, events("youtube_account_step", steps + 1))
        // The parent types an e-mail address: the page's script tells the step bridge.
        (shadow.getJavascriptInterface(YoutubeAccountUtils.STEP_BRIDGE) as StepBridge).onStep("typed", "email")
        idle(500)
        assertEquals(steps + 2, events("youtube_account_step", steps + 2))
        // Google refuses the sign-in in the WebView: the sheet says so, and OK leaves the parent on the page.
        shadow.webViewClient.onPageFinished(web, "https://accounts.google.com/v3/signin/rejected")
        val refused = home.getString(R.string.youtube_account_signin_refused)
        assertTrue(refused in waitFor { refused in it })
        assertEquals(1, events("youtube_account_signin_refused", 1))
        click(home, home.getString(android.R.string.ok))
        assertTrue(refused !in waitFor { refused !in it })
        assertEquals(1, events("youtube_account_signin_refused_ack", 1))
    }
}
