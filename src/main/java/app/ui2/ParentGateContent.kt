/*
 * Renders one of two Compose layouts, chosen by kind, and casts the untyped constructor values to
 * whatever that layout needs. Kind 0 is a PIN step: a step label, a subtitle, a masked numeric
 * field and an optional error line, all reading caller-owned MutableState, so edits made through
 * the setter recompose it. Any other kind draws a report row with a date range, the child's
 * avatar, the total time, a trend arrow, an optional badge and a chevron. secondStep has one
 * meaning per kind: the confirm step for kind 0 and the "new" badge for the report row.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.ui.res.stringResource
import app.account.StateSetter
import app.data.PrefsStore
import app.data.ReportSummary
import app.theme.Palette as PaletteColors
import app.widgets.ChildAvatar
import com.synerel.bombom.R

/**
 * Composable content holder with two kinds.
 *
 * Kind 0: the inline PIN create/confirm [Content]. [state] is the focus
 * requester, [pinState] holds the entered PIN and [valueState] the
 * mismatch flag.
 *
 * Kind 1: a report row. [state] is the report, [pinState] the prefs
 * store and [valueState] the id used for the avatar lookups.
 */
internal class ParentGateContent(
        private val kind: Int,
        private val state: Any,
        private val pinState: Any,
        private val valueState: Any,
        private val secondStep: Boolean,
) {
    @Composable
    fun Content() {
        // Every kind other than 0 falls into the report branch, so the three values must match the
        // branch's types, or a cast throws ClassCastException during composition.
        when (kind) {
            0 -> {
                val focusRequester = state as FocusRequester
                // These generic casts are unchecked: only the MutableState type is verified here,
                // and a wrong element type fails later, when the value is read.
                val pin = pinState as MutableState<String>
                val mismatch = valueState as MutableState<Boolean>
                // Step "1 / 2" create or "2 / 2" confirm. Shows an inline
                // mismatch hint after a wrong confirmation attempt.
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(
                            if (secondStep) "2 / 2" else "1 / 2",
                            style = MaterialTheme.typography.labelLarge
                    )
                    // secondStep picks the subtitle as well as the step label, so both always show
                    // the same step.
                    Text(stringResource(if (secondStep) R.string.parent_pin_confirm_subtitle else R.string.parent_pin_create_subtitle))
                    // Reading pin.value during composition subscribes this content to the state,
                    // so each change made by the setter redraws the field.
                    val value = pin.value
                    // remember has no keys, so the StateSetter built on first composition is kept
                    // and keeps writing to that first pin and mismatch pair; the caller must pass
                    // the same state objects for the life of this composition.
                    TextField(
                            value = value,
                            onValueChange =
                                    remember { StateSetter(pin, mismatch, 7) },
                            modifier = Modifier.focusRequester(focusRequester).testTag("parent.pin.entry"),
                            visualTransformation = PasswordVisualTransformation(),
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                            singleLine = true,
                    )
                    // The error line exists only while the mismatch flag is true; clearing the
                    // flag removes it on the next recomposition.
                    if (mismatch.value) Text(stringResource(R.string.parent_pin_mismatch), color = MaterialTheme.colorScheme.error)
                }
            }
            else -> {
                val report = state as ReportSummary
                val prefs = pinState as PrefsStore
                val childId = valueState as String
                // weight(1f) gives the text column all width left over after the optional badge
                // and the chevron, which keep their natural size.
                Row(modifier = Modifier.padding(14.dp), verticalAlignment = Alignment.CenterVertically) {
                    Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                        // Date range + Δ trend
                        Text(formatDateRange(report.weekStart, null, false), color = PaletteColors.TextPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
                        Row(horizontalArrangement = Arrangement.spacedBy(5.dp), verticalAlignment = Alignment.CenterVertically) {
                            // Avatar and colour are looked up in prefs by childId on each
                            // recomposition, not cached here.
                            ChildAvatar(prefs.avatarOf(childId), prefs.colorOf(childId), 22)
                            // With no total, the duration text is left out and the avatar sits
                            // alone or next to the arrow.
                            report.totalMinutes?.let { total ->
                                Text(formatDuration(total), color = PaletteColors.TextMuted, fontSize = 14.sp, fontWeight = FontWeight.Medium)
                            }
                            // A null or zero delta draws no arrow; for example +15 shows an accent
                            // ↑ and -5 a warning-coloured ↓.
                            report.minutesDelta?.takeIf { it != 0 }?.let { minutes ->
                                val up = minutes > 0
                                Text(
                                        if (up) "↑" else "↓",
                                        color = if (up) PaletteColors.Accent else PaletteColors.Warning,
                                        fontSize = 13.sp,
                                        fontWeight = FontWeight.Normal
                                )
                            }
                        }
                    }
                    // In the report branch secondStep shows the "new" pill badge instead of a step
                    // number.
                    if (secondStep) {
                        Text(
                                stringResource(R.string.report_new),
                                color = Color.White,
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Normal,
                                modifier = Modifier.clip(CircleShape).background(PaletteColors.Accent).padding(horizontal = 8.dp, vertical = 4.dp)
                        )
                    }
                    // The chevron is always drawn at the row end, padded off the badge or the
                    // text.
                    Text("›", color = PaletteColors.TextSecondary.copy(alpha = 0.7f), fontSize = 22.sp, fontWeight = FontWeight.Normal, modifier = Modifier.padding(start = 8.dp))
                }
            }
        }
    }
}
