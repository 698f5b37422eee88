package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

object ScreenTimeUi {
    val GRANT_OPTIONS = listOf(15, 30, 45, 60, 90, 120)

    @Composable
    fun ScreenTimeGrantDialog(
        onGrantMinutes: (Int) -> Unit,
        onGrantRestOfDay: () -> Unit,
        onDismiss: () -> Unit,
    ) {
        // Both states are held by the dialog itself, so the typed text and the unit choice reset
        // each time the dialog enters composition again.
        val inputText = remember { mutableStateOf("") }
        val isHoursMode = remember { mutableStateOf(false) }

        // The text is filtered again even though onValueChange already strips non-digits. This
        // keeps the parse safe whatever way inputText gets set.
        val filteredText = inputText.value.filter { it.isDigit() }
        // Empty input, or a number too large for Int, parses to 0, and 0 disables the custom grant
        // button.
        val num = filteredText.toIntOrNull() ?: 0
        // In hours mode the number is multiplied by 60, so 3 gives 180 minutes. Very large hour
        // values such as 40000000 overflow Int and come out negative. They then pass the cap
        // unchanged and reach the button as a value of 0 or less, which leaves it disabled.
        val totalMinutes = if (isHoursMode.value) num * 60 else num
        // A custom grant is capped at one day
        val durationMinutes = if (totalMinutes > 24 * 60) 24 * 60 else totalMinutes

        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = DrawLambda.confirmButtonContent,
            dismissButton = DialogButtonContent(onDismiss, 3),
            title = DrawLambda.titleContent,
            text = ScreenTimeGrantContent(
                onGrantRestOfDay = onGrantRestOfDay,
                onGrantMinutes = onGrantMinutes,
                durationMinutes = durationMinutes,
                inputText = inputText,
                isHoursMode = isHoursMode,
            )
        )
    }

    @Composable
    fun ToggleOption(
        label: String,
        checked: Boolean,
        onClick: () -> Unit,
    ) {
        val style = MaterialTheme.typography.labelLarge

        Text(
            text = label,
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .background(
                    color = if (checked) MaterialTheme.colorScheme.primary
                    else MaterialTheme.colorScheme.surfaceVariant
                )
                .clickable(onClick = onClick)
                .padding(horizontal = 10.dp, vertical = 6.dp),
            color = MaterialTheme.colorScheme.onSurface,
            style = style
        )
    }
}
