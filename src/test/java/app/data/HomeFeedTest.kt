/*
 * Checks GartaniaApplication's content feed from end to end. The test loads a first page, hides
 * its first video and then refreshes, and the refreshed page must leave that video out. The hide
 * reports through a callback, and the test pumps Robolectric's main looper by hand until that
 * callback has run.
 */
package app.data

import android.os.Looper
import backend.StandInBackend
import com.synerel.bombom.GartaniaApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The home feed (GartaniaApplication.content) against the backend stand-in: a page of videos; a video the parent hides leaves the screen at once and the next page. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class HomeFeedTest {
    companion object {
        @get:ClassRule @JvmStatic val standIn = StandInBackend()
    }

    @Test fun loadsFeedAndKeepsHiddenVideoOut() = runBlocking {
        val feed = (RuntimeEnvironment.getApplication() as GartaniaApplication).content
        feed.fetchFeed(true)
        val first = feed.videos()
        assertTrue(first.isNotEmpty())
        assertNull(feed.titleState.value)
        var sent = false
        // The hidden video joins the excluded ids at once, before any answer from the backend.
        feed.hideVideo(first[0], false, emptyList()) { sent = true }
        assertTrue(first[0].id in feed.excludedIds())
        val deadline = System.currentTimeMillis() + 30_000
        // The main looper runs only when the test idles it. The test idles it in a loop, sleeping
        // 10 ms between rounds, until the callback sets sent or 30 seconds of wall time pass.
        while (!sent && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        // The refresh must still leave out the hidden video.
        feed.fetchFeed(true)
        assertTrue(feed.videos().isNotEmpty())
        assertFalse(feed.videos().any { it.id == first[0].id })
    }
}
