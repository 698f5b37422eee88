/*
 * Sets the shortest video length in the parent's content filter and follows the value through
 * three places. It checks the chip's selected state in the semantics tree, the local setting in
 * app.state, and the server. At the server it looks for both a reported event and the profile's
 * stored settings.
 */
package app.ui2

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.home.AppScreenTest
import com.synerel.bombom.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The parent's content filter: the shortest video length picked there is kept, reported and sent to the profile. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h1000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeParentLeftoversTest : AppScreenTest() {
    @Test fun aVideoLengthPickedReachesTheProfilesSettings() {
        val (app, home) = parentSettings()
        click(home, home.getString(R.string.onboarding_filter_title))
        // The option label is formatted with "5", so only the five-minute chip matches.
        val fiveMinutes = home.getString(R.string.video_length_minutes_option, "5")
        waitFor { fiveMinutes in it }
        click(home, fiveMinutes)
        // The idle gives the selection time to be saved and sent before anything is read.
        idle(1000)
        val chip = nodes().first { fiveMinutes in textOf(it) }
        // The Selected flag may sit on an ancestor of the text node, so the parent chain is walked
        // from the chip upwards.
        assertTrue(generateSequence(chip) { it.parent }.any { it.config.getOrNull(SemanticsProperties.Selected) == true })
        // Five minutes is kept as 300 seconds.
        assertTrue(app.state.minVideoDurationSeconds.toString(), app.state.minVideoDurationSeconds == 300)
        waitFor { "min_video_duration_changed" in standIn.stub.eventNames() }
        assertTrue("min_video_duration_changed" in standIn.stub.eventNames())
        // Settings are stored per profile, under the active profile's id.
        val settings = standInGet("api/installs/${app.state.activeProfileId}/settings")
        assertTrue(settings, "\"minVideoDurationSeconds\":300" in settings)
    }
}
