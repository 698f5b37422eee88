package app.onboarding

import androidx.compose.runtime.IntState
import androidx.compose.runtime.MutableState
import app.data.EventTracker as Analytics
import app.data.ApiClient
import app.data.AppSettings
import app.data.IntervalPicker
import app.data.PeriodMode
import app.data.ScreenTimeSchedule
import app.ui2.logScreenTimeLimit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Commits the onboarding selections to [AppSettings] and reports them to
 * [Analytics].
 */
internal class OnboardingCommitAction(
    /** The [AppSettings] instance for which the current settings are tracked. */
    private val settings: AppSettings,
    /** The [Analytics] instance for which the analytics are track. */
    private val analytics: Analytics,
    /** Start time in milliseconds since the epoch. */
    private val startTimeMillis: Long,
    /** The fields are [toList]-ed and serialized to a comma-separated string in the `fields_touched` analytics parameter. */
    private val fieldsTouched: Set<String>,
    /** Set of selected video languages. */
    private val languages: MutableState<Set<String>>,
    /** List of default languages. */
    private val defaultLanguages: MutableState<List<String>>,
    /** Chosen age in years; negative when the age was not answered. */
    private val ageState: IntState,
    /** Chosen app (UI) language. */
    private val appLanguage: MutableState<String>,
    /** Chosen content filter level. */
    private val contentFilterLevel: IntState,
    private val minVideoDurationSeconds: IntState,
    /** Chosen screen-time schedule. */
    private val schedule: MutableState<ScreenTimeSchedule>,
    private val profileRepository: ApiClient,
    private val completionState: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        // 1. Languages: fall back to the defaults when nothing was selected.
        val resolvedLanguages = languages.value.ifEmpty {
            // An empty selection and an empty default list both yield an empty language list here.
            defaultLanguages.value.toSet()
        }.toList()
        settings.languages = resolvedLanguages

        // 2. Age → store a synthetic ISO-8601 date-of-birth string, the chosen
        // number of years plus six months before today.
        //
        // Skipped completely when no age was answered (negative value).
        if (ageState.intValue >= 0) {
            // For example, age 7 on 2024-03-15 gives 2016-09-15, placing the birthday mid-year so
            // the derived age reads as the chosen number.
            val dobIso = LocalDate.now()
                .minusYears(ageState.intValue.toLong())
                .minusMonths(6)
                .format(DateTimeFormatter.ISO_LOCAL_DATE)
            // Written straight to prefs rather than through a settings property; apply() persists
            // asynchronously.
            settings.prefs.edit().putString("kid_dob", dobIso).apply()
        }

        // 2b. App language (UI language).
        settings.appLanguageCode = appLanguage.value

        // 3. Content filter level — analytics-tracked only when changed.
        if (contentFilterLevel.intValue != settings.contentFilterLevel) {
            // Read before the write below so the "from" value is the previous level.
            val oldContentFilterLevel = settings.contentFilterLevel
            settings.contentFilterLevel = contentFilterLevel.intValue
            analytics.track(
                "content_filter_level_changed",
                mapOf(
                    "from" to oldContentFilterLevel.toString(),
                    "to" to contentFilterLevel.intValue.toString(),
                ),
            )
        }

        // 3b. Minimum video duration — analytics-tracked only when changed.
        if (minVideoDurationSeconds.intValue != settings.minVideoDurationSeconds) {
            // The comparison above uses the raw value, so a value that rounds to the stored one
            // still rewrites prefs and fires the event.
            val oldDuration = settings.minVideoDurationSeconds
            // The rounded value is what gets stored, but the event's "to" reports the raw picked
            // seconds, so the two can differ.
            val rounded = IntervalPicker.pickInterval(minVideoDurationSeconds.intValue)
            settings.prefs.edit()
                .putInt("min_video_duration_seconds", rounded)
                .apply()
            analytics.track(
                "min_video_duration_changed",
                mapOf(
                    "from" to oldDuration.toString(),
                    "to" to minVideoDurationSeconds.intValue.toString(),
                ),
            )
        }

        // 4. Screen-time schedule — persisted and tracked only when one is set.
        if (schedule.value.hasAnyLimit()) {
            // Without a schedule the existing stored schedule is kept unchanged and nothing is
            // logged.
            settings.screenTimeSchedule = schedule.value
            val mode = if (schedule.value.mode == PeriodMode.EVERYDAY) {
                "everyday"
            } else {
                "byWeekday"
            }
            // Logs only today's minutes, so a by-weekday schedule is reported for the current
            // weekday alone.
            logScreenTimeLimit(schedule.value.minutesForDate(), mode, analytics)
        }

        // 5. Profile created — a skipped age (negative) is tracked as a null
        // "age"; the profile is then synced in the background.
        val selectedAge = if (ageState.intValue < 0) null else ageState.intValue
        analytics.track(
            "kid_profile_created",
            mapOf(
                "language" to resolvedLanguages.joinToString(","),
                "age" to selectedAge?.toString(),
                "dob_is_default" to (ageState.intValue < 0).toString(),
                "app_language" to appLanguage.value,
            ),
        )
        // A fresh scope is created per call and nothing holds it, so the sync is not cancelled
        // when the screen goes away and runs after completionState flips.
        CoroutineScope(Dispatchers.IO).launch(
            block = ProfileSyncContinuation(settings, profileRepository, resolvedLanguages),
        )

        // 6. Time spent on the screen, in seconds.
        val timeToCompleteSeconds = (System.currentTimeMillis() - startTimeMillis) / 1_000

        // 7. Onboarding setup committed.
        analytics.track(
            "onboarding_setup_committed",
            mapOf(
                "funnelVersion" to "2",
                "seconds_on_screen" to timeToCompleteSeconds.toString(),
                "dob_is_default" to (ageState.intValue < 0).toString(),
                "languages" to resolvedLanguages.size.toString(),
                "fields_touched" to fieldsTouched.toList().joinToString(","),
            ),
        )
        // Set last, after all writes and events, so observers reacting to completion see the
        // settings already committed.
        completionState.value = true
    }

}
