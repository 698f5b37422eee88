/*
 * Three player tests share AppScreenTest's helpers. Full screen starts the page, taps the
 * full-screen label and checks that the controls and the lock button are gone and the orientation
 * is landscape; back restores both. Auto lock switches "Lock automatically" on in the parent
 * settings and checks that the lock chip comes only once the page starts, without lock-task mode.
 * The embed test scrolls to load more of the feed and opens a video of its largest cluster. It
 * then sends error "150" on six pages in a row, each a new video, and clicks Try again once the
 * cover shows.
 */
package app.player

import android.content.pm.ActivityInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.home.AppScreenTest
import com.synerel.bombom.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The player's guards: its full screen (ActivityAction) turns the activity to landscape with only the page showing, back
 * leaving it; cinema mode's "Lock automatically" (CinemaAutoLock) locks the player as its video starts playing; a run of
 * embeds that will not play raises the wall, whose cover (EmbedBlockedOverlay) takes the player until its Try again
 * (RecoveryAction2) reloads a video that plays.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h1000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlayerGuardsTest : AppScreenTest() {
    @Test fun fullScreenShowsOnlyThePageInLandscapeUntilBack() {
        val (app, home) = openHome()
        val video = app.content.videos()[0]
        click(home, video.title!!)
        val page = waitForPage(video.id!!)
        page.start()
        only = home
        val fullscreen = home.getString(R.string.player_fullscreen)
        waitFor { fullscreen in it }
        click(home, fullscreen)
        val full = waitFor { fullscreen !in it }
        // Full screen is taken as the full-screen label and the lock button both gone from the
        // screen texts.
        assertTrue(full.toString(), fullscreen !in full && home.getString(R.string.cinema_mode_lock_button) !in full)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, home.requestedOrientation)
        // Two progress reports two seconds apart, then the wait for playback_first_progress, check
        // reporting while in full screen before back is pressed.
        page.progress(10.0)
        idle(2000)
        page.progress(12.0)
        waitFor { video.id in standIn.stub.eventVideos("playback_first_progress") }
        home.onBackPressedDispatcher.onBackPressed()
        val back = waitFor { fullscreen in it }
        assertTrue(back.toString(), home.getString(R.string.cinema_mode_lock_button) in back)
        // Back returns the orientation to UNSPECIFIED, not to portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, home.requestedOrientation)
    }

    @Test fun autoLockLocksThePlayerAsItsVideoPlays() {
        val (app, home) = parentSettings()
        val autoLabel = home.getString(R.string.cinema_mode_auto_lock_toggle)
        waitFor { autoLabel in it }
        // Takes the first toggleable node at or after the auto-lock label, which is the switch
        // beside it.
        nodes().dropWhile { autoLabel !in textOf(it) }.first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
            .config[SemanticsActions.OnClick].action!!()
        idle(500)
        assertTrue(app.state.prefs.getBoolean("cinema_auto_lock", false))
        waitFor { standIn.stub.eventVideos("cinema_mode_auto_lock_set").isNotEmpty() }
        click(home, home.getString(R.string.done))
        val video = app.content.videos()[0]
        waitFor { video.title in it }
        click(home, video.title!!)
        val chip = home.getString(R.string.cinema_mode_lock_chip)
        // Before the page starts, the lock button shows without the chip, so the lock waits for
        // playback.
        assertFalse(chip in waitFor { home.getString(R.string.cinema_mode_lock_button) in it })
        waitForPage(video.id!!).start()
        val locked = waitFor { chip in it }
        assertTrue(locked.toString(), home.getString(R.string.cinema_mode_lock_button) !in locked)
        assertTrue(app.state.isCinemaLocked())
        // The auto lock locks the player without lock-task mode, unlike the pinning steps' lock.
        assertFalse(shadowOf(home).isLockTask)
        waitFor { video.id in standIn.stub.eventVideos("cinema_mode_locked") }
        assertEquals(listOf(video.id), standIn.stub.eventVideos("cinema_mode_locked"))
    }

    @Test fun embedWallCoversThePlayerUntilTryAgainPlaysItsVideo() {
        // A nine-year-old's feed, long enough for the run.
        val (app, home) = openHome(age = "9")
        only = home
        val firstPage = app.content.videos().size
        // Every node with a ScrollToIndex action is sent to the last loaded item, which makes the
        // feed load more; the wait needs the list to grow.
        nodes().forEach { it.config.getOrNull(SemanticsActions.ScrollToIndex)?.action?.invoke(firstPage - 1) }
        waitFor { app.content.videos().size > firstPage }
        // A video of the feed's largest cluster, whose videos follow it.
        val first = app.content.videos().groupBy { it.clusterLabel }.values.maxBy { it.size }.first()
        // Scrolls to that video's index so its title is on screen to be clicked.
        nodes().forEach { it.config.getOrNull(SemanticsActions.ScrollToIndex)?.action?.invoke(app.content.videos().indexOf(first)) }
        waitFor { first.title in it }
        click(home, first.title!!)
        var page = waitForPage(first.id!!)
        // Holds every id already shown, so each following page must be a video not yet tried.
        val tried = mutableListOf(first.id!!)
        // Six embeds in a row that may not be played, while the backend answers: the run ends and the wall goes up.
        repeat(6) {
            page.playerError("150")
            // Only the first five errors wait for a following page; after the sixth the wall goes
            // up instead.
            if (it < 5) page = waitForPage { id -> id !in tried }.also { next -> tried += next.videoId }
        }
        val title = home.getString(R.string.embed_blocked_title)
        val covered = waitFor { title in it }
        assertTrue(covered.toString(), title in covered)
        waitFor { standIn.stub.eventVideos("player_recovery_cover").isNotEmpty() }
        // The whole run of six errors must raise exactly one embed_blocked event.
        assertEquals(1, standIn.stub.eventVideos("embed_blocked").size)
        // Try again reloads the video in the page, reported; the page plays it and the cover goes.
        click(home, home.getString(R.string.embed_blocked_retry))
        waitFor { standIn.stub.eventVideos("playback_recovery_requested").isNotEmpty() }
        val retried = standIn.stub.eventVideos("playback_recovery_requested")
        assertEquals(retried.toString(), 1, retried.size)
        // retried[0] is the id carried by the recovery event; the test waits for that video's page
        // and starts it.
        waitForPage(retried[0]!!).start()
        val played = waitFor { title !in it }
        assertTrue(played.toString(), title !in played)
    }
}
