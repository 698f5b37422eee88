package app.actions

import android.os.Looper
import androidx.activity.ComponentActivity
import backend.StandInBackend
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The app registers SessionTracker: the first visible activity starts a session, one event; a second start within it sends none. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SessionTrackerTest {
    companion object {
        @get:ClassRule @JvmStatic val standIn = StandInBackend()
    }

    @Test fun firstActivityStartsOneSession() {
        val first = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        Robolectric.buildActivity(ComponentActivity::class.java).setup()
        first.pause().stop()
        // Advancing the main looper 500 ms runs work that was posted with a delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val deadline = System.currentTimeMillis() + 5000
        while (standIn.stub.eventCount() == 0 && System.currentTimeMillis() < deadline) Thread.sleep(50)
        // An extra 300 ms lets a second event arrive, if one was sent, before the exact list is
        // compared.
        Thread.sleep(300)
        assertEquals(listOf("app_session_started"), standIn.stub.eventNames())
    }
}
