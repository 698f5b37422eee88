/*
 * Provides Compose building blocks for settings screens: a tappable child-age hint, collapsible
 * setting cards with an info dialog, a plus-shaped icon button, a filled colour square and a
 * generic scrollable picker dialog. The age hint owns a showDialog flag. Its row sets the flag to
 * true, selectionDialog renders only while it is true, and the dialog clears it through onDismiss
 * after a choice or a dismissal. Each card keeps its own remembered expanded and showInfo state,
 * so toggling one card leaves the others untouched. Because of the multifile annotation, these
 * top-level functions compile into the shared DropdownComponentsKt facade class.
 */
@file:JvmName("DropdownComponentsKt")
@file:JvmMultifileClass

package app.ui2

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.synerel.bombom.R
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.ChildCare
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.TextButton
import app.theme.Palette.accent as AccentColor
import app.theme.Palette.textPrimary as PrimaryColor
import app.theme.Palette.textSecondary as SecondaryColor
import app.theme.Palette.cardBackground as CardBackgroundColor

// Tappable hint asking to set the child's age; opens the age selection dialog.
@Composable
fun ChildAgeNudgeSection(onAgeSelected: (Int) -> Unit) {
    // remember keeps the flag across recompositions. It resets to false when this section leaves
    // the composition.
    var showDialog by remember { mutableStateOf(false) }
    Box {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(AccentColor.copy(alpha = 0.1f))
                .clickable { showDialog = true }
                .padding(14.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(Icons.Filled.ChildCare, contentDescription = null, modifier = Modifier.size(17.dp), tint = AccentColor)
            Text(
                text = stringResource(R.string.set_child_age_nudge),
                modifier = Modifier.weight(1f),
                color = PrimaryColor,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 20.sp
            )
            Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null, modifier = Modifier.size(15.dp), tint = SecondaryColor)
        }
        // The dialog is called on every recomposition but composes nothing while showDialog is
        // false. Picking an age calls onAgeSelected first and then the dismiss lambda, which sets
        // showDialog back to false.
        selectionDialog(
            showDialog,
            childAgeOptions(),
            { it.toString() },
            { showDialog = false },
            onAgeSelected
        )
    }
}

// Card with an icon and title; optionally collapsible and with an info button that opens a dialog.
@Composable
@JvmName("ExpandableSettingCard")
fun SettingCard(
    icon: ImageVector,
    title: String,
    info: String? = null,
    expandable: Boolean = false,
    trailing: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit
) {
    var showInfo by remember { mutableStateOf(false) }
    // Non-expandable cards always show their content.
    var expanded by remember { mutableStateOf(!expandable) }
    // Expanded cards show the chevron pointing down (0°). Collapsed cards rotate it to -90°, so it
    // points right, and animateFloatAsState eases between the two angles when expanded flips.
    val chevronRotation by animateFloatAsState(
        targetValue = if (expanded) 0f else -90f,
        label = "settingCardChevron"
    )
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(18.dp))
            .background(CardBackgroundColor)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // Only expandable cards give the header full width and a click handler that toggles
        // expanded. Other headers wrap their content and ignore taps, apart from the info button.
        Row(
            modifier = if (expandable) {
                Modifier.fillMaxWidth().clickable { expanded = !expanded }
            } else {
                Modifier
            },
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(icon, contentDescription = null, modifier = Modifier.size(18.dp), tint = PrimaryColor)
            // Only expandable headers give the title weight(1f), which pushes the chevron and info
            // button to the row's end.
            Text(
                text = title,
                modifier = if (expandable) Modifier.weight(1f) else Modifier,
                color = PrimaryColor,
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium
            )
            if (expandable) {
                Icon(
                    Icons.Filled.KeyboardArrowDown,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp).rotate(chevronRotation),
                    tint = SecondaryColor
                )
            }
            // The info button depends only on info being non-null, so it appears on expandable and
            // fixed cards alike.
            if (info != null) {
                Box(
                    modifier = Modifier
                        .size(28.dp)
                        .clip(CircleShape)
                        .clickable { showInfo = true },
                    contentAlignment = Alignment.Center
                ) {
                    Icon(Icons.Outlined.Info, contentDescription = null, modifier = Modifier.size(16.dp), tint = SecondaryColor)
                }
            }
        }
        // trailing sits between the header and the content and is shown even while the card is
        // collapsed.
        trailing?.invoke()
        if (expanded) {
            content()
        }
    }
    // info is checked again so Text(info) receives a non-null String. The dialog lies outside the
    // card's Column. With an empty confirmButton, it closes only through onDismissRequest.
    if (showInfo && info != null) {
        AlertDialog(
            onDismissRequest = { showInfo = false },
            confirmButton = {},
            text = { Text(info) },
            containerColor = Color.White,
            textContentColor = Color.Black
        )
    }
}

// Small square button whose label is exposed only as a content description.
@Composable
fun IconActionButton(label: String, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .size(40.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(PrimaryColor)
            .clickable(onClick = onClick)
            .semantics { contentDescription = label },
        contentAlignment = Alignment.Center
    ) {
        Canvas(modifier = Modifier.size(18.dp)) {
            // Converts the 2 dp stroke to pixels for the current density. For example, at density
            // 2 this gives 4 px.
            val stroke = 2.dp.toPx()
            // A vertical line through the centre and a horizontal one make a plus sign. On an 18
            // dp canvas at density 2 (36 px), the lines sit at x = 18 and y = 18.
            drawLine(Color.White, Offset(size.width / 2, 0f), Offset(size.width / 2, size.height), stroke)
            drawLine(Color.White, Offset(0f, size.height / 2), Offset(size.width, size.height / 2), stroke)
        }
    }
}

/**
 * Fills a size-by-size square with color; the JvmName matches the Kotlin name.
 */
@Composable
@JvmName("ColoredDivider")
fun ColoredDivider(size: Dp, color: Color) {
    Canvas(modifier = Modifier.size(size)) {
        drawRect(color)
    }
}

// The age dialog's form of selectionDialog: one row per (label, value) option, keyed by key(value);
// tapping a row hands its value to onSelect and closes the dialog.
@Composable
fun <T> selectionDialog(
    open: Boolean,
    options: List<Pair<String, T>>,
    key: (T) -> String,
    onDismiss: () -> Unit,
    onSelect: (T) -> Unit,
) {
    // Returning early drops the dialog from the composition, so its remembered scroll position is
    // lost each time it closes.
    if (!open) return
    // heightIn caps the list at MAX_LIST_HEIGHT, and verticalScroll lets longer option lists
    // scroll inside that height.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        text = {
            Column(Modifier.heightIn(max = MAX_LIST_HEIGHT).verticalScroll(rememberScrollState())) {
                for ((label, value) in options) {
                    // Keying each row by key(value) ties its composition to the option itself
                    // rather than to its position, so rows keep their identity if the list changes
                    // order.
                    androidx.compose.runtime.key(key(value)) {
                        // onSelect runs before onDismiss, so the caller receives the value while
                        // the dialog is still open and only then closes it.
                        TextButton(onClick = { onSelect(value); onDismiss() }, modifier = Modifier.fillMaxWidth()) {
                            Text(label, color = PrimaryColor)
                        }
                    }
                }
            }
        },
        containerColor = Color.White
    )
}
