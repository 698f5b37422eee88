/*
 * Draws a tappable field with a drop-down menu anchored to it in one Box. The local open flag is
 * the only state: tapping the field sets it, and dismissing or clicking any entry clears it.
 * Because every entry clears it first, the menu closes before onSelect or the customize action
 * runs.
 */
package app.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified

/**
 * A settings field ([DropdownField]) showing [value] that opens a menu of (label, value) [options], the selected
 * ones ticked; an option tapped goes to [onSelect], and [customize], when given, is the menu's last entry.
 */
@Composable
fun <T> OptionDropdown(
    value: String,
    options: List<Pair<String, T>>,
    isSelected: (T) -> Boolean,
    onSelect: (T) -> Unit,
    color: Color,
    customize: Pair<String, () -> Unit>?,
) {
    var open by remember { mutableStateOf(false) }
    Box {
        // An unspecified colour picks the field overload without a colour, so that overload's own
        // default applies; any other colour is passed through.
        if (color.isSpecified) DropdownField(value, { open = true }, open, color) else DropdownField(value, { open = true }, open)
        DropdownMenu(expanded = open, onDismissRequest = { open = false }, containerColor = Color.White) {
            // Options appear in list order. isSelected is asked once per option, so several can be
            // ticked at once; a ticked one shows its label with " ✓" appended.
            options.forEach { (label, option) ->
                DropdownMenuItem(text = { Text(if (isSelected(option)) "$label ✓" else label) }, onClick = { open = false; onSelect(option) })
            }
            if (customize != null) {
                DropdownMenuItem(text = { Text(customize.first) }, onClick = { open = false; customize.second() })
            }
        }
    }
}
