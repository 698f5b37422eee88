/*
 * Lays out one pill-shaped chip for each entry in IntervalPicker.INTERVALS_SECONDS. Each chip is
 * filled with the given colour when its value equals selectedMinutes, and with
 * LengthOptionSelector.defaultColor otherwise. Tapping a chip that is not selected passes its
 * value to onSelect. The selected chip is disabled and marked as selected for accessibility, so
 * tapping it again does nothing.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.data.IntervalPicker
import app.theme.Palette as ColorValue
import com.synerel.bombom.R

// Interval values are in seconds; zero or less stands for "any length".
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun FlowRowScope.LengthOptionRowContent(
    selectedMinutes: Int,
    selectedColor: Color,
    onSelect: (Int) -> Unit,
) {
    (IntervalPicker.INTERVALS_SECONDS as List<Int>).forEach { minutes ->
        val selected = minutes == selectedMinutes
        // The chip is 36 dp tall with 14 dp of side padding, so its width follows its label.
        Box(
            modifier = Modifier
                .height(36.dp)
                .clip(CircleShape)
                .background(if (selected) selectedColor else LengthOptionSelector.defaultColor)
                .clickable(enabled = !selected) { onSelect(minutes) }
                .semantics { this.selected = selected }
                .padding(horizontal = 14.dp),
            contentAlignment = Alignment.Center,
        ) {
            // The label is white on the selected fill and accent-coloured on the default fill.
            Text(
                text = if (minutes <= 0) {
                    // Any value of 0 or less uses the "any length" text, so no division is done
                    // for it.
                    stringResource(R.string.video_length_any_option)
                } else {
                    // Integer division turns seconds into whole minutes: 300 gives "5", and 90
                    // gives "1" because the remainder is dropped.
                    stringResource(
                        R.string.video_length_minutes_option,
                        (minutes / 60).toString(),
                    )
                },
                color = if (selected) Color.White else ColorValue.accent,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}
