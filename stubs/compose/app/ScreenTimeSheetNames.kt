// The screen-time sheet (app/ui2/ScreenTimeSheet.kt) names the schedule editor's parts otherwise than ScreenTimeUi2.kt
// and its lambdas do: its mode handler ScheduleChangeHandler is PickerChangeHandler (kind 1, the period mode: by weekday
// only where its flag allows it, else its first callback), ScheduleModeSelector the segmented ScheduleTypeSelector,
// SettingsCard the white ContentCard, HintText the CaptionText under a card, BehaviorRow and SwitchDelayRow the two
// modes of SwitchRowContent (the stop-or-gentle choice, the pause-between-videos switch).
package app.ui2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.data.PeriodMode

typealias ScheduleChangeHandler = PickerChangeHandler

@Composable
fun ScheduleModeSelector(mode: PeriodMode, onChange: (PeriodMode) -> Unit) = ScheduleTypeSelector(mode, onChange)

@Composable
fun SettingsCard(content: @Composable ColumnScope.() -> Unit) = ContentCard(content)

@Composable
fun HintText(text: String) = CaptionText(text)

@Composable
fun BehaviorRow(stop: Boolean, onChange: (Boolean) -> Unit) = SwitchRowContent(stop, onChange, 0)()

@Composable
fun SwitchDelayRow(delay: Boolean, onChange: (Boolean) -> Unit) = SwitchRowContent(delay, onChange, 1)()
