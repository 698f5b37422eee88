package app.ui2

import android.webkit.WebView
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import app.home.AppScreenTest
import com.synerel.bombom.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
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
 * the sign-in shows the sheet's dialog; each reaches the stand-in. The notifications inbox's weekly report (ListItemContent) opens the reports on its week.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h1000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class YoutubePageAndInboxTest : AppScreenTest() {
    /**
     * On timeout it returns the count it reached, so a shortfall shows up in the assert as the
     * wrong number.
     */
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
        // A baseline, so the checks below count only the steps sent from here on.
        val steps = standIn.stub.eventNames().count { it == "youtube_account_step" }
        // YouTube's sign-in page loads: its scripts run and the loaded page is a step.
        shadow.webViewClient.onPageStarted(web, web.url, null)
        shadow.webViewClient.onPageFinished(web, web.url)
        // The finished page must have run pageFollowUpScript as its last evaluated script.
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
        // OK sends the acknowledgement event, once.
        assertEquals(1, events("youtube_account_signin_refused_ack", 1))
    }

    @Test fun aWeeklyReportInTheInboxOpensItsWeek() {
        // The premium plan (the free one locks past reports), as a purchase confirmed to the backend would give it.
        val (app, home) = openHome(beforeRestart = { post("api/purchase/verify-google",
            """{"installId":"${it.state.activeProfileId}","purchaseToken":"t-${it.state.activeProfileId}","productId":"gartania_premium_monthly"}""") })
        only = home
        // A play eight days back, as the app's analytics batch reports one: a week that has ended, whose report the
        // stand-in announces in the inbox.
        val video = app.content.videos()[0]
        val at = java.time.Instant.now().minus(java.time.Duration.ofDays(8))
        val id = app.state.activeProfileId
        post("analytics/events/batch", """{"source":"android","install_id":"$id","events":[{"event_name":"playback_ended",
            "client_timestamp":"$at","install_id":"$id","playback_session_id":"p-8","payload":{"videoId":"${video.id}","watchSeconds":"150"}}]}""")
        openParentSettings(home)
        click(home, home.getString(R.string.notifications_title))
        waitFor { "Weekly reports" in it }
        click(home, "Weekly reports")
        waitFor { "Your weekly report is ready" in it }
        click(home, "Your weekly report is ready")
        // The reports route opens on the week of the report, with its minutes; the stand-in has the item read.
        val week = { texts: List<String> -> "2 min" in texts && texts.any { it.startsWith(home.getString(R.string.report_vs_last_week)) } }
        val texts = waitFor(week)
        assertTrue(texts.toString(), week(texts))
        val inbox = standInGet("api/notifications?deviceId=${app.state.deviceId}")
        // The regex needs "read":true after the weekly_report type inside one JSON object, since
        // [^}]* stops at the object's end.
        assertTrue(inbox, Regex(""""type":"weekly_report"[^}]*"read":true""").containsMatchIn(inbox))
    }

    private fun post(path: String, json: String) = OkHttpClient().newCall(Request.Builder().url(System.getProperty("gartania.baseUrl") + path)
        .post(json.toRequestBody("application/json".toMediaType())).build()).execute().close()
}
