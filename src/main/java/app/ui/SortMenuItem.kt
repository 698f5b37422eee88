/*
 * Draws one entry of the favourites' sort menu, semibold with a trailing check when selected and
 * plain with no icon otherwise, and passes taps straight to onClick; the menu decides which entry
 * is selected.
 */
package app.ui

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

/**
 * One item of the favourites' sort menu (SearchComposeLambda kind 2: Most viewed / Latest): its
 * label, and a check mark on the order in use. [SortMenu.sortItem] is the lowered form the menu calls.
 */
@Composable
fun SortMenuItem(labelRes: Int, selected: Boolean, onClick: () -> Unit) {
    DropdownMenuItem(
        text = { Text(stringResource(labelRes), fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal) },
        onClick = onClick,
        trailingIcon = if (selected) ({ Text("\u2713") }) else null,
    )
}

object SortMenu {
    @JvmStatic
    fun sortItem(labelRes: Int, selected: Boolean, onClick: Function0<*>, composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        val item: @Composable () -> Unit = { SortMenuItem(labelRes, selected, onClick as () -> Unit) }
        @Suppress("UNCHECKED_CAST")
        (item as (Composer, Int) -> Unit)(composer, 0)
    }
}
