/*
 * Checks the player page's touch listener by calling it directly with synthetic MotionEvents, and
 * checks the cinema lock and full-screen overlay through taps on the real activity. Each test
 * first opens home, taps the first video's title and starts the page that waitForPage returns. The
 * test then reads results from two places: the listener's boolean (true means the touch was
 * swallowed) and the events standIn's stub recorded per video. The lock is reached only after the
 * pinning-steps preference is set, so the lock button locks at once; that preference and the lock
 * persist in app.state, which the @After step partly resets.
 */
package app.player

import android.os.SystemClock
import android.view.MotionEvent
import android.view.WindowManagerGlobal
import app.home.AppScreenTest
import com.synerel.bombom.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The player page's touches go first to the player's listener (PlayerTouchListener): a tap on the page's way out to more
 * videos is swallowed and reported, and while cinema mode locks the player every touch is swallowed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h1000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlayerTouchTest : AppScreenTest() {
    /** The lock this test leaves on spends the process's auto-lock for its video; the next test is a new process. */
    @After fun newProcess() {
        // Clears this static after every test so a log entry left by one test's lock never carries
        // into another run in the same JVM.
        CinemaQueue.lastLogEntry = null
    }

    @Test fun escapeTapIsSwallowedAndTheCinemaLockSwallowsEveryTouch() {
        val (app, home) = openHome()
        val video = app.content.videos()[0]
        click(home, video.title!!)
        waitForPage(video.id!!).start()
        // The web view is searched for across every window root, and the first one with a non-zero
        // width is taken, because a view not yet laid out would put the corner and centre taps at
        // 0,0.
        val view = WindowManagerGlobal.getInstance().windowViews.flatMap { viewsIn(it, TouchAwareWebView::class.java) }.first { it.width > 0 }
        // Robolectric's shadow exposes the listener the player registered, so the test calls it
        // without real touch dispatch; its return value is whether the touch was consumed.
        val listener = shadowOf(view).onTouchListener
        // Each press builds an event with the same down and event time and no meta state, and
        // returns the listener's consumed flag for that single event.
        fun press(x: Float, y: Float, action: Int) = SystemClock.uptimeMillis().let { listener.onTouch(view, MotionEvent.obtain(it, it, action, x, y, 0)) }
        // A tap's result is the DOWN's verdict; the UP is sent only so the listener sees a
        // complete gesture, and its return value is dropped.
        fun tap(x: Float, y: Float) = press(x, y, MotionEvent.ACTION_DOWN).also { press(x, y, MotionEvent.ACTION_UP) }
        // Sizes are in pixels, so w - 10 and h - 10 land 10 px inside the bottom-right corner
        // whatever the density.
        val (w, h) = view.width.toFloat() to view.height.toFloat()
        // The page's bottom-right corner (its "more videos"): swallowed, and the stand-in hears of it.
        assertTrue(tap(w - 10f, h - 10f))
        // The report reaches the stub asynchronously, so the test waits for it before checking it
        // arrived exactly once.
        waitFor { video.id in standIn.stub.eventVideos("youtube_escape_tap_blocked") }
        assertEquals(listOf(video.id), standIn.stub.eventVideos("youtube_escape_tap_blocked"))
        // The picture's middle goes on to the page.
        assertFalse(tap(w / 2, h / 2))
        // Locked (the pinning steps seen before), the player swallows every touch and reports none.
        app.state.prefs.edit().putBoolean("cinema_pin_steps_seen", true).apply()
        // With the pinning steps already marked as seen, this click goes straight to locking
        // rather than to the steps.
        click(home, home.getString(R.string.cinema_mode_lock_button))
        waitFor { home.getString(R.string.cinema_mode_lock_chip) in it }
        assertTrue(app.state.isCinemaLocked())
        assertTrue(tap(w / 2, h / 2))
        assertTrue(tap(w - 10f, h - 10f))
        // Three seconds of idling gives any late report time to arrive, so a count still at 1
        // shows the locked taps reported nothing.
        idle(3000)
        assertEquals(1, standIn.stub.eventVideos("youtube_escape_tap_blocked").size)
    }

    @Test fun fullScreenOverlayZoomsOutAndLocks() {
        val (app, home) = openHome()
        val video = app.content.videos()[0]
        click(home, video.title!!)
        waitForPage(video.id!!).start()
        // Both labels are read once because the test switches between the full-screen button and
        // the overlay's zoom-out button repeatedly.
        val (fullscreen, zoomOut) = home.getString(R.string.player_fullscreen) to home.getString(R.string.zoom_out)
        // Full screen, the overlay's Zoom out leaves it.
        waitFor { fullscreen in it }
        click(home, fullscreen)
        waitFor { zoomOut in it }
        click(home, zoomOut)
        // Waiting for both conditions together avoids reading the screen mid-transition, when the
        // two labels could be shown at once.
        val normal = waitFor { fullscreen in it && zoomOut !in it }
        assertTrue(normal.toString(), fullscreen in normal && zoomOut !in normal)
        // Again full screen, in landscape its lock (the pinning steps seen before) locks the player on its video.
        app.state.prefs.edit().putBoolean("cinema_pin_steps_seen", true).apply()
        click(home, fullscreen)
        waitFor { zoomOut in it }
        // The lock is found by its content description, since in full screen it is an icon without
        // visible text.
        clickDescribed(home.getString(R.string.cinema_mode_lock_button))
        // Locking sets state locally and also posts an event; the test waits for both before
        // asserting either.
        waitFor { app.state.isCinemaLocked() && video.id in standIn.stub.eventVideos("cinema_mode_locked") }
        // The lock stores the locked video's id in the preferences, which is what ties the player
        // to that video.
        assertEquals(video.id, app.state.prefs.getString("cinema_video_id", null))
        assertEquals(listOf(video.id), standIn.stub.eventVideos("cinema_mode_locked"))
    }
}
