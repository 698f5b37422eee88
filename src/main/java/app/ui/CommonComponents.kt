/*
 * Each component comes twice: a @Composable body, and a static entry that takes the composer and
 * masks explicitly, builds a lambda calling the body and invokes it with that composer. For
 * PickerDialog the entry also works out which arguments the caller left at their defaults before
 * the body sees them.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.Palette
import com.synerel.bombom.R

/** Small components the onboarding screen shares, each also in the lowered form its caller compiled to. */
object CommonComponents {

    /** The hand-off screen's body: a progress bar at [progress] (0..1) and [message] under it. */
    @JvmStatic
    fun HandoffContent(progress: Float, changed: Int, message: String?, composer: Composer) {
        // A @Composable () -> Unit runs at runtime as a function of a Composer and an Int mask,
        // which the cast below relies on.
        val content: @Composable () -> Unit = { HandoffContent(progress, message) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    @Composable
    fun HandoffContent(progress: Float, message: String?) {
        Box(Modifier.fillMaxSize().testTag("onboarding.handoff"), contentAlignment = Alignment.Center) {
            Column(Modifier.widthIn(max = 420.dp).padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(14.dp)) {
                // Progress is clamped, so 1.3 shows a full bar and -0.2 an empty one; a null
                // message leaves only the bar.
                LinearProgressIndicator(progress = { progress.coerceIn(0f, 1f) }, modifier = Modifier.fillMaxWidth(), color = Palette.accent)
                if (message != null) {
                    Text(message, color = Palette.ink, fontSize = 15.sp, textAlign = TextAlign.Center)
                }
            }
        }
    }

    /**
     * A dialog listing [options] (pairs of code and label). [allOption], when given, heads the list.
     * [isChecked] tells whether a code is ticked; a tap calls [onToggle] with the code, and also
     * [onClose] when [closeOnSelect]. [multiSelect] shows check boxes, otherwise radio buttons.
     * Lowered form: $default 32 allOption, 64 multiSelect, 128 closeOnSelect.
     */
    @JvmStatic
    fun PickerDialog(title: String, options: List<*>, isChecked: Function1<*, *>, onToggle: Function1<*, *>, onClose: Function0<*>,
        allOption: Pair<*, *>?, multiSelect: Boolean, closeOnSelect: Boolean, composer: Composer, changed: Int, default: Int) {
        // A set default bit means the caller left that argument out, so the declared default
        // replaces whatever value arrived: with default 96 (32 + 64), allOption becomes null and
        // multiSelect false, while closeOnSelect keeps its passed value. The casts are unchecked,
        // so wrong element or return types pass here and fail only when a row reads a Pair or its
        // String fields.
        @Suppress("UNCHECKED_CAST")
        val content: @Composable () -> Unit = {
            PickerDialog(title, options as List<Pair<String, String>>, isChecked as (String) -> Any?, onToggle as (String) -> Any?,
                onClose as () -> Any?, if (default and 32 != 0) null else allOption as Pair<String, String>?,
                if (default and 64 != 0) false else multiSelect, if (default and 128 != 0) false else closeOnSelect)
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    @Composable
    fun PickerDialog(title: String, options: List<Pair<String, String>>, isChecked: (String) -> Any?, onToggle: (String) -> Any?,
        onClose: () -> Any?, allOption: Pair<String, String>?, multiSelect: Boolean, closeOnSelect: Boolean) {
        // allOption is prepended, so it always heads the list and is handled like any other row.
        val rows = if (allOption != null) listOf(allOption) + options else options
        // Dismissing and Done both only call onClose; toggles already made stand, because nothing
        // is undone.
        AlertDialog(
            onDismissRequest = { onClose() },
            confirmButton = { TextButton(onClick = { onClose() }) { Text(stringResource(R.string.done)) } },
            title = { Text(title, fontWeight = FontWeight.Bold) },
            text = {
                LazyColumn(Modifier.heightIn(max = 420.dp)) {
                    // Codes are the LazyColumn keys and must be unique; a repeated code, including
                    // an allOption whose code matches an option, makes the list throw. isChecked
                    // must return exactly true to tick a row; null or any other value leaves it
                    // unticked.
                    items(rows, key = { it.first }) { (code, label) ->
                        val checked = isChecked(code) == true
                        // onToggle runs before onClose, so the choice is applied before the dialog
                        // closes; the row and its control share this block, so a tap on either
                        // acts the same.
                        val select = {
                            onToggle(code)
                            if (closeOnSelect) onClose()
                        }
                        Row(Modifier.fillMaxWidth().clickable { select() }.padding(vertical = 4.dp).testTag("picker.option.$code"),
                            verticalAlignment = Alignment.CenterVertically) {
                            if (multiSelect) {
                                Checkbox(checked = checked, onCheckedChange = { select() })
                            } else {
                                RadioButton(selected = checked, onClick = { select() })
                            }
                            Text(label, color = Palette.ink, fontSize = 15.sp)
                        }
                    }
                }
            },
        )
    }
}
