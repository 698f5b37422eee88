package app.actions

import app.data.ScreenTimeSchedule

/**
 * MultiCaseLambda kind 7 (a date's limit edited in the schedule) hands the edited minutes as an `Int?`:
 * a number sets the date's limit as [ScreenTimeSchedule.withDateOverride] does, none takes the date's limit away.
 */
fun ScreenTimeSchedule.withDateOverride(minutes: Int?, date: String): ScreenTimeSchedule =
    if (minutes != null) withDateOverride(minutes, date) else copy(dateOverrides = dateOverrides - date)
