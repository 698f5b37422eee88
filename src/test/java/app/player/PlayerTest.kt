/*
 * Drives the player from home through AppScreenTest's helpers and the YoutubePage objects that
 * waitForPage returns. start, progress, end, playerError and apiFails on a page feed events into
 * the app, and standIn's stub records the analytics that follow. Tests that need a next video use
 * playClusterVideo, so up next has a same-cluster video to go to. The fade-window test skips the
 * screen and calls FadeTransitions.advanceAutoplay directly with fresh state holders, then reads
 * back the index and the go-home callback.
 */
package app.player

import android.app.Activity
import android.webkit.WebView
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.data.ScreenTimeSchedule
import app.data.Video
import app.home.AppScreenTest
import fade.ScreenFade
import com.synerel.bombom.GartaniaApplication
import com.synerel.bombom.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.youtube.YoutubePage

/**
 * The player from home: a tapped video plays in the embed page (the YouTube page stand-in), its progress reaches the
 * backend stand-in (its start, first progress, the minute's sample and its end) and its end starts the next video; a
 * video closed and opened again starts where it was left; a video tapped in up next plays; collapsed, the player is the
 * now-playing bar; the day's limit watched away, the screen fades and no video follows the one that ends; embed errors
 * reload, skip and report a video until a blank page's error ends the run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h1000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlayerTest : AppScreenTest() {
    @Test fun tappedVideoPlaysAndTheNextStartsAtItsEnd() {
        val (app, home) = openHome()
        val (first, page) = playClusterVideo(app, home)
        // Two progress reports two seconds apart must yield exactly one playback_first_progress
        // event for the video.
        page.progress(10.0)
        idle(2000)
        page.progress(12.0)
        waitFor { standIn.stub.eventVideos("playback_first_progress").contains(first.id) }
        assertEquals(listOf(first.id), standIn.stub.eventVideos("playback_first_progress"))
        assertTrue(first.id in standIn.stub.eventVideos("playback_started"))
        // A minute on, the progress sample asks the page where it is and reports it.
        idle(60_000)
        // The WebView's shadow keeps the last script evaluated and its callback; answerCurrentTime
        // replies to them with the page's time, completing the sample.
        shadowOf(page.bridge.playerView).run { page.answerCurrentTime(lastEvaluatedJavascript, lastEvaluatedJavascriptCallback) }
        waitFor { first.id in standIn.stub.eventVideos("playback_progress") }
        assertTrue(first.id in standIn.stub.eventVideos("playback_progress"))
        page.end()
        // waitForPage with a predicate waits for a page whose video id differs from the one that
        // ended.
        val next = waitForPage { it != first.id }
        val title = app.content.videos().first { it.id == next.videoId }.title!!
        val texts = waitFor { title in it }
        // The next video's title must be on screen, and its id must come from the feed.
        assertTrue(texts.toString(), title in texts && next.videoId in app.content.videos().map { it.id })
        waitFor { first.id in standIn.stub.eventVideos("playback_media_ended") && first.id in standIn.stub.eventVideos("playback_ended") }
        // playback_media_ended must come exactly once, while playback_ended is only required to
        // include the video.
        assertEquals(listOf(first.id), standIn.stub.eventVideos("playback_media_ended"))
        assertTrue(first.id in standIn.stub.eventVideos("playback_ended"))
    }

    @Test fun reopenedVideoResumesWhereItWasLeft() {
        val (app, home) = openHome()
        val first = app.content.videos()[0]
        click(home, first.title!!)
        val page = waitForPage(first.id!!)
        page.start()
        page.progress(42.0)
        // Gives the 42 s progress time to be kept before Done closes the player.
        idle(500)
        clickDescribed(home.getString(R.string.done))
        click(home, first.title!!)
        assertEquals(42, waitForPage(first.id!!).startSeconds)
    }

    @Test fun collapsedPlayerIsTheBarThatExpandsAndTakesAVideoPickedBelowIt() {
        val (app, home) = openHome()
        val (first, second) = app.content.videos().take(2)
        click(home, first.title!!)
        waitForPage(first.id!!).start()
        clickDescribed(home.getString(R.string.player_minimise))
        // PlaybackResumeState.resumeFlow shows the player mode: MINI after minimise, FULL after
        // expand.
        waitFor { PlaybackResumeState.resumeFlow.value == PlayerMode.MINI }
        clickDescribed(home.getString(R.string.player_expand))
        waitFor { PlaybackResumeState.resumeFlow.value == PlayerMode.FULL }
        clickDescribed(home.getString(R.string.player_minimise))
        waitFor { PlaybackResumeState.resumeFlow.value == PlayerMode.MINI }
        // A feed video picked while the player is the mini bar plays in it and turns it back to
        // FULL.
        click(home, second.title!!)
        assertEquals(second.id, waitForPage(second.id!!).videoId)
        assertEquals(PlayerMode.FULL, PlaybackResumeState.resumeFlow.value)
    }

    @Test fun videoTappedInUpNextPlaysNow() {
        val (app, home) = openHome()
        click(home, app.content.videos()[0].title!!)
        waitForPage(app.content.videos()[0].id!!).start()
        // The pick is AdConfig.adSlots[2]. The tap needs a node with its title under an ancestor
        // tagged up_next, so the same title elsewhere is not tapped.
        val pick = AdConfig.adSlots[2]
        tap("no \"${pick.title}\" in up next") { n ->
            pick.title!! in textOf(n) && generateSequence(n) { it.parent }.any { it.config.getOrNull(SemanticsProperties.TestTag) == "up_next" }
        }
        assertEquals(pick.id, waitForPage(pick.id!!).videoId)
    }

    @Test fun daysLimitSpentWindsDownAndStopsPlaybackAtTheVideosEnd() {
        val (app, home) = openHome()
        // A one-minute day: the 60 s of watching below use it all.
        app.state.screenTimeSchedule = ScreenTimeSchedule(everydayMinutes = 1)
        val (first, page) = playClusterVideo(app, home)
        page.progress(0.0)
        idle(30_000)
        page.progress(30.0)
        // Half the day's minute watched: the wind-down's fade is half way.
        waitFor { ScreenFade.level == 0.5 }
        assertEquals(0.5, ScreenFade.level, 0.0)
        // 30 s and then 31 s more puts the watched time at 61 s, past the 60 s day, so remaining
        // time is 0 and the fade is full at 1.0.
        idle(31_000)
        page.progress(61.0)
        waitFor { app.state.remainingScreenTimeSeconds == 0 }
        assertEquals(1.0, ScreenFade.level, 0.0)
        // At its end no video follows: the page is muted and paused where it stands.
        page.end()
        idle(2000)
        // waitForPage { true } returns the current page, still the first video's.
        assertEquals(first.id, waitForPage { true }.videoId)
        // The last script evaluated in the WebView must contain pauseVideo.
        assertTrue("pauseVideo" in shadowOf(page.bridge.playerView).lastEvaluatedJavascript)
    }

    @Test fun embedErrorsReloadThenSkipWithAReportUntilABlankPageEndsTheRun() {
        val (app, home) = openHome()
        val (first, page) = playClusterVideo(app, home)
        // A video that may not be embedded is reported, kept out of the lists, and the next plays.
        page.playerError("150")
        // The next video's page starts so it can receive the progress and errors below.
        val second = waitForPage { it != first.id }.apply { start() }
        waitFor { first.id in standIn.stub.unavailableVideos() && first.id in standIn.stub.eventVideos("video_skipped") }
        // Only the "150" video is held as unavailable; the later skips do not add to this set.
        assertEquals(setOf(first.id), standIn.stub.unavailableVideos())
        assertEquals(listOf(first.id), standIn.stub.eventVideos("video_skipped"))
        // An error of no known code reloads the video once where it was; the same again skips it.
        second.progress(20.0)
        // With progress at 20 s, the unknown-code error reloads the page at 19 s.
        second.playerError("1")
        // Rebuilds a YoutubePage from the HTML last loaded into the WebView and reads its start
        // time.
        val reloaded = { YoutubePage(second.bridge, shadowOf(second.bridge.playerView).lastLoadDataWithBaseURL.data).startSeconds }
        waitFor { reloaded() == 19 }
        assertEquals(19, reloaded())
        // The second "1" error on the same video skips it rather than reloading again.
        second.playerError("1")
        val third = waitForPage { it != second.videoId && it != first.id }
        // A blank page's error ends the run unreported: no video follows.
        third.apiFails()
        third.playerError("150")
        waitFor { third.videoId in standIn.stub.eventVideos("video_skipped") }
        // All three skips are reported in the order they happened, while only the first video is
        // held as unavailable.
        assertEquals(listOf(first.id, second.videoId, third.videoId), standIn.stub.eventVideos("video_skipped"))
        assertEquals(setOf(first.id), standIn.stub.unavailableVideos())
        // After the blank page's error the current page still shows the third video.
        assertEquals(third.videoId, waitForPage { true }.videoId)
    }

    /** Autoplay in the wind-down's fade window (advanceAutoplay): only a video that fits the time left follows, else home. */
    @Test fun fadeWindowPicksTheNextVideoThatFitsTheTimeLeftOrGoesHome() {
        // A 15-minute day with 200 s left: a video fits when it runs at most 290 s. Ids are YouTube's eleven characters.
        app().state.screenTimeSchedule = ScreenTimeSchedule(everydayMinutes = 15)
        // Of a 15-minute day, 900 s, 700 are watched, leaving 200 s.
        app().state.addWatchedSeconds(700)
        // Pads each id to eleven characters with zeros, so "fits" becomes "fits0000000"; the
        // duration is given as text.
        fun video(id: String, seconds: Int) = Video(id = id.padEnd(11, '0'), duration = seconds.toString(), clusterLabel = "songs")
        val index = mutableIntStateOf(0)
        var wentHome = false
        // Every holder is fresh except state, analytics and cast from the app. Only index and the
        // go-home callback are read back.
        fun advance(vararg queue: Video) = player.FadeTransitions.advanceAutoplay(
            app().state, mutableStateListOf(*queue), app().analytics, arrayOfNulls(1), mutableStateOf(arrayOfNulls<String>(1)), app().cast,
            mutableStateOf(false), arrayOfNulls<WebView>(1), index, mutableStateOf(false), CookieStore(), mutableStateListOf(),
            mutableStateListOf(), "songs", IdSet("", arrayListOf<String>()), emptySet(), mutableFloatStateOf(app().state.screenTimeFade()),
            mutableStateOf(false), mutableStateOf(null), { wentHome = true },
        )
        // The current video is at 0. The 400 s video is past the 290 s limit and skipped, so the
        // 250 s video at index 2 follows.
        advance(video("current", 100), video("too-long", 400), video("fits", 250))
        assertEquals(2, index.intValue)
        assertFalse(wentHome)
        // Reset so the second call starts from the current video again.
        index.intValue = 0
        // Both 400 s and 300 s exceed 290 s, so no video fits: the callback runs and the index
        // stays 0.
        advance(video("current", 100), video("too-long", 400), video("also-long", 300))
        assertTrue(wentHome)
        assertEquals(0, index.intValue)
    }

    private fun app() = RuntimeEnvironment.getApplication() as GartaniaApplication

    /** Plays a video of the feed's first four whose cluster has another video in the feed, for up next to go on with. */
    private fun playClusterVideo(app: GartaniaApplication, home: Activity): Pair<Video, YoutubePage> {
        // Of the feed's first four videos, takes the first whose cluster has another video in the
        // feed, so up next has one to play.
        val first = app.content.videos().take(4).first { v -> app.content.videos().count { it.clusterLabel == v.clusterLabel } > 1 }
        click(home, first.title!!)
        return first to waitForPage(first.id!!).apply { start() }
    }
}
