/*
 * Returns a composable lambda that draws one of two controls for a boolean setting, chosen by
 * switchMode. Mode 0 shows BehaviorChoices, and every other mode shows a full-width row with a
 * label and a Switch; both report changes through onSwitchChanged.
 */
package app.ui2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.synerel.bombom.R
import app.theme.Palette as AppColors

fun SwitchRowContent(
    switchValue: Boolean?,
    onSwitchChanged: (Boolean) -> Unit,
    switchMode: Int
): @Composable () -> Unit = {
    when (switchMode) {
        0 -> {
            // Only an exact true counts as stop, so a null switchValue shows as not stopped.
            BehaviorChoices(
                stop = switchValue == true,
                onStopChange = onSwitchChanged
            )
        }
        else -> {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp)
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weight takes all the width left after the switch, which keeps the switch at
                // the row's end.
                Text(
                    text = stringResource(R.string.screen_time_switch_delay_toggle),
                    modifier = Modifier.weight(1f),
                    color = AppColors.TextPrimary,
                    fontSize = 17.sp
                )
                // Outside mode 0, switchValue must be non-null, because the !! throws a
                // NullPointerException on null.
                Switch(
                    checked = switchValue!!,
                    onCheckedChange = onSwitchChanged,
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = Color.White,
                        checkedTrackColor = AppColors.Accent
                    )
                )
            }
        }
    }
}
