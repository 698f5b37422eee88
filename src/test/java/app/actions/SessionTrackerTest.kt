package app.actions

import android.os.Looper
import androidx.activity.ComponentActivity
import backend.BackendStub
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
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
        private val backend = BackendStub()

        @BeforeClass @JvmStatic fun startBackend() {
            System.setProperty("gartania.baseUrl", backend.start())
        }

        @AfterClass @JvmStatic fun stopBackend() {
            backend.shutdown()
            System.clearProperty("gartania.baseUrl")
        }
    }

    @Test fun firstActivityStartsOneSession() {
        val first = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        Robolectric.buildActivity(ComponentActivity::class.java).setup()
        first.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val deadline = System.currentTimeMillis() + 5000
        while (backend.eventCount() == 0 && System.currentTimeMillis() < deadline) Thread.sleep(50)
        Thread.sleep(300)
        assertEquals(listOf("app_session_started"), backend.eventNames())
    }
}
