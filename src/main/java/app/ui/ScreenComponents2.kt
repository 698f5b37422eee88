/*
 * Holds shared UI pieces: a switch row, an equal-width row layout, a rounded text button and a
 * confirmation dialog. The switch row and text button pass every click straight to the caller and
 * keep no state of their own. The dialog keeps two switch states locally and hands both to the
 * confirm callback.
 */
@file:JvmName("ScreenComponents2")

package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.data.Video

const val restingElevation = 0

val accentColor = Color(0xFFF4645C)

@Composable
@JvmName("toggleRow")
fun ToggleRow(
	checked: Boolean,
	text: String,
	onClick: () -> Unit
) {
	Row(
		modifier = Modifier
			.fillMaxWidth()
			.clickable(onClick = onClick),
		horizontalArrangement = Arrangement.spacedBy(8.dp),
		verticalAlignment = Alignment.CenterVertically
	) {
		// The switch ignores the new value and calls onClick, just as a tap on the row does, so
		// the caller must flip checked itself.
		Switch(
			checked = checked,
			onCheckedChange = remember(onClick) { { _: Boolean -> onClick() } }
		)
		Text(
			text = text,
			style = MaterialTheme.typography.bodyLarge
		)
	}
}

@Composable
@JvmName("spacedCard")
fun spacedCard(
	spacing: Dp,
	modifier: Modifier,
	content: @Composable () -> Unit
) {
	// The policy is built once and kept across recompositions; children are measured by the rules
	// in EqualWidthRow.
	val measurePolicy = remember { EqualWidthRow(spacing) }
	Layout(
		content = content,
		modifier = modifier,
		measurePolicy = measurePolicy
	)
}

@Composable
@JvmName("clickableText")
fun clickableText(
	text: String,
	backgroundColor: Color,
	textColor: Color,
	onClick: () -> Unit
) {
	// Clip comes before background so the fill is rounded, and clickable comes before padding so
	// the padded area also takes taps; the Int passed to RoundedCornerShape is a percentage of the
	// size.
	Box(
		modifier = Modifier
			.clip(RoundedCornerShape(18))
			.background(backgroundColor)
			.clickable(onClick = onClick)
			.padding(vertical = 16.dp),
		contentAlignment = Alignment.Center
	) {
		Text(
			text = text,
			color = textColor,
			fontWeight = FontWeight.SemiBold,
			textAlign = TextAlign.Center
		)
	}
}

@Composable
fun confirmDialog(
	thumbnail: Video?,
	onConfirm: (Boolean, Boolean) -> Unit,
	onDismiss: () -> Unit
) {
	// Both options start false each time the dialog enters composition and are lost when it
	// leaves.
	val firstOption = remember { mutableStateOf(false) }
	val secondOption = remember { mutableStateOf(false) }
	Dialog(onDismissRequest = onDismiss) {
		Column {
			// With no thumbnail the title lines are skipped; a null title or channel name shows as
			// empty text.
			if (thumbnail != null) {
				Text(thumbnail.title.orEmpty())
				Text(thumbnail.channelName.orEmpty())
			}
			Switch(
				checked = firstOption.value,
				onCheckedChange = { firstOption.value = it }
			)
			Switch(
				checked = secondOption.value,
				onCheckedChange = { secondOption.value = it }
			)
			Row {
				TextButton(onClick = onDismiss) {
					Text(stringResource(android.R.string.cancel))
				}
				// The first and second switch values are passed in that order; this button does
				// not call onDismiss, so closing after confirming is up to the caller.
				TextButton(onClick = { onConfirm(firstOption.value, secondOption.value) }) {
					Text(stringResource(android.R.string.ok))
				}
			}
		}
	}
}
