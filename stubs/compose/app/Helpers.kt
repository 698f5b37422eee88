// IntArgLambda variant 3 is the restart block of the favourites' sort menu item: it is built with the item's label
// resource, its selected flag and its click (the order of SortMenu.sortItem's, Menus.sortItem in SearchComposeLambda),
// and calls the item again in its lowered form, which R8 left as Helpers.pillRow (label, changed, click, composer,
// selected).
package app.common

import androidx.compose.runtime.Composer
import app.ui.SortMenu

object Helpers {
    @JvmStatic
    fun pillRow(labelRes: Int, changed: Int, onClick: Function0<*>, composer: Composer, selected: Boolean) =
        SortMenu.sortItem(labelRes, selected, onClick, composer, changed)
}
