/*
 * Draws the body of the screen-time grant dialog: a grid of preset amounts, a custom amount field
 * with a minutes or hours toggle, and a rest-of-day button. It reads and writes the inputText and
 * isHoursMode states held by ScreenTimeUi.ScreenTimeGrantDialog, but takes the computed
 * durationMinutes as a plain value. The dialog reads those states itself, so it builds a new
 * instance with a fresh total whenever they change. The preset chips and the custom button both
 * report through onGrantMinutes; only the rest-of-day button uses onGrantRestOfDay.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.synerel.bombom.R

class ScreenTimeGrantContent(
    private val onGrantRestOfDay: () -> Unit,
    private val onGrantMinutes: (Int) -> Unit,
    private val durationMinutes: Int,
    private val inputText: MutableState<String>,
    private val isHoursMode: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // chunked(3) splits the six GRANT_OPTIONS into two rows, [15, 30, 45] and [60, 90,
            // 120]; a list whose size is not a multiple of three would leave a last row with
            // fewer, wider chips.
            ScreenTimeUi.GRANT_OPTIONS.chunked(3).forEach { row ->
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    row.forEach { minutes ->
                        val label = if (minutes % 60 == 0) {
                            stringResource(R.string.screen_time_add_hours, minutes / 60)
                        } else {
                            stringResource(R.string.screen_time_add_minutes, minutes)
                        }
                        // weight(1f) shares the row width equally among the chips, and clickable
                        // comes before padding so the whole padded chip takes the tap, reporting
                        // the preset minutes unchanged.
                        Text(
                            text = label,
                            modifier = Modifier
                                .weight(1f)
                                .clip(RoundedCornerShape(12.dp))
                                .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.12f))
                                .clickable { onGrantMinutes(minutes) }
                                .padding(vertical = 12.dp),
                            color = MaterialTheme.colorScheme.onSurface,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.titleSmall,
                        )
                    }
                }
            }

            Text(
                stringResource(R.string.screen_time_grant_custom_header),
                style = MaterialTheme.typography.labelMedium,
            )

            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // onValueChange drops every non-digit, so pasted text like "1a5" is stored as
                // "15"; the field holds no unit, which isHoursMode supplies.
                androidx.compose.material3.OutlinedTextField(
                    value = inputText.value,
                    onValueChange = { inputText.value = it.filter { char -> char.isDigit() } },
                    modifier = Modifier.size(72.dp),
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number
                    )
                )

                val minuteStr =
                    stringResource(R.string.unit_minute_short)
                // The two options form one choice: both read the same isHoursMode, and tapping
                // minutes sets it false while tapping hours sets it true.
                ScreenTimeUi.ToggleOption(
                    label = minuteStr,
                    checked = !isHoursMode.value,
                    onClick = { isHoursMode.value = false },
                )

                val hourStr =
                    stringResource(R.string.unit_hour_short)
                ScreenTimeUi.ToggleOption(
                    label = hourStr,
                    checked = isHoursMode.value,
                    onClick = { isHoursMode.value = true },
                )

                Spacer(Modifier.weight(1f))
                // Disabled while durationMinutes is 0 or less, which covers an empty field; a tap
                // sends the capped total, not the typed number.
                androidx.compose.material3.TextButton(
                    onClick = { onGrantMinutes(durationMinutes) },
                    enabled = durationMinutes > 0,
                    colors = androidx.compose.material3.ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colorScheme.onSurface),
                    content = DrawLambda.grantCustomButtonContent,
                )
            }
            // Calls onGrantRestOfDay directly; no amount is passed.
            androidx.compose.material3.TextButton(
                onClick = onGrantRestOfDay,
                modifier = Modifier.fillMaxWidth(),
                colors = androidx.compose.material3.ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colorScheme.onSurface),
                content = DrawLambda.grantRestOfDayButtonContent,
            )
            Text(
                text = stringResource(R.string.screen_time_grant_rest_of_day_hint),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )

        }

    }
}
