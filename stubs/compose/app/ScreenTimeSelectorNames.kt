// Bridge: the parent settings' screen-time selector (app/ui/BlockScreenLambda.kt kinds 2 and 4) calls its parts
// lowered: screenTimeDropdown is OptionDropdown over the limits, screenTimeHint the CaptionText under it,
// screenTimeLabel(minutes, composer) the composable screenTimeLabel; ShowsState is the block-shows list's
// BlockListViewModel.
package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

typealias ShowsState = BlockListViewModel

/** [OptionDropdown] lowered; $default 16 color, 32 customize. */
@Suppress("UNCHECKED_CAST")
fun screenTimeDropdown(value: String, options: List<Pair<String, Int>>, isSelected: Function1<*, *>, onSelect: Function1<*, *>,
    color: Color, customize: Pair<String, () -> Unit>?, composer: Composer, changed: Int, default: Int) {
    val content: @Composable () -> Unit = {
        OptionDropdown(value, options, { (isSelected as (Int) -> Any?)(it) == true }, onSelect as (Int) -> Unit,
            if (default and 16 == 0) color else Color.Unspecified, if (default and 32 == 0) customize else null)
    }
    (content as (Composer, Int) -> Unit)(composer, changed)
}

/** [CaptionText] lowered. */
fun screenTimeHint(text: String, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = { CaptionText(text) }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, changed)
}

/** [screenTimeLabel] lowered. */
fun screenTimeLabel(minutes: Int, composer: Composer): String {
    var label = ""
    val content: @Composable () -> Unit = { label = screenTimeLabel(minutes) }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, 0)
    return label
}
