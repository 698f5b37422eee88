/*
 * Makes the backend refuse the feed through openHome's hook, which runs between onboarding and the
 * restart, so home's very first load fails. The test checks the loading indicator, then the error
 * view with its retry. It then lets the feed through again and taps retry, after which the videos
 * must show and the retry must be gone.
 */
package app.home

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.synerel.bombom.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Home's loading and error visuals: while the feed's first page loads, the loading indicator; when the stand-in fails
 * the feed, the error view with its message and retry, whose retry, once the feed is served again, brings the videos.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h1000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeLoadingTest : AppScreenTest() {
    @Test fun failedFeedShowsTheErrorViewWhoseRetryBringsTheVideos() {
        val (app, home) = openHome(feedShows = false) { standIn.stub.failFeed(true) }
        only = home
        val loading = home.getString(R.string.loading)
        // A short idle, so the first load is still in progress when the indicator is looked for by
        // its content description.
        idle(100)
        assertTrue(nodes().any { loading in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() })
        val retry = home.getString(R.string.try_again)
        val failed = waitFor { retry in it }
        // A positive refusedFeeds count shows that the error came from the backend refusing the
        // feed.
        assertTrue(failed.toString(), retry in failed && app.content.videos().isEmpty() && standIn.stub.refusedFeeds() > 0)
        standIn.stub.failFeed(false)
        // The retry button is found by its click label, not by its text.
        tap("no retry button") { it.config.getOrNull(SemanticsActions.OnClick)?.label == retry }
        val texts = waitFor { app.content.videos().isNotEmpty() && app.content.videos()[0].title in it }
        assertTrue(texts.toString(), app.content.videos()[0].title in texts && retry !in texts)
    }
}
