/*
 * Builds the Compose pieces of a screen-time settings sheet: a modal bottom sheet that edits a
 * ScreenTimeSchedule, with a segmented switch between everyday and per-weekday modes, a caption
 * summarising the schedule, an optional per-date minute override and an optional choice of what
 * happens when the limit is reached. Every edit is handed up through onScheduleChange as a
 * schedule value, so the caller must pass the result back in as schedule before the sheet shows
 * it. Minute entry goes through LimitRow and MinutesField, which share one FocusRequester so that
 * a tap anywhere on the row focuses the field. The sheet's own state (customizing, picked date,
 * custom minutes, date picker visibility) lives only in remember and is lost when the dialog
 * leaves composition.
 */
@file:JvmName("ScreenTimeUi2")

package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.LanguageSupport.currentLocale
import app.data.PeriodMode
import app.data.ScreenTimeSchedule
import app.theme.Palette.Accent as AccentColor
import app.theme.Palette.TextPrimary
import app.theme.Palette.TextSecondary
import com.synerel.bombom.R
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * Fallback minute count used when the field text is empty or does not parse as an Int, so a
 * cleared field reads as 0 minutes.
 */
const val ZeroValue = 0

/**
 * Container colour of the ModalBottomSheet in ScheduleDialog.
 */
val SheetBackgroundColor = Color(0xFFF1F1F5)

/**
 * Grey track behind the two segments of ScheduleTypeSelector; the selected segment is painted
 * white on top of it.
 */
val SegmentTrackColor = Color(0xFFEDEDF1)

val StopColor = Color(0xFFE8453C)

/**
 * One labelled minutes row: the label takes all spare width, then the minutes field, then an
 * optional trailing action such as a button.
 */
@Composable
@JvmName("limitRow")
fun LimitRow(
    label: String,
    minutes: Int,
    onMinutesChange: (Int) -> Unit,
    action: @Composable (() -> Unit)? = null
) {
    // Created here and passed down so the row's click handler and the field's focusRequester
    // modifier refer to the same requester; without sharing, a tap on the row could not focus the
    // field.
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    // The label doubles as the suffix of the row and field test tags and as the field's content
    // description, so two rows with the same label get identical tags.
    val currentTitle = label
    // indication = null means tapping the row shows no ripple; it only moves focus into the field
    // and asks for the soft keyboard.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 56.dp)
            .testTag("screenTime.limitRow.$currentTitle")
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                focusRequester.requestFocus()
                // The controller can be null when no software keyboard is available, so the call
                // is skipped rather than failing.
                keyboardController?.show()
            }
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            color = TextPrimary,
            fontSize = 17.sp
        )
        // The trailing action is composed after the field, so it sits at the row's end edge.
        MinutesField(
            minutes = minutes,
            focusRequester = focusRequester,
            currentTitle = currentTitle,
            onMinutesChange = onMinutesChange
        )
        action?.invoke()
    }
}

/**
 * Digit-only text field holding a minute count; it keeps its own TextFieldValue so the cursor and
 * selection survive recomposition, and reports every changed number through onMinutesChange.
 */
