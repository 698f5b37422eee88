/*
 * Lays out the screen-time schedule sheet as one scrollable column. It holds a header with a title
 * and a Done action, a mode selector, a times editor, and optional behavior and switch-delay
 * sections. A specific-dates editor comes last. All state and callbacks come in through the
 * constructor, and every edit is reported back through them. The times editor and the
 * specific-dates editor share host, onTimeChanged, onDatesChanged and locale. Only the
 * specific-dates editor gets the three mutable date states, scheme and the focus manager.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.data.ScreenTimeSchedule
import app.theme.Palette.Accent
import app.theme.Palette.TextPrimary
import app.theme.Palette.TextSecondary
import com.synerel.bombom.R
import java.util.Locale

/** Content of the screen-time schedule bottom sheet. */
class ScreenTimeSheet(
    val host: ScreenTimeSchedule,
    val enabled: Boolean,
    val onToggle: () -> Unit,
    val onTimeChanged: (ScreenTimeSchedule) -> Unit,
    val behaviorChoice: Boolean?,
    val switchDelay: Boolean?,
    val onDone: () -> Unit,
    val onDatesChanged: (String, Int) -> Unit,
    val locale: Locale,
    val onBehaviorChanged: (Boolean) -> Unit,
    val onDelayChanged: (Boolean) -> Unit,
    val dates: MutableState<Any?>,
    val extraDates: MutableState<Any?>,
    val pendingDates: MutableState<Any?>,
    val scheme: w0.a1_2,
    val controller: androidx.compose.ui.focus.FocusManager
) {
    @Composable
    operator fun invoke(sheetScope: ColumnScope) {
        // verticalScroll comes before the paddings, so the padding scrolls with the content.
        // navigationBarsPadding adds bottom space so the last hint is not hidden behind the
        // navigation bar.
        Column(
            Modifier
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
                .padding(bottom = 24.dp)
                .navigationBarsPadding()
        ) {
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) lets the title take all width left over after Done, which pushes Done
                // to the row's end.
                Text(
                    text = stringResource(R.string.screen_time_schedule_title),
                    modifier = Modifier.weight(1f).testTag("screenTime.title"),
                    color = TextPrimary,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.SemiBold
                )
                // Clipping before clickable keeps the press ripple inside a circle. heightIn(min =
                // 48.dp) gives the action a touch target at least 48dp tall, and wrapContentHeight
                // centers the text vertically within that height.
                Text(
                    text = stringResource(R.string.done),
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(Color.Transparent)
                        .clickable(onClick = onDone)
                        .testTag("screenTime.done")
                        .heightIn(min = 48.dp)
                        .wrapContentHeight()
                        .padding(horizontal = 14.dp),
                    color = Accent,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
            Spacer(Modifier.height(20.dp))
            // Keyed on all four inputs, so the selector keeps the same handler across
            // recompositions until one of them changes.
            val onModeChange = remember(enabled, onToggle, onTimeChanged, host) {
                ScheduleChangeHandler(1, onToggle, onTimeChanged, host, enabled)
            }
            ScheduleModeSelector(host.mode, onModeChange)
            Spacer(Modifier.height(20.dp))
            // The times editor reports edits through both onTimeChanged and onDatesChanged, the
            // same callbacks the specific-dates editor below receives.
            SettingsCard { ScheduleTimesEditor(host, onTimeChanged, onDatesChanged, locale) }
            HintText(stringResource(R.string.screen_time_blank_is_off))
            // A null choice hides the behavior title and card entirely; a non-null value is shown
            // as the current setting.
            val behavior = behaviorChoice
            if (behavior != null) {
                Spacer(Modifier.height(18.dp))
                Text(
                    text = stringResource(R.string.screen_time_behavior_title),
                    modifier = Modifier.padding(bottom = 8.dp),
                    color = TextSecondary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold
                )
                SettingsCard { BehaviorRow(behavior, onBehaviorChanged) }
            }
            // Null hides both the switch-delay card and its hint, so the hint never appears
            // without the card.
            val delay = switchDelay
            if (delay != null) {
                Spacer(Modifier.height(18.dp))
                SettingsCard { SwitchDelayRow(delay, onDelayChanged) }
                HintText(stringResource(R.string.screen_time_switch_delay_hint))
            }
            Spacer(Modifier.height(18.dp))
            Text(
                text = stringResource(R.string.screen_time_specific_dates),
                modifier = Modifier.padding(start = 4.dp, bottom = 8.dp),
                color = TextSecondary,
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold
            )
            // dates, extraDates and pendingDates are owned by the caller; the editor reads and
            // writes them in place.
            SettingsCard {
                SpecificDatesEditor(
                    host, dates, locale, onTimeChanged, onDatesChanged,
                    extraDates, pendingDates, scheme, controller
                )
            }
            HintText(stringResource(R.string.screen_time_specific_dates_hint))
        }
    }
}
