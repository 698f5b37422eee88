package app.onboarding

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.semantics.getOrNull
import app.home.AppScreenTest
import com.synerel.bombom.MainActivity
import com.synerel.bombom.R
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * Onboarding's account steps: the parent-PIN set-up that Start opens on a device without a screen lock, the content
 * filter's counts loaded from the backend, a date's limit typed in the schedule editor, and the child's age asked for
 * in the parent settings while the birth date is the default one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h1000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OnboardingAccountStepsTest : AppScreenTest() {
    /**
     * The same four digits are typed twice, once as the first entry and once as the confirmation;
     * the second continue commits onboarding.
     */
    @Test fun startWithoutAScreenLockSetsTheParentPinThroughItsContinue() {
        val (app, onboarding) = pinSetupFromStart()
        typePin("1234")
        tap("no continue") { it.config.getOrNull(SemanticsProperties.TestTag) == "parent.pin.continue" }
        assertTrue(onboarding.getString(R.string.parent_pin_confirm_title) in waitFor { onboarding.getString(R.string.parent_pin_confirm_title) in it })
        typePin("1234")
        // The confirmed PIN commits onboarding, whose hand-off recreates the activity (see AppScreenTest.openHome).
        runCatching { tap("no continue") { it.config.getOrNull(SemanticsProperties.TestTag) == "parent.pin.continue" } }
            .exceptionOrNull()?.let { if (it is AssertionError) throw it }
        // Idles in half-second steps until idle throws or thirty seconds pass; the event wait
        // below reuses this deadline plus thirty seconds, so it allows up to a minute in all.
        val deadline = System.currentTimeMillis() + 30_000
        while (runCatching { idle(500) }.isSuccess && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertTrue(app.state.onboardingComplete)
        assertEquals("1234", app.state.prefs.getString("parent_pin", null))
        val events = listOf("pin_setup_first_entry_done", "pin_setup_completed")
        // The analytics events reach the stub later than the commit, so its recorded names are
        // polled until both are present.
        while (!standIn.stub.eventNames().containsAll(events) && System.currentTimeMillis() < deadline + 30_000) Thread.sleep(50)
        assertTrue(standIn.stub.eventNames().containsAll(events))
        // A fresh MainActivity is built once onboarding is complete, and its feed must load before
        // the lock is tried.
        val home = Robolectric.buildActivity(MainActivity::class.java).also { started += it }.setup().get()
        only = home
        waitFor { app.content.videos().isNotEmpty() }
        // Home's lock now asks for that PIN rather than a new one.
        clickDescribed(home.getString(R.string.parent_pin_enter_title))
        assertTrue(home.getString(R.string.parent_pin_enter_subtitle) in waitFor { home.getString(R.string.parent_pin_enter_subtitle) in it })
        typePin("1234")
        // Entering the stored PIN opens the parent channels screen.
        assertTrue(waitFor { home.getString(R.string.parent_channels_title) in it }.contains(home.getString(R.string.parent_channels_title)))
    }

    @Test fun onboardingsContentFilterShowsTheStandInsCountOfAllowedVideos() {
        // With frames paused, idle(2000) is what lets the first onboarding screen compose and
        // settle.
        ShadowChoreographer.setPaused(true)
        val onboarding = Robolectric.buildActivity(MainActivity::class.java).also { started += it }.setup().get()
        idle(2000)
        click(onboarding, onboarding.getString(R.string.onboarding_customize))
        // The regex must match a whole text, so "120 videos allowed" yields the group "120".
        val allowed = Regex("(\\d+) videos allowed")
        val texts = waitFor { t -> t.any { allowed.matches(it) } }
        // The count is then searched in the filter-levels JSON between a left bracket, colon or
        // comma and a right comma or bracket, so "120" matches ":120," but not ":1200,".
        val shown = texts.firstNotNullOfOrNull { allowed.matchEntire(it) }?.groupValues?.get(1)
        // The count is one of the stand-in's (a level's or, for the chosen video length, a duration stop's).
        assertTrue(texts.toString(), shown != null && Regex("[\\[:,]$shown[,\\]]").containsMatchIn(standInGet("api/youtube/filter-levels")))
    }

    @Test fun aDateLimitTypedInOnboardingsScheduleEditorIsInTheSchedule() {
        ShadowChoreographer.setPaused(true)
        val onboarding = Robolectric.buildActivity(MainActivity::class.java).also { started += it }.setup().get()
        idle(2000)
        click(onboarding, onboarding.getString(R.string.onboarding_customize))
        tap("no screen time edit") { it.config.getOrNull(SemanticsProperties.TestTag) == "onboarding.screenTime.edit" }
        val off = onboarding.getString(R.string.screen_time_off)
        waitFor { onboarding.getString(R.string.screen_time_schedule_title) in it }
        // The sheet's own Customize (the last one shown) opens the date row; its minutes are typed.
        val customize = onboarding.getString(R.string.screen_time_customize)
        // Climbs from the last text holding Customize to its nearest ancestor with an OnClick,
        // since the text node itself need not be clickable.
        generateSequence(nodes().last { customize in textOf(it) }) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!()
        idle(500)
        // The last editable node is the date row's minutes field, set to 45.
        nodes().last { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!(AnnotatedString("45"))
        // The date's limit is the schedule's: the sheet's title and the field's summary leave "Off".
        val texts = waitFor { off !in it }
        assertTrue(texts.toString(), off !in texts)
    }

    @Test fun theAgePickedInTheParentSettingsNudgeIsTheProfilesBirthDateAtTheStandIn() {
        val (app, home) = parentSettings()
        val nudge = home.getString(R.string.set_child_age_nudge)
        click(home, nudge)
        // only is cleared while the age list is shown and picked, then set back to home.
        only = null
        waitFor { "5 years" in it }
        click(home, "5 years")
        only = home
        assertTrue(nudge !in waitFor { nudge !in it })
        // A pick of five years is stored as a birth date five years and six months before today,
        // in ISO form.
        val dob = LocalDate.now().minusYears(5).minusMonths(6).toString()
        assertEquals(dob, app.state.kidDob)
        waitFor { "\"dob\":\"$dob\"" in standInGet("api/profiles?deviceId=${app.state.deviceId}") }
        assertTrue(standInGet("api/profiles?deviceId=${app.state.deviceId}").contains("\"dob\":\"$dob\""))
        waitFor { "child_age_selected" in standIn.stub.eventNames() }
        assertTrue("child_age_selected" in standIn.stub.eventNames())
    }

    @Test fun anAgePickedInTheProfileEditorsAgeCardIsTheNewProfilesBirthDateAtTheStandIn() {
        val (app, home) = parentSettings()
        whosWatching(home)
        click(home, home.getString(R.string.profiles_add_tile))
        waitFor { home.getString(R.string.child_age_select) in it }
        // The first editable node on the new profile is its name field.
        nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!(AnnotatedString("Noa"))
        click(home, home.getString(R.string.child_age_select))
        only = null
        waitFor { "7 years" in it }
        click(home, "7 years")
        only = home
        assertTrue(home.getString(R.string.child_age_select) !in waitFor { home.getString(R.string.child_age_select) !in it && "7 years" in it })
        click(home, home.getString(R.string.done))
        waitFor { home.getString(R.string.whos_watching_title) in it && "Noa" in it }
        val dob = LocalDate.now().minusYears(7).minusMonths(6).toString()
        // Keeps the text after "Noa" up to the next closing brace, which holds that profile's own
        // fields; it is empty when no "Noa" is found.
        val noa = standInGet("api/profiles?deviceId=${app.state.deviceId}").substringAfter("\"Noa\"", "").substringBefore("}")
        assertTrue(noa, "\"dob\":\"$dob\"" in noa && "\"dobIsDefault\":false" in noa)
    }
}
