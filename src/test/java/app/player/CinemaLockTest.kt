/*
 * Runs the cinema lock cycle in one fixed order. Pinning is switched off and on in the parent
 * settings, then the first feed video is opened and the pinning steps' lock is confirmed. The lock
 * is checked on screen, in prefs, as lock-task mode and at standIn's stub. Finally the chip is
 * held through raw touch events until the PIN prompt unlocks it. only is cleared while the
 * dialog's nodes are searched and set back to home for the touch on the chip.
 */
package app.player

import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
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
 * Cinema mode: the parent sets screen pinning in the parent settings; in the player the lock button shows the pinning
 * steps once, and their lock button locks the player on its video and pins the screen; the "Locked" chip held for three
 * seconds asks for the parent's PIN, which unlocks and unpins.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h1000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CinemaLockTest : AppScreenTest() {
    @Test fun pinningSetByTheParentThenTheLockPinsTheScreen() {
        val (app, home) = parentSettings()
        val pinningLabel = home.getString(R.string.cinema_mode_pinning_toggle)
        waitFor { pinningLabel in it }
        // The pinning switch, beside its label: off, then on again.
        fun pinningSwitch() = nodes().dropWhile { pinningLabel !in textOf(it) }
            .first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
        // Pinning starts on, so the first click below turns it off and the second turns it back
        // on.
        assertEquals(ToggleableState.On, pinningSwitch().config[SemanticsProperties.ToggleableState])
        // The switch's OnClick semantics action is called directly, skipping hit tests; the idle
        // after each click lets the pref write land before it is read.
        pinningSwitch().config[SemanticsActions.OnClick].action!!()
        idle(500)
        // The default passed is true, so false here can only come from a stored value; the later
        // check uses false as default for the same reason.
        assertFalse(app.state.prefs.getBoolean("cinema_pinning", true))
        pinningSwitch().config[SemanticsActions.OnClick].action!!()
        idle(500)
        assertEquals(ToggleableState.On, pinningSwitch().config[SemanticsProperties.ToggleableState])
        assertTrue(app.state.prefs.getBoolean("cinema_pinning", false))
        click(home, home.getString(R.string.done))
        val video = app.content.videos()[0]
        waitFor { video.title in it }
        click(home, video.title!!)
        val lock = home.getString(R.string.cinema_mode_lock_button)
        waitFor { lock in it }
        click(home, lock)
        // The pinning steps first (a dialog, a window of its own); their lock button locks and pins.
        only = null
        waitFor { home.getString(R.string.cinema_pin_steps_body) in it }
        // The dialog's button carries the same lock label as the player's; last takes the later
        // match, the dialog's.
        val dialogLock = nodes().last { lock in textOf(it) }
        // The label's text node need not be clickable itself, so this climbs through its parents
        // to the first that has an OnClick action.
        generateSequence(dialogLock) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!()
        val texts = waitFor { home.getString(R.string.cinema_mode_lock_chip) in it }
        assertTrue(texts.toString(), home.getString(R.string.cinema_mode_lock_chip) in texts && lock !in texts)
        assertTrue(shadowOf(home).isLockTask)
        assertTrue(app.state.isCinemaLocked())
        assertEquals(video.id, app.state.prefs.getString("cinema_video_id", null))
        waitFor { video.id in standIn.stub.eventVideos("cinema_mode_locked") }
        assertEquals(listOf(video.id), standIn.stub.eventVideos("cinema_mode_locked"))
        // The parent's way out: the chip held for three seconds asks for the PIN, which unlocks and unpins.
        only = home
        // The chip's center in window coordinates serves as the point for both touch events sent
        // to the decor view.
        val at = nodes().first { home.getString(R.string.cinema_mode_lock_chip) in textOf(it) }.boundsInWindow.center
        val down = SystemClock.uptimeMillis()
        home.window.decorView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
        // Eight rounds give 4 s of idling and 3.6 s of sleep, both past the three-second hold. The
        // up event reuses down's downTime, so both events belong to one gesture.
        repeat(8) { idle(500); Thread.sleep(450) }
        home.window.decorView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at.x, at.y, 0))
        waitFor { home.getString(R.string.parent_pin_enter_subtitle) in it }
        typePin("1234")
        val unlocked = waitFor { lock in it }
        assertTrue(unlocked.toString(), lock in unlocked && home.getString(R.string.cinema_mode_lock_chip) !in unlocked)
        assertFalse(app.state.isCinemaLocked())
        assertFalse(shadowOf(home).isLockTask)
        waitFor { standIn.stub.eventVideos("cinema_mode_unlocked").isNotEmpty() }
        // Exactly one unlock event is expected for the one hold.
        assertEquals(1, standIn.stub.eventVideos("cinema_mode_unlocked").size)
    }
}
