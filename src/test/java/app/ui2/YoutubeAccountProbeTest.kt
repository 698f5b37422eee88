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
 * The YouTube account sheet (as its route "youtubeaccount/{source}" shows it) probes a finished page's text: a page whose
 * text stays short through every probe is reported blank, the sheet offers it again, and the report reaches the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h1000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class YoutubeAccountProbeTest : AppScreenTest() {
    @Test fun aPageBlankThroughEveryProbeIsReportedAndOfferedAgain() {
        val (app, home) = openHome()
        only = home
        // The route's content, as ComposableRouteBuilder (kind 1) builds it: no row of the running app navigates there yet.
        home.setContent { YoutubeAccountUtils.showYoutubeAccountSheet(app.analytics, "sign_in_sheet", {}, null, true, currentComposer, 0, 8) }
        waitFor { home.getString(R.string.youtube_account) in it }
        // single throws unless the sheet holds exactly one WebView.
        val web = viewsIn(home.window.decorView, WebView::class.java).single()
        val shadow = shadowOf(web)
        // The page finishes loading, as the WebView would tell the sheet's client.
        shadow.webViewClient.onPageFinished(web, web.url)
        val retry = home.getString(R.string.embed_blocked_retry)
        YoutubeAccountUtils.timeoutsMs.forEach { delay ->
            idle(delay)
            assertEquals("document.body ? document.body.innerText.trim().length : -1", shadow.lastEvaluatedJavascript)
            // Before each answer the retry text must still be absent, so the sheet gives up only
            // after the last probe.
            assertTrue(retry !in nodes().flatMap { textOf(it) })
            // The page answers the probe: 12 characters of text, too few for a page that has drawn.
            shadow.lastEvaluatedJavascriptCallback.onReceiveValue("12")
        }
        val texts = waitFor { retry in it }
        assertTrue(texts.toString(), retry in texts)
        // The event is polled on the wall clock every 100 ms for up to 20 s, and then counted.
        val deadline = System.currentTimeMillis() + 20_000
        while ("youtube_account_page_blank" !in standIn.stub.eventNames() && System.currentTimeMillis() < deadline) Thread.sleep(100)
        assertEquals(1, standIn.stub.eventNames().count { it == "youtube_account_page_blank" })
    }
}
