/*
 * Covers typing into search and the two paths that follow: picking a completion, and sending a
 * query that matches nothing. The type helper opens the search, sets the text and idles, but
 * returns the field's IME action uninvoked. The first test therefore sees only completions until
 * it taps one, while the second invokes the action at once to send the query. Results are checked
 * through the rendered texts, standIn's stub search counts and events, and PlaybackResumeState
 * once a result is opened.
 */
package app.search

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.home.AppScreenTest
import app.player.PlaybackResumeState
import app.player.PlayerMode
import com.synerel.bombom.MainActivity
import com.synerel.bombom.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The child's search from home's magnifier: the text typed is completed from the stand-in, a completion tapped shows the
 * stand-in's matching videos in the feed's place and a result opens the player; a query that matches nothing shows the
 * fallback's other videos.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h1000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SearchTest : AppScreenTest() {
    /** Home's magnifier, then [text] typed into the search field; returns the field's IME action (the search key). */
    private fun type(home: MainActivity, text: String): () -> Boolean {
        clickDescribed(home.getString(R.string.search))
        val field = nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        idle(500)
        // Returning the action rather than calling it lets one test stop at the completion list
        // and another send the query straight away.
        return field.config[SemanticsActions.OnImeAction].action!!
    }

    @Test fun aCompletedQueryShowsTheMatchingVideosAndOneOpensThePlayer() {
        val (app, home) = openHome()
        only = home
        val title = "Baby Penguins Learn to Swim"
        // Any other video's title serves as a control that must be absent from both completions
        // and results.
        val other = app.content.videos().first { it.title != title }.title!!
        type(home, "peng")
        val completions = waitFor { title in it }
        assertTrue(completions.toString(), title in completions && other !in completions)
        click(home, title)
        // The first tap was on the completion; on the results page the same title is both the
        // quoted header and a result tile.
        val results = waitFor { "\u201c$title\u201d" in it && title in it }
        assertTrue(results.toString(), "\u201c$title\u201d" in results && title in results && other !in results)
        // A completion tapped is searched in lower case, so the stub's count is keyed by the
        // lowercased title.
        assertEquals(1, standIn.stub.searches()[title.lowercase()])
        // This second tap on the same title hits the result tile, because the completions have
        // been replaced by results.
        click(home, title)
        waitFor { PlaybackResumeState.resumeFlow.value == PlayerMode.FULL }
        assertEquals(PlayerMode.FULL, PlaybackResumeState.resumeFlow.value)
    }

    @Test fun aQueryMatchingNothingShowsTheFallbackVideos() {
        val (app, home) = openHome()
        only = home
        type(home, "dinosaur")()
        // The fallback message is formatted with the query, so it only matches when the screen
        // names "dinosaur".
        val message = home.getString(R.string.no_search_videos_fallback, "dinosaur")
        val texts = waitFor { message in it }
        assertTrue(texts.toString(), message in texts && app.content.videos()[0].title in texts)
        assertEquals(1, standIn.stub.searches()["dinosaur"])
        waitFor { "search_fallback_shown" in standIn.stub.eventNames() }
        // Counting exact matches rather than checking presence shows the fallback event was sent
        // only once.
        assertEquals(1, standIn.stub.eventNames().count { it == "search_fallback_shown" })
    }
}
