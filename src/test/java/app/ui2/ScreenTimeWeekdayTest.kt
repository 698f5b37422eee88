package app.ui2

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.data.PeriodMode
import app.data.ScreenTimeSchedule
import app.home.AppScreenTest
import com.synerel.bombom.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The screen-time sheet's weekday rows (BlockScreenLambda kind 5): a limit typed into one day's row is that day's limit. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h1000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreenTimeWeekdayTest : AppScreenTest() {
    @Test fun aWeekdaysLimitTypedInItsRowIsThatDaysLimitAtTheStandIn() {
        // The lambda sets the schedule before the restart, so the sheet's rows start from it;
        // again is the activity that start returns.
        val (app, again) = openHome { it.state.screenTimeSchedule = ScreenTimeSchedule(PeriodMode.BY_WEEKDAY, 0, listOf(0, 0, 0, 0, 0, 0, 30)) }
        only = again
        openParentSettings(again)
        // The limit row reads the title joined with the by-weekday label, matching the mode set
        // above.
        click(again, again.getString(R.string.screen_time_limit_title) + " · " + again.getString(R.string.screen_time_by_weekday))
        only = null
        val texts = waitFor { "Monday" in it && "Saturday" in it }
        // Seven rows from the locale's first day, Sunday here.
        assertTrue(texts.toString(), texts.indexOf("Sunday") < texts.indexOf("Monday"))
        // Monday's field is the SetText node whose content description contains "Monday".
        nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null && "Monday" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
            .config[SemanticsActions.SetText].action!!(AnnotatedString("50"))
        idle(500)
        tap("no Done on the sheet") { it.config.getOrNull(SemanticsProperties.TestTag) == "screenTime.done" }
        waitFor { again.getString(R.string.screen_time_schedule_title) !in it }
        // The list runs Sunday first: Monday's 50 lands at index 1, and the 30 at index 6 is
        // untouched.
        assertEquals(listOf(0, 50, 0, 0, 0, 0, 30), app.state.screenTimeSchedule.weekdayMinutes)
        idle(1000)
        val sent = standInGet("api/installs/${app.state.activeProfileId}/screen-time")
        assertTrue(sent, "\"weekdayMinutes\":[0,50,0,0,0,0,30]" in sent)
    }
}
