/*
 * Provides the two editors inside the screen-time sheet: the daily or per-weekday limit rows, and
 * the list of date-specific limits. Both receive the current schedule and never change it in
 * place; each edit builds a new schedule, hands it to onScheduleChange, then reports it to onEdit.
 * The dates editor keeps no state of its own. Whether the add row and the picker are open, the
 * chosen date and its minutes all live in holders the sheet passes in, so they survive
 * recomposition.
 */
package app.ui2

import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import app.actions.LambdaWrapper
import app.data.PeriodMode
import app.data.ScreenTimeSchedule
import com.synerel.bombom.R
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.format.TextStyle
import java.time.temporal.WeekFields
import java.util.Locale

/**
 * The screen-time sheet's limit rows (BlockScreenLambda kind 5): one every-day row, or in weekday mode
 * seven rows from the locale's first day of the week. A row changed (the every-day row's LambdaWrapper kind 5) hands the new schedule to [onScheduleChange] and
 * reports the edit to [onEdit] ("everyday" or "byWeekday", with the minutes typed).
 */
@Composable
fun ScheduleTimesEditor(
    schedule: ScreenTimeSchedule,
    onScheduleChange: (ScreenTimeSchedule) -> Unit,
    onEdit: (String, Int) -> Unit,
    locale: Locale,
) {
    // The rows are BlockScreenLambda's kind 5, drawn in this composable's group.
    val rows = remember(schedule, onScheduleChange, onEdit, locale) { app.ui.BlockScreenLambda(schedule, onScheduleChange, onEdit, locale) }
    // The rows object is rebuilt only when one of its four keys changes, and it draws into this
    // composable's group through the current composer.
    rows(currentComposer, 0)
}

/**
 * The screen-time sheet's specific dates: a row for each date set apart, its limit changed in place; then Customize,
 * which opens a row for one more date ([adding]): [pickedDate] (a LocalDate, picked from today on in the date picker,
 * open while [pickerOpen]) and its [minutes]. That row's Done (ScreenTimeLambda kind 5, written out) clears the focus,
 * sets the date's limit in the schedule, reports the edit ("dateOverride") and closes the row.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SpecificDatesEditor(
    schedule: ScreenTimeSchedule,
    pickedDate: MutableState<Any?>,
    locale: Locale,
    onScheduleChange: (ScreenTimeSchedule) -> Unit,
    onEdit: (String, Int) -> Unit,
    pickerOpen: MutableState<Any?>,
    adding: MutableState<Any?>,
    minutes: MutableIntState,
    focusManager: FocusManager,
) {
    // Dates are shown in the locale's medium style.
    val format = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(locale)
    // Keys are ISO date strings, so sorting them as text puts them in calendar order. Each key
    // must parse as an ISO date, or LocalDate.parse throws.
    schedule.dateOverrides.toSortedMap().forEach { (date, limit) ->
        // A date's limit edited: set in the schedule and reported (MultiCaseLambda kind 7).
        @Suppress("UNCHECKED_CAST")
        LimitRow(LocalDate.parse(date).format(format), limit, app.actions.MultiCaseLambda(date, onScheduleChange, schedule, onEdit, 7) as (Int) -> Unit)
        Divider()
    }
    // Anything other than true, including null, counts as not adding. Only the Customize button
    // shows, and the function returns before the add row or the picker.
    if (adding.value != true) {
        TextButton(onClick = { adding.value = true }) { Text(stringResource(R.string.screen_time_customize)) }
        return
    }
    // The holder must hold a LocalDate here; the sheet seeds it with today's date.
    val date = pickedDate.value as LocalDate
    LimitRow(date.format(format), minutes.intValue, { minutes.intValue = it }) {
        TextButton(onClick = { pickerOpen.value = true }) { Text("\uD83D\uDCC5") }
        // Done clears the focus, writes and reports the date's limit with the minutes then typed,
        // and only then closes the row. The picked date and minutes stay for the next add.
        TextButton(onClick = {
            focusManager.clearFocus()
            onScheduleChange(schedule.withDateOverride(minutes.intValue, date.toString()))
            onEdit("dateOverride", minutes.intValue)
            adding.value = false
        }) { Text(stringResource(R.string.done)) }
    }
    if (pickerOpen.value == true) {
        val today = LocalDate.now()
        // The picker reports midnight UTC in epoch milliseconds: whole days since the epoch.
        val state = rememberDatePickerState(
            initialSelectedDateMillis = date.toEpochDay() * 86_400_000L,
            selectableDates = object : SelectableDates {
                // Whole UTC days since the epoch are compared with today's epoch day, so today and
                // later are selectable. If today is epoch day 2, then 172,800,000 ms gives 2 and
                // is allowed, while 86,400,000 ms gives 1 and is not.
                override fun isSelectableDate(utcTimeMillis: Long) = utcTimeMillis / 86_400_000L >= today.toEpochDay()
                // Earlier years are hidden; earlier days of the current year are still ruled out
                // by the day check.
                override fun isSelectableYear(year: Int) = year >= today.year
            },
        )
        // Confirming with nothing selected keeps the previous date. Confirm, Cancel and dismissal
        // all close the picker.
        DatePickerDialog(
            onDismissRequest = { pickerOpen.value = false },
            confirmButton = {
                TextButton(onClick = {
                    state.selectedDateMillis?.let { pickedDate.value = LocalDate.ofEpochDay(it / 86_400_000L) }
                    pickerOpen.value = false
                }) { Text(stringResource(android.R.string.ok)) }
            },
            dismissButton = { TextButton(onClick = { pickerOpen.value = false }) { Text(stringResource(android.R.string.cancel)) } },
        ) { DatePicker(state = state) }
    }
}
