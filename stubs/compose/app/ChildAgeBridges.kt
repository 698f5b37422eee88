// Bridge: ChildAgeSection (Kotlin, lowered) calls Java facades Kotlin can't name: ProfileScreens' (ProfileScreens.2.kt)
// settingRow/rowSeparator, SettingRow and ListDivider there, and DropdownComponentsKt's options/picker, the age options
// (childAgeOptions) and their pick dialog (selectionDialog, the selected age marked as the other dropdowns mark theirs).
// Each takes the composer by hand and hands on to the composable.
package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

fun ProfileScreensNames.settingRow(title: String, subtitle: String, onClick: Function0<Unit>, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = { SettingRow(title, subtitle, onClick) }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, changed)
}

fun ProfileScreensNames.rowSeparator(changed: Int, composer: Composer) {
    val content: @Composable () -> Unit = { ListDivider() }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, changed)
}

typealias DropdownComponentsKt = DropdownComponentsNames

object DropdownComponentsNames {
    /** childAgeOptions(), lowered: the ages 0 to 12 with their labels. */
    fun options(composer: Composer): List<Pair<String, Int>> {
        var options: List<Pair<String, Int>> = emptyList()
        val content: @Composable () -> Unit = { options = childAgeOptions() }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
        return options
    }

    /** The options' pick dialog, lowered: open, options, isSelected, onDismiss, onSelect and labels (unused, bit 32 of $default). */
    @Suppress("UNCHECKED_CAST")
    fun picker(open: Boolean, options: List<Pair<String, Int>>, isSelected: Any, onDismiss: Any, onSelect: Any, labels: Any?,
        composer: Composer, changed: Int, default: Int) {
        val selected = isSelected as (Any?) -> Any?
        val content: @Composable () -> Unit = {
            selectionDialog(open, options.map { (label, age) -> (if (selected(age) == true) "$label ✓" else label) to age },
                { it.toString() }, onDismiss as () -> Unit, onSelect as (Int) -> Unit)
        }
        (content as (Composer, Int) -> Unit)(composer, changed and 1)
    }
}
