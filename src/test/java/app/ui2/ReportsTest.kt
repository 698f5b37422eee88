package app.ui2

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.data.Video
import app.home.AppScreenTest
import com.synerel.bombom.GartaniaApplication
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
 * The parent area's reports of what the child watched: the watch history lists a video played through the app, the
 * activity report shows the period picked, and on the premium plan a past week's report opens with its minutes and top
 * video.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h1000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReportsTest : AppScreenTest() {
    @Test fun aWatchedVideoIsListedInTheWatchHistory() {
        val (app, home) = openHome()
        // 20 seconds of real play, recorded by the app's own events.
        val video = watch(app, home, 20)
        openParentSettings(home)
        click(home, home.getString(R.string.watch_history))
        val texts = waitFor { video.title in it }
        assertTrue(texts.toString(), video.title in texts && home.getString(R.string.watch_history) in texts)
        // The watch list is queried with installId set to the device id.
        val list = standInGet("api/youtube/watch-list?installId=${app.state.deviceId}")
        assertTrue(list, "\"videoId\":\"${video.id}\"" in list)
    }

    @Test fun theActivityReportShowsThePeriodPicked() {
        val (app, home) = openHome()
        only = home
        // Ten days back: out of the week, in the month.
        played(app, app.content.videos()[0], 10, 150)
        openParentSettings(home)
        click(home, home.getString(R.string.activity_report))
        // The only play is 10 days back, so the default week period shows the empty text until the
        // month is picked.
        assertTrue(home.getString(R.string.activity_empty) in waitFor { home.getString(R.string.activity_empty) in it })
        click(home, home.getString(R.string.activity_period_month))
        // The 150 seconds played show as "2 min" under the month's hero text.
        val texts = waitFor { home.getString(R.string.activity_hero_month) in it && "2 min" in it }
        assertTrue(texts.toString(), home.getString(R.string.activity_hero_month) in texts && "2 min" in texts)
    }

    @Test fun aPastWeeksReportOpensWithItsMinutesAndTopVideo() {
        // The premium plan, as a purchase the store confirmed to the backend for this install would give it.
        val (app, home) = openHome(beforeRestart = { post("api/purchase/verify-google",
            """{"installId":"${it.state.activeProfileId}","purchaseToken":"t-${it.state.activeProfileId}","productId":"gartania_premium_monthly"}""") })
        only = home
        val video = app.content.videos()[0]
        // Eight days back: a week that has ended, with its report.
        played(app, video, 8, 150)
        openParentSettings(home)
        click(home, home.getString(R.string.reports))
        // The ended week's entry shows its 2 min; clicking that text opens the week's report,
        // which must name the video.
        waitFor { "2 min" in it }
        click(home, "2 min")
        val texts = waitFor { video.title in it }
        assertTrue(texts.toString(), video.title in texts && "2 min" in texts)
        // Opening the report sends report_viewed, and waitFor polls the stub's event names until
        // it arrives.
        waitFor { "report_viewed" in standIn.stub.eventNames() }
        assertTrue("report_viewed" in standIn.stub.eventNames())
    }

    @Test fun aWeeksReportIsSharedAsAnImageThroughTheFileProvider() {
        val (app, home) = openHome(beforeRestart = { post("api/purchase/verify-google",
            """{"installId":"${it.state.activeProfileId}","purchaseToken":"t-${it.state.activeProfileId}","productId":"gartania_premium_monthly"}""") })
        only = home
        played(app, app.content.videos()[0], 8, 150)
        openParentSettings(home)
        click(home, home.getString(R.string.reports))
        waitFor { "2 min" in it }
        click(home, "2 min")
        waitFor { home.getString(R.string.share_style_insights) in it }
        click(home, home.getString(R.string.share_style_insights))
        // The sheet's capture of its card (GraphicsLayer.toImageBitmap) needs a hardware renderer, which Robolectric lacks:
        // the card as drawn on screen goes through the sheet's own save and share instead.
        val view = home.window.decorView
        // An ARGB_8888 bitmap the size of the decor view, drawn from the view itself, stands for
        // the card's image.
        val card = android.graphics.Bitmap.createBitmap(view.width, view.height, android.graphics.Bitmap.Config.ARGB_8888)
        view.draw(android.graphics.Canvas(card))
        val saved = saveBitmapToCache(home, card, "report_test.png")
        assertTrue("not saved", saved != null)
        // shareImage is expected to start a chooser wrapping an ACTION_SEND of the PNG's content
        // URI; the asserts below check each layer.
        shareImage(home, saved!!, "image/png", null)
        // Robolectric records the activities started; the next one must be the chooser.
        val started = shadowOf(home).nextStartedActivity
        assertTrue("no share started", started != null)
        assertEquals(Intent.ACTION_CHOOSER, started!!.action)
        val send = started!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/png", send.type)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("content", uri.scheme)
        // The URI's authority is the package name followed by ".fileprovider".
        assertEquals(home.packageName + ".fileprovider", uri.authority)
        // The URI's last segment names the file inside the cache's share folder, which must exist
        // and be non-empty.
        val file = java.io.File(java.io.File(home.cacheDir, "share"), uri.lastPathSegment!!)
        assertTrue(file.toString(), file.isFile && file.length() > 0)
    }

    /** Plays home's first video for [seconds] in the player's page (the embed page stand-in), then closes the player. */
    private fun watch(app: GartaniaApplication, home: Activity, seconds: Long): Video {
        only = home
        val video = app.content.videos()[0]
        click(home, video.title!!)
        // waitForPage is given the video's id; start begins playback in that page, and the idle
        // runs seconds × 1000 ms, so 20 s for 20.
        waitForPage(video.id!!).start()
        idle(seconds * 1000)
        clickDescribed(home.getString(R.string.done))
        waitFor { video.id in standIn.stub.eventVideos("playback_ended") }
        return video
    }

    /**
     * A play of [video] [daysAgo] days back, [seconds] long, as the app's analytics batch reports one (EventTracker): the
     * player's clock is the real one, which a test can't move on by minutes.
     */
    private fun played(app: GartaniaApplication, video: Video, daysAgo: Long, seconds: Int) {
        val id = app.state.deviceId
        // Instant.toString gives an ISO-8601 UTC time, sent as client_timestamp; 8 days back falls
        // in a week that has ended.
        val at = java.time.Instant.now().minus(java.time.Duration.ofDays(daysAgo))
        // The session id is "p-" plus daysAgo, so two plays on the same day back share it.
        // watchSeconds is sent as a JSON string.
        post("analytics/events/batch", """{"source":"android","install_id":"$id","events":[{"event_name":"playback_ended",
            "client_timestamp":"$at","install_id":"$id","playback_session_id":"p-$daysAgo","payload":{"videoId":"${video.id}","watchSeconds":"$seconds"}}]}""")
    }

    /** A POST of [json] to the backend stand-in's [path]. */
    private fun post(path: String, json: String) = OkHttpClient().newCall(Request.Builder().url(System.getProperty("gartania.baseUrl") + path)
        .post(json.toRequestBody("application/json".toMediaType())).build()).execute().close()
}
