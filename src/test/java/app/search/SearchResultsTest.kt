package app.search

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.home.AppScreenTest
import app.player.PlaybackResumeState
import app.player.PlayerMode
import com.synerel.bombom.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The search's results (SearchResultsContent): a result tapped is reported to the stand-in before it plays. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h1000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SearchResultsTest : AppScreenTest() {
    @Test fun aTappedResultIsReportedAndPlays() {
        val (app, home) = openHome()
        only = home
        val video = app.content.videos().first { it.title == "Baby Penguins Learn to Swim" }
        clickDescribed(home.getString(R.string.search))
        val field = nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!(AnnotatedString("penguins"))
        idle(500)
        field.config[SemanticsActions.OnImeAction].action!!()
        waitFor { "\u201cpenguins\u201d" in it && video.title in it }
        click(home, video.title!!)
        waitFor { video.id in standIn.stub.eventVideos("search_result_tapped") }
        assertEquals(listOf(video.id), standIn.stub.eventVideos("search_result_tapped"))
        assertEquals(PlayerMode.FULL, PlaybackResumeState.resumeFlow.value)
    }
}
