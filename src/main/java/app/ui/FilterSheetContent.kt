/*
 * Builds the body of a filter sheet: a title bar with an optional done button, a scrolling list of
 * selectable options with an optional pinned option at the end, and a search field. Each option is
 * a pair whose first value is the key passed to isOptionSelected and onOptionToggle, and whose
 * second value is the label shown. Tapping a row reports the toggle to the caller, and in
 * single-select mode it also calls onDone. The search field only writes into the caller's
 * searchQuery state; the rows shown are exactly the options passed in.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.Palette.TextPrimary
import com.synerel.bombom.R

/**
 * Returns a lambda with a ColumnScope receiver rather than drawing directly, so it must be invoked
 * inside a Column-based slot; the weight modifier on the option list depends on that scope.
 */
internal fun FilterSheetContent(
    title: String,
    showDoneButton: Boolean,
    onDone: () -> Unit,
    options: List<Pair<String, String>>,
    pinnedOption: Pair<String, String>?,
    isOptionSelected: (String) -> Boolean,
    allowMultiple: Boolean,
    onOptionToggle: (String) -> Unit,
    searchQuery: MutableState<String>
): @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(bottom = 24.dp)
            .navigationBarsPadding()
    ) {
        // The title is centred across the full width, and the done button is aligned to the end of
        // the same Box, so it overlaps the title's row without shifting it.
        Box(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = title,
                modifier = Modifier.align(Alignment.Center),
                color = TextPrimary,
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold
            )
            // When allowMultiple is true, rows never call onDone, so this button is the only place
            // in this lambda that calls it.
            if (showDoneButton) {
                // The clip comes before background and clickable so both the fill and the touch
                // ripple take the pill shape, and the padding comes after clickable so the padded
                // area is also tappable.
                Text(
                    text = stringResource(R.string.done),
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .clip(CircleShape)
                        .background(Color.Gray)
                        .clickable(onClick = onDone)
                        .padding(horizontal = 14.dp, vertical = 7.dp),
                    color = TextPrimary,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
        // With fill set to false, a short list takes only the height it needs, while a long list
        // is capped at the remaining space and scrolls.
        Spacer(modifier = Modifier.height(14.dp))
        // The option list only takes the height it needs and scrolls when the sheet runs out of room
        Column(
            modifier = Modifier
                .weight(1f, fill = false)
                .clip(RoundedCornerShape(16.dp))
                .verticalScroll(rememberScrollState())
        ) {
            // Dividers go only between rows, so three options produce two dividers.
            options.forEachIndexed { index, (option, label) ->
                if (index > 0) {
                    OptionDivider()
                }
                // In single-select mode, a tap toggles the option and then calls onDone.
                WeightedToggleRow(
                    label = label,
                    isSelected = isOptionSelected(option),
                    onClick = {
                        onOptionToggle(option)
                        if (!allowMultiple) onDone()
                    }
                )
            }
            // The pinned option is always drawn after the regular options.
            val pinned = pinnedOption
            if (pinned != null) {
                // The divider is skipped when there are no regular options, so a pinned option on
                // its own has no divider above it.
                if (options.isNotEmpty()) {
                    OptionDivider()
                }
                WeightedToggleRow(
                    label = pinned.second,
                    isSelected = isOptionSelected(pinned.first),
                    onClick = {
                        onOptionToggle(pinned.first)
                        if (!allowMultiple) onDone()
                    }
                )
            }
        }
        // The search row stays below the list and outside its scroll, so it remains visible
        // however long the list is.
        Spacer(modifier = Modifier.height(14.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(CircleShape)
                .background(Color.Gray)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon has a null contentDescription, so accessibility services treat it as
            // decorative.
            Icon(
                imageVector = Icons.Outlined.Search,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = TextPrimary.copy(alpha = 0.4f)
            )
            // The weight lets this Box take all the row width left over after the icon and the 8
            // dp spacing.
            Box(modifier = Modifier.weight(1f)) {
                // Placeholder shown under the field while the query is empty
                if (searchQuery.value.isEmpty()) {
                    // The placeholder is declared before the text field, so it is drawn underneath
                    // it and disappears as soon as the query has any character.
                    Text(
                        text = stringResource(R.string.search_language),
                        color = TextPrimary.copy(alpha = 0.4f),
                        fontSize = 15.sp
                    )
                }
                // Each edit is written straight into the caller-owned state, which recomposes this
                // field and the placeholder check above.
                BasicTextField(
                    value = searchQuery.value,
                    onValueChange = { searchQuery.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = TextStyle(
                        color = TextPrimary,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium
                    ),
                    singleLine = true
                )
            }
        }
    }
}
