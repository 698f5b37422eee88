package app.ui2

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.data.ScreenTimeSchedule
import app.home.AppScreenTest
import com.synerel.bombom.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The parent's screen time: a daily limit typed into the schedule sheet of the parent settings, with playback to stop
 * right away when it is spent, is the app's limit and reaches the backend stand-in; with the day's time spent in the player, the wind-down's parent override grants more.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h1000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreenTimeTest : AppScreenTest() {
    @Test fun aDailyLimitSetInTheSheetIsTheAppsLimitAndReachesTheStandIn() {
        val (app, home) = parentSettings()
        // The row's text joins the limit title and Off with " · ", so it matches only while no
        // limit is set.
        click(home, home.getString(R.string.screen_time_limit_title) + " · " + home.getString(R.string.screen_time_off))
        only = null
        waitFor { home.getString(R.string.screen_time_schedule_title) in it }
        val daily = home.getString(R.string.screen_time_everyday_limit_row)
        // The everyday field is the SetText node whose content description contains the
        // everyday-limit row's label.
        nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null && daily in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
            .config[SemanticsActions.SetText].action!!(AnnotatedString("45"))
        idle(500)
        // tap takes a failure message and a predicate on nodes; the stop behaviour is chosen by
        // its test tag.
        tap("no stop choice") { it.config.getOrNull(SemanticsProperties.TestTag) == "screenTime.behavior.stop" }
        tap("no Done on the sheet") { it.config.getOrNull(SemanticsProperties.TestTag) == "screenTime.done" }
        val left = home.getString(R.string.screen_time_remaining_today, 45)
        // The sheet is closed, and some single text holds the remaining-today line for 45 minutes.
        val texts = waitFor { t -> home.getString(R.string.screen_time_schedule_title) !in t && t.any { left in it } }
        assertTrue(texts.toString(), home.getString(R.string.screen_time_limit_title) + " · " + home.getString(R.string.screen_time_minutes_per_day, 45) in texts)
        // The limit is stored in seconds: 45 × 60 = 2700.
        assertEquals(45 * 60, app.state.dailyLimitSeconds)
        idle(1000)
        val sent = standInGet("api/installs/${app.state.activeProfileId}/screen-time")
        assertTrue(sent, "\"everydayMinutes\":45" in sent && "\"mode\":\"everyday\"" in sent && "\"stopWhenLimitReached\":true" in sent)
    }

    @Test fun theParentsOverrideAtTheWindDownGrantsMoreTime() {
        val (app, home) = openHome()
        // A one-minute daily limit, set on app.state after start.
        app.state.screenTimeSchedule = ScreenTimeSchedule(everydayMinutes = 1)
        // The first video among home's first four whose clusterLabel at least one other video
        // shares.
        val video = app.content.videos().take(4).first { v -> app.content.videos().count { it.clusterLabel == v.clusterLabel } > 1 }
        click(home, video.title!!)
        val page = waitForPage().apply { start() }
        // Progress reports at 0, 30 and 61 seconds, with 61 s of idling between them, pass the
        // 60-second limit until none remains.
        page.progress(0.0)
        idle(30_000)
        page.progress(30.0)
        idle(31_000)
        page.progress(61.0)
        waitFor { app.state.remainingScreenTimeSeconds == 0 }
        page.end()
        waitFor { home.getString(R.string.wind_down_goodbye_title) in it }
        click(home, home.getString(R.string.wind_down_parent_override))
        waitFor { home.getString(R.string.screen_time_override_reason) in it }
        click(home, home.getString(android.R.string.ok))
        // No PIN exists yet, so the override asks to create one, typed and then confirmed.
        waitFor { home.getString(R.string.parent_pin_create_title) in it }
        typePin("1234")
        typePin("1234")
        waitFor { home.getString(R.string.screen_time_grant_title) in it }
        click(home, home.getString(R.string.screen_time_add_minutes, 15))
        val texts = waitFor { home.getString(R.string.wind_down_goodbye_title) !in it }
        assertTrue(texts.toString(), home.getString(R.string.wind_down_goodbye_title) !in texts)
        // Granting 15 minutes leaves exactly 900 seconds.
        assertEquals(15 * 60, app.state.remainingScreenTimeSeconds)
        waitFor { "screen_time_override_granted" in standIn.stub.eventNames() }
        assertTrue("screen_time_override_granted" in standIn.stub.eventNames())
    }
}
