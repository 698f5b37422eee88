/*
 * Opens home for a nine-year-old and records two things: the ids of the first page of videos and
 * how many "home_feed_refreshed" events standIn's stub holds. It then taps the home tab. The test
 * passes only when the feed holds none of the first page's ids, its first title is on screen, and
 * exactly one more refresh event has arrived.
 */
package app.home

import com.synerel.bombom.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Home's tab tapped while home shows (MultiCaseLambda kind 0, SwitchingSuspendLambda kind 14) refreshes the feed. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h1000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeTabsTest : AppScreenTest() {
    @Test fun homeTabTappedOnHomeRefreshesTheFeed() {
        val (app, home) = openHome(age = "9")
        val firstPage = app.content.videos().map { it.id }.toSet()
        // The events are counted rather than just checked for, so a refresh reported while home
        // opened cannot satisfy the later check.
        fun refreshes() = standIn.stub.eventNames().count { it == "home_feed_refreshed" }
        val before = refreshes()
        click(home, home.getString(R.string.tab_home))
        // The refresh leaves out what this session has seen, and the stand-in hears of it.
        val texts = waitFor { app.content.videos().isNotEmpty() && app.content.videos().none { it.id in firstPage } && app.content.videos()[0].title in it }
        assertTrue(texts.toString(), app.content.videos()[0].title in texts)
        val deadline = System.currentTimeMillis() + 20_000
        // The event reaches the stub asynchronously, so this polls every 100 ms for up to 20 s.
        // The assertion then demands exactly one new event, so a refresh reported twice fails the
        // test.
        while (refreshes() == before && System.currentTimeMillis() < deadline) Thread.sleep(100)
        assertTrue(refreshes() == before + 1)
    }
}