@Composable
@JvmName("minutesField")
fun MinutesField(
    minutes: Int,
    onMinutesChange: (Int) -> Unit,
    focusRequester: FocusRequester = remember { FocusRequester() },
    currentTitle: String = stringResource(R.string.screen_time_everyday_limit_row)
) {
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // A value of 0 or less is shown as an empty field rather than "0", so an unset limit shows no
    // text.
    var text by remember { mutableStateOf(TextFieldValue(minutes.takeIf { it > 0 }?.toString().orEmpty())) }
    var hasFocus by remember { mutableStateOf(false) }
    // Rewrites the text only when the parsed value differs from minutes, so an edit the user just
    // typed (already equal after the callback) keeps its cursor; for example the text "" parses as
    // 0 and is left alone when minutes is 0.
    LaunchedEffect(minutes) {
        // Keep the field in sync when the limit changes from outside
        if ((text.text.toIntOrNull() ?: ZeroValue) != minutes) {
            text = TextFieldValue(minutes.takeIf { it > 0 }?.toString().orEmpty())
        }
    }
    // Keyed on hasFocus, so it runs after each focus change; on gaining focus it selects the whole
    // text, which lets the next keystroke replace the old value instead of appending to it.
    LaunchedEffect(hasFocus) {
        // Select the whole value once the field gains focus
        if (hasFocus) {
            text = text.copy(selection = TextRange(0, text.text.length))
        }
    }
    // Tapping the unit label next to the field also focuses it, the same way the whole LimitRow
    // does.
    Row(
        modifier = Modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null
        ) {
            focusRequester.requestFocus()
            keyboardController?.show()
        },
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // onValueChange strips non-digits before storing, so typing "12a" leaves "12" and reports
        // 12; a digit string too long for an Int makes toIntOrNull return null and is reported as
        // ZeroValue.
        BasicTextField(
            value = text,
            onValueChange = { value ->
                val safeValue = value.text.filter(Char::isDigit)
                text = value.copy(text = safeValue)
                val newMinutes = safeValue.toIntOrNull() ?: ZeroValue
                if (newMinutes != minutes) {
                    // Only a real change is reported, so retyping the same number or typing a
                    // leading zero ("05" after 5) fires no callback.
                    onMinutesChange(newMinutes)
                }
            },
            modifier = Modifier
                .width(128.dp)
                .focusRequester(focusRequester)
                .onFocusChanged { state ->
                    hasFocus = state.isFocused
                }
                .semantics { contentDescription = currentTitle }
                .testTag("screenTime.minutes.$currentTitle"),
            textStyle = TextStyle(
                color = TextPrimary,
                fontSize = 17.sp,
                textAlign = TextAlign.End
            ),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
            singleLine = true,
            decorationBox = { innerTextField ->
                Box(contentAlignment = Alignment.CenterEnd) {
                    // The inner field sits in a Box aligned to the end, matching the end-aligned
                    // text style so digits line up against the unit label.
                    innerTextField()
                }
            }
        )
        // Unit suffix shown after the number; it is outside the text field and cannot be edited.
        Text(
            text = stringResource(R.string.unit_minute_short),
            color = TextSecondary,
            fontSize = 17.sp
        )
    }
}

/**
 * Thin divider inset by 16 dp on the start side, so it lines up with the 16 dp horizontal padding
 * used by the rows it separates.
 */
@Composable
fun Divider() {
    Row {
        Spacer(modifier = Modifier.width(16.dp))
        // weight(1f) lets the line take all the width left after the inset spacer.
        HorizontalDivider(
            modifier = Modifier.weight(1f),
            thickness = 0.8.dp,
            color = TextPrimary.copy(alpha = 0.1f)
        )
    }
}

/**
 * Two-segment switch between EVERYDAY and BY_WEEKDAY; it reports a mode only when the user taps
 * the segment that is not already selected.
 */
