/*
 * Drives the search screen through Compose semantics actions and checks what standIn's stub
 * records. The private search helper opens the magnifier, sets the field's text, idles, then fires
 * the IME action, so the query is sent without tapping a result. The tests then read rendered
 * texts through waitFor, the stub's per-query search counts and its event lists, and
 * PlaybackResumeState to see that the player opened. A filter level set before the app restarts
 * hides matches, which the screen announces with a plural notice that disappears after its OK.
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
 * The search's results: a result tapped (SearchResultsContent) is reported to the stand-in before it plays; a match the
 * content filter hid is counted under the query until its OK; a shortcut tapped is reported and its query searched.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h1000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SearchResultsTest : AppScreenTest() {
    /** Home's magnifier, then [query] typed into the search field and sent with the keyboard's search key. */
    private fun search(home: MainActivity, query: String) {
        clickDescribed(home.getString(R.string.search))
        // The search field is taken to be the first node exposing SetText, the only editable field
        // on this screen.
        val field = nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!(AnnotatedString(query))
        // The idle lets the composition take the new text before the search key is fired; firing
        // at once could send the old value.
        idle(500)
        field.config[SemanticsActions.OnImeAction].action!!()
    }

    @Test fun aTappedResultIsReportedAndPlays() {
        val (app, home) = openHome()
        only = home
        val video = app.content.videos().first { it.title == "Baby Penguins Learn to Swim" }
        search(home, "penguins")
        // Results are headed by the query in curly quotes, which distinguishes the results page
        // from the completion list.
        waitFor { "\u201cpenguins\u201d" in it && video.title in it }
        click(home, video.title!!)
        waitFor { video.id in standIn.stub.eventVideos("search_result_tapped") }
        assertEquals(listOf(video.id), standIn.stub.eventVideos("search_result_tapped"))
        // FULL in the resume flow means the tap opened the player in full mode, not just that the
        // event was logged.
        assertEquals(PlayerMode.FULL, PlaybackResumeState.resumeFlow.value)
    }

    @Test fun theFilterHidesAMatchAndSaysSo() {
        // The parent's strictest content filter (level 1) keeps the three Pup Pals videos (one in Spanish) out.
        val (_, home) = openHome(beforeRestart = { it.state.contentFilterLevel = 1 })
        only = home
        search(home, "pup")
        // With a count of 3, getQuantityString picks the plural form for three and fills in 3,
        // matching the three hidden videos.
        val notice = home.resources.getQuantityString(R.plurals.search_hidden_results, 3, 3)
        val texts = waitFor { notice in it }
        assertTrue(texts.toString(), notice in texts)
        // The per-query count is exactly 1, so showing the notice did not trigger a second search.
        assertEquals(1, standIn.stub.searches()["pup"])
        click(home, home.getString(R.string.search_hidden_results_ok))
        val after = waitFor { notice !in it }
        // After OK only the notice goes; the results header for the query is still shown.
        assertTrue(after.toString(), notice !in after && "\u201cpup\u201d" in after)
    }

    @Test fun aShortcutTappedSearchesItsQuery() {
        val (app, home) = openHome()
        only = home
        clickDescribed(home.getString(R.string.search))
        // Shortcuts come from the recommended list, so the test waits until it has loaded and its
        // first query is on screen.
        waitFor { app.content.recommended().isNotEmpty() && app.content.recommended()[0].query in it }
        val query = app.content.recommended()[0].query
        // The count before the tap defaults to 0 when the query was never searched, so the +1
        // check holds either way.
        val searched = standIn.stub.searches()[query] ?: 0
        click(home, query)
        val results = waitFor { "\u201c$query\u201d" in it && "home_search_shortcut_tapped" in standIn.stub.eventNames() }
        assertTrue(results.toString(), "\u201c$query\u201d" in results && "home_search_shortcut_tapped" in standIn.stub.eventNames())
        assertEquals(searched + 1, standIn.stub.searches()[query])
    }
}
