package app.actions

import app.data.Video
import app.player.AdConfig
import app.player.CinemaQueue
import app.player.PlaybackResumeState
import app.player.PlayerMode
import backend.StandInBackend
import com.synerel.bombom.GartaniaApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The startup cinema restore (CinemaRestoreCoroutine kind 1): a locked player reopens on its saved queue; a bad queue unlocks. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CinemaRestoreTest {
    companion object {
        @get:ClassRule @JvmStatic val standIn = StandInBackend()
    }

    private val app get() = RuntimeEnvironment.getApplication() as GartaniaApplication

    @Test fun lockedPlayerReopensOnSavedVideo() {
        val first = Video(id = "aaaaaaaaaaa")
        val saved = Video(id = "bbbbbbbbbbb")
        PlaybackResumeState.resumeFlow.value = PlayerMode.CLOSED
        app.state.setCinemaLocked(true)
        // The third entry's id is not 11 characters like the others, and the assertion below
        // expects the restored queue without it.
        CinemaQueue.persistQueue(app.state, listOf(first, saved, Video(id = "too short")), first.id)
        // The saved video id is overwritten after persisting, and the expected result is saved.id
        // rather than first.id, so restore reads this key.
        app.state.prefs.edit().putString("cinema_video_id", saved.id).apply()
        runBlocking { CinemaRestoreCoroutine(1, app)() }
        assertEquals(saved.id, AdConfig.videoId)
        assertEquals(listOf(first, saved), AdConfig.adSlots)
        // Restore moves the player from CLOSED to FULL.
        assertEquals(PlayerMode.FULL, PlaybackResumeState.resumeFlow.value)
    }

    @Test fun unreadableQueueUnlocksAndIsDropped() {
        PlaybackResumeState.resumeFlow.value = PlayerMode.CLOSED
        app.state.setCinemaLocked(true)
        // "[{" cannot be parsed as a list, which drives restore down its failure path.
        app.state.prefs.edit().putString("cinema_queue", "[{").apply()
        runBlocking { CinemaRestoreCoroutine(1, app)() }
        assertFalse(app.state.isCinemaLocked())
        // The broken queue is removed as well as unlocked, so the next start does not meet it
        // again.
        assertNull(app.state.prefs.getString("cinema_queue", null))
    }
}
