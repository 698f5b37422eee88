/*
 * Gives the child-age labels to callers that supply a Composer themselves, and builds the age
 * dropdown, whose picks are turned back into an age by their position in the label list.
 */
@file:JvmName("DropdownComponentsKt")
@file:JvmMultifileClass

package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import app.theme.AppColor

/** [childAgeLabel] in the lowered form Java callers use (ChildAgeSelector): the label of an age. */
@Suppress("UNCHECKED_CAST")
fun childAgeLabel(age: Int, composer: Composer): String {
    val label: @Composable () -> String = { childAgeLabel(age) }
    // The composable lambda is run as a function of the caller's composer and a changed flag of 0,
    // so the labels resolve in the caller's composition.
    return (label as (Composer, Int) -> String)(composer, 0)
}

/** [childAgeOptions] in the lowered form Java callers use: the age labels, the index of each being its age (0 to 12). */
@Suppress("UNCHECKED_CAST")
fun childAgeOptions(composer: Composer): ArrayList<String> {
    val options: @Composable () -> List<Pair<String, Int>> = { childAgeOptions() }
    // Only the labels are kept; because a label's index is its age, childAgeDropdownField can
    // recover the age with indexOf.
    return ArrayList((options as (Composer, Int) -> List<Pair<String, Int>>)(composer, 0).map { it.first })
}

/**
 * The child-age field: a [dropdownField] over the age labels of [childAgeOptions], the shown
 * [value] ticked; the label picked is turned back into its age, which goes to [onAgeChange] (the
 * field's own state) and then to [onChange] (kept and synced, BirthDateHandler).
 */
@Composable
@JvmName("childAgeDropdownField")
fun childAgeDropdownField(
    value: String,
    options: ArrayList<String>?,
    onAgeChange: (Int) -> Unit,
    onChange: (Int) -> Unit,
    activeColor: Color = AppColor.ColorValue.Red2,
    labels: Pair<String, String>? = null,
) {
    dropdownField(value, options, { it == value }, { picked ->
        val age = picked?.let { options?.indexOf(it) } ?: -1
        if (age >= 0) {
            onAgeChange(age)
            onChange(age)
        }
    }, activeColor, labels)
}