@Composable
fun ScheduleTypeSelector(
    selected: PeriodMode,
    onModeChange: (PeriodMode) -> Unit
) {
    // The first clip and background draw a white rounded frame, the 6 dp padding sets how wide
    // that frame is, and the second clip and background draw the grey track inside it;
    // IntrinsicSize.Min together with fillMaxHeight on each segment makes both segments as tall as
    // the taller label.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .clip(RoundedCornerShape(16.dp))
            .background(Color.White)
            .padding(6.dp)
            .clip(RoundedCornerShape(11.dp))
            .background(SegmentTrackColor)
    ) {
        listOf(
            PeriodMode.EVERYDAY to stringResource(R.string.screen_time_everyday),
            PeriodMode.BY_WEEKDAY to stringResource(R.string.screen_time_by_weekday)
        ).forEach { (mode, title) ->
            val isSelected = mode == selected
            // Modifier order matters: the shadow is applied before clip so it is drawn outside the
            // rounded shape, and the click area is set before the inner padding so the whole
            // segment is tappable.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(2.dp)
                    .then(if (isSelected) Modifier.shadow(2.dp, RoundedCornerShape(9.dp)) else Modifier)
                    .clip(RoundedCornerShape(9.dp))
                    .background(if (isSelected) Color.White else Color.Transparent)
                    .clickable { if (!isSelected) onModeChange(mode) }
                    .fillMaxHeight()
                    .heightIn(min = 48.dp)
                    .padding(horizontal = 8.dp, vertical = 8.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = title,
                    color = TextPrimary,
                    fontSize = 15.sp,
                    fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * Radio group with two rows, gentle (false) first and stop (true) second; the row whose value
 * equals stop is shown as selected.
 */
@Composable
@JvmName("behaviorChoices")
fun BehaviorChoices(
    stop: Boolean,
    onStopChange: (Boolean) -> Unit
) {
    // selectableGroup marks the column as one group for accessibility, so the two selectable rows
    // are announced as a single choice.
    Column(modifier = Modifier.selectableGroup()) {
        listOf(false, true).forEachIndexed { index, current ->
            if (index > 0) {
                // A divider is drawn only before the second row, never above the first.
                Divider()
            }
            // The whole row is the selectable target with the radio button role; tapping the
            // already-selected row does not call onStopChange.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 48.dp)
                    .selectable(
                        selected = current == stop,
                        role = Role.RadioButton,
                        onClick = { if (stop != current) onStopChange(current) }
                    )
                    .testTag(if (current) "screenTime.behavior.stop" else "screenTime.behavior.gentle")
                    .padding(horizontal = 16.dp, vertical = 14.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                // onClick = null leaves click handling and semantics to the row's selectable
                // modifier, so the button is only a visual indicator.
                RadioButton(
                    selected = current == stop,
                    onClick = null,
                    modifier = Modifier.size(24.dp),
                    colors = RadioButtonDefaults.colors(
                        selectedColor = AccentColor,
                        unselectedColor = TextSecondary
                    )
                )
                // Title and hint strings are chosen by the same current flag, so each row's texts
                // always match its value.
                Column(verticalArrangement = Arrangement.spacedBy(5.dp)) {
                    Text(
                        text = stringResource(
                            if (current) R.string.screen_time_stop_title else R.string.screen_time_gentle_title
                        ),
                        color = TextPrimary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    )
                    Text(
                        text = stringResource(
                            if (current) R.string.screen_time_stop_hint else R.string.screen_time_gentle_hint
                        ),
                        color = TextSecondary,
                        fontSize = 14.sp,
                        lineHeight = 20.sp
                    )
                }
            }
        }
    }
}

/**
 * Bottom sheet that edits a schedule and, when asked, a stop-when-limit-reached flag; every edit
 * is reported through the callbacks.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
@JvmName("scheduleDialog")
fun ScheduleDialog(
    schedule: ScreenTimeSchedule,
    onScheduleChange: (ScreenTimeSchedule) -> Unit,
    onDismiss: () -> Unit,
    header: (@Composable () -> Unit)? = null,
    stopWhenLimitReached: Boolean? = null,
    onStopWhenLimitReachedChange: (Boolean) -> Unit = {},
    extraToggle: Boolean? = null,
    onExtraToggleChange: (Boolean) -> Unit = {},
    onReset: (() -> Unit)? = null,
    showBehavior: Boolean = true
) {
    val locale = currentLocale()
    val focusManager = LocalFocusManager.current
    // Local to the sheet: customizing switches the plain customize button into a dated LimitRow,
    // and customMinutes starts at 30 until the user types a value.
    var customizing by remember { mutableStateOf(false) }
    // Starts at today's date on the device clock each time the dialog enters composition; it is
    // not read from schedule.dateOverrides.
    var pickedDate by remember { mutableStateOf(LocalDate.now()) }
    var customMinutes by remember { mutableIntStateOf(30) }
    var showDatePicker by remember { mutableStateOf(false) }
    // skipPartiallyExpanded = true opens the sheet straight to full height instead of stopping at
    // a half-expanded state.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = SheetBackgroundColor
    ) {
        // Scrolls vertically so the content stays reachable when the keyboard or a long header
        // leaves less height than it needs.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
        ) {
            header?.invoke()
            // Focus is cleared before the mode change is reported, so an open minutes field loses
            // focus and its keyboard closes when the user switches mode.
            ScheduleTypeSelector(
                selected = schedule.mode,
                onModeChange = { mode ->
                    focusManager.clearFocus()
                    onScheduleChange(schedule.copy(mode = mode))
                }
            )
            // The caption follows the priority order of scheduleTitle, so it names weekday mode
            // even when date overrides exist.
            CaptionText(text = scheduleTitle(schedule))
            if (customizing) {
                ContentCard {
                    // The label is the picked date formatted in the medium localized style for the
                    // current locale; each minutes edit stores customMinutes and then reports
                    // withDateOverride with the ISO yyyy-MM-dd text of pickedDate.
                    LimitRow(
                        label = pickedDate.format(
                            DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(locale)
                        ),
                        minutes = customMinutes,
                        onMinutesChange = { customMinutes = it; onScheduleChange(schedule.withDateOverride(it, pickedDate.toString())) },
                        action = {
                            TextButton(onClick = { showDatePicker = true }) {
                                Text(text = stringResource(R.string.screen_time_customize))
                            }
                        }
                    )
                }
            } else {
                // Tapping only sets customizing to true; no schedule change is reported until
                // minutes are typed or a date is confirmed.
                TextButton(onClick = { customizing = true }) {
                    Text(text = stringResource(R.string.screen_time_customize))
                }
            }
            // The behavior card needs both showBehavior and a non-null flag; when
            // stopWhenLimitReached is null the card is hidden even if showBehavior is true.
            if (showBehavior && stopWhenLimitReached != null) {
                ContentCard {
                    BehaviorChoices(
                        stop = stopWhenLimitReached,
                        onStopChange = onStopWhenLimitReachedChange
                    )
                }
            }
        }
    }
    // The date picker dialog is composed outside the sheet's content, so it opens as a separate
    // dialog above the sheet while showDatePicker is true.
    if (showDatePicker) {
        val today = LocalDate.now()
        // Only today and later can be picked
        val selectableDates = object : SelectableDates {
            // Integer division turns UTC milliseconds into an epoch day number and compares it
            // with today's, so only today and later days can be picked.
            override fun isSelectableDate(utcTimeMillis: Long): Boolean =
                utcTimeMillis / 86_400_000L >= today.toEpochDay()

            override fun isSelectableYear(year: Int): Boolean = year >= today.year
        }
        // The picker works in UTC midnight milliseconds, so the epoch day is multiplied by
        // 86_400_000; epoch day 19000 gives 1_641_600_000_000.
        val state = rememberDatePickerState(
            initialSelectedDateMillis = pickedDate.toEpochDay() * 86_400_000L,
            selectableDates = selectableDates
        )
        // Confirming with no date selected only closes the dialog; dismissing or cancelling leaves
        // pickedDate and the schedule unchanged.
        DatePickerDialog(
            onDismissRequest = { showDatePicker = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        state.selectedDateMillis?.let { millis ->
                            pickedDate = LocalDate.ofEpochDay(millis / 86_400_000L)
                            // Dividing by 86_400_000 maps any time within a UTC day back to that
                            // day, e.g. 1_641_643_200_000 gives epoch day 19000; the new date is
                            // reported with the current customMinutes.
                            onScheduleChange(schedule.withDateOverride(customMinutes, pickedDate.toString()))
                        }
                        showDatePicker = false
                    }
                ) {
                    Text(text = stringResource(android.R.string.ok))
                }
            },
            dismissButton = {
                TextButton(onClick = { showDatePicker = false }) {
                    Text(text = stringResource(android.R.string.cancel))
                }
            },
            colors = DatePickerDefaults.colors(containerColor = Color.White)
        ) {
            DatePicker(state = state)
        }
    }
}

/**
 * Full-width white card with 16 dp rounded corners; content runs in ColumnScope, so callers can
 * use weight and alignment modifiers as in a Column.
 */
@Composable
fun ContentCard(
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(Color.White)
    ) {
        content()
    }
}

@Composable
@JvmName("captionText")
fun CaptionText(text: String) {
    // Small secondary-colour caption, indented 4 dp and set 8 dp below the element before it.
    Text(
        text = text,
        modifier = Modifier.padding(start = 4.dp, top = 8.dp),
        color = TextSecondary,
        fontSize = 13.sp,
        lineHeight = 17.sp
    )
}

/**
 * Picks the caption text for a schedule, reading string resources, which is why it must run in
 * composition.
 */
@Composable
fun scheduleTitle(schedule: ScreenTimeSchedule): String {
    // The branches are checked in order: weekday mode wins over date overrides, and the everyday
    // minutes label is used only when neither applies.
    return when {
        schedule.mode == PeriodMode.BY_WEEKDAY -> stringResource(R.string.screen_time_by_weekday)
        // Any date override, whatever its minutes, switches the caption to the customize text
        // instead of the everyday value.
        schedule.dateOverrides.isNotEmpty() -> stringResource(R.string.screen_time_customize)
        else -> screenTimeLabel(schedule.everydayMinutes)
    }
}

/** The facade's Int that SetStateAction's kinds 6 and 7 read before they set their state; the read changes nothing. */
@JvmField val zeroValue: Int = 0
