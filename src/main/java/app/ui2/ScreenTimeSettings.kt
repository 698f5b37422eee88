/*
 * Shows the screen-time row in parent settings and opens its editing sheet. The section owns the
 * schedule holder, seeded once from prefs, and hands it to the sheet. The sheet's edits write
 * through that holder, so the row's title and hint follow each change. The sheet reads its own
 * switch values from prefs once and saves them through their toggle actions. Closing the sheet
 * clears the open flag and starts a backend sync.
 */
package app.ui2

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.data.ApiClient
import app.data.EventTracker
import app.data.PrefsStore
import app.data.ScreenTimeSchedule
import app.onboarding.AnalyticsEventSender
import app.search.ResultsUpdater
import app.theme.Palette
import app.ui.LanguageSupport.currentLocale
import app.ui.ScreenComponents
import com.synerel.bombom.R
import java.time.LocalDate
import kotlinx.coroutines.launch

/**
 * The parent settings' screen time (BlockScreenLambda kind 4's selector, written out): the limit the schedule sets
 * ([scheduleTitle]), whose tap opens the schedule sheet, and under it, while a limit applies, today's minutes watched
 * and left (rounded up), else what the limit is for. Leaving the sheet sends the settings to the backend.
 */
@Composable
fun ScreenTimeSection(api: ApiClient, prefs: PrefsStore, tracker: EventTracker, onPaywall: (String) -> Any?) {
    // The schedule is read from prefs only on first composition. After that only the sheet's saves
    // change this holder, so it never rereads prefs while it stays composed.
    val schedule = remember { mutableStateOf<Any?>(prefs.screenTimeSchedule) }
    var open by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // The holder is typed Any? to match the sheet's parameter, and it must hold a
    // ScreenTimeSchedule or this cast throws.
    val current = schedule.value as ScreenTimeSchedule
    ScreenComponents.LabelRow("⏱", stringResource(R.string.screen_time_limit_title) + " · " + scheduleTitle(current)) { open = true }
    val hint = if (current.hasAnyLimit()) {
        // Remaining seconds round up to whole minutes: 125 s gives 2 + 1 = 3, and no figure gives
        // 0.
        val left = prefs.remainingScreenTimeSeconds?.let { it / 60 + if (it % 60 > 0) 1 else 0 } ?: 0
        // Watched seconds round down instead, so 125 s shows as 2.
        stringResource(R.string.screen_time_watched_today, prefs.watchedSecsToday / 60) + " · " +
            stringResource(R.string.screen_time_remaining_today, left)
    } else {
        stringResource(R.string.screen_time_limit_hint)
    }
    Text(hint, Modifier.padding(start = 64.dp, end = 24.dp, bottom = 8.dp), color = Palette.TextSecondary, fontSize = 13.sp)
    if (open) {
        ScreenTimeScheduleSheet(prefs, tracker, schedule, onPaywall) {
            open = false
            // The sync runs in this section's scope, so it outlives the closed sheet. runCatching
            // drops any failure, leaving no retry or message.
            scope.launch { runCatching { api.syncScreenTime(prefs) } }
        }
    }
}

/**
 * The schedule sheet ([ScreenTimeSheet]) over [schedule], which each change saves ([ResultsUpdater] kind 2) and
 * reports (`screen_time_limit_set`); stop-or-gentle and the switch delay are saved as they change
 * ([PreferenceToggleAction] kinds 1 and 2). By weekday is the plan's advanced screen time: where the plan turns it
 * off, choosing it opens the paywall instead. Done, or the sheet dismissed, calls [onClose].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ScreenTimeScheduleSheet(
    prefs: PrefsStore,
    tracker: EventTracker,
    schedule: MutableState<Any?>,
    onPaywall: (String) -> Any?,
    onClose: () -> Unit,
) {
    // The stop and delay switches start from prefs, false when unset, and are read only when the
    // sheet first composes.
    val stop = remember { mutableStateOf<Any>(prefs.prefs.getBoolean("screen_time_strict", false)) }
    val delay = remember { mutableStateOf<Any>(prefs.prefs.getBoolean("screen_time_switch_delay", false)) }
    val pickedDate = remember { mutableStateOf<Any?>(LocalDate.now()) }
    val pickerOpen = remember { mutableStateOf<Any?>(false) }
    val adding = remember { mutableStateOf<Any?>(false) }
    // A new date's limit starts at 30 minutes.
    val minutes = remember { mutableIntStateOf(30) }
    // This is rebuilt only when the holder changes, and each schedule passed to it is saved
    // through ResultsUpdater.
    val onChange = remember(schedule) { ResultsUpdater(prefs, schedule, 2).let { save -> { value: ScreenTimeSchedule -> save.invoke(value) } } }
    val onEdit = remember(tracker) { AnalyticsEventSender(tracker, 1) }
    val entitlement = prefs.entitlementCache.value
    // When the check on the entitlement passes, its advanced flag decides, defaulting to true if
    // the entitlement or its features are null. Otherwise advanced screen time is allowed.
    val advanced = if (io.sentry.config.a_2.f0(entitlement)) entitlement?.features?.screenTimeAdvanced ?: true else true
    ModalBottomSheet(
        onDismissRequest = onClose,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = SheetBackgroundColor,
    ) {
        // ScreenTimeSheet returns content that is applied to the sheet's column scope. Done and
        // dismissal both reach the same onClose.
        ScreenTimeSheet(
            schedule.value as ScreenTimeSchedule, advanced, { onPaywall("screen_time") }, onChange, stop.value as Boolean,
            delay.value as Boolean, onClose, onEdit, currentLocale(), PreferenceToggleAction(1, tracker, prefs, stop),
            PreferenceToggleAction(2, tracker, prefs, delay), pickedDate, pickerOpen, adding, minutes, LocalFocusManager.current,
        )(this)
    }
}
