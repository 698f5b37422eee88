// Stands for material3 composables in their lowered form under the invented names of package app.ui.content, as
// its restart lambdas call them: ToggleColors the SwitchColors; ToggleSwitch.render Switch(checked, modifier,
// enabled, colors) with no onCheckedChange (a switch that only shows its state); StyledText.render Text(text,
// modifier, color, style), its $default bits counted as material3 Text counts them (bit 1 modifier, bit 2 color,
// bit 16 style).
@file:Suppress("unused", "UNCHECKED_CAST")

package app.ui.content

import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

typealias ToggleColors = SwitchColors

object ToggleSwitch {
    @JvmStatic fun render(checked: Boolean, modifier: Modifier, enabled: Boolean, colors: SwitchColors, composer: Composer, changed: Int) {
        val c: @Composable () -> Unit = { Switch(checked, null, modifier, enabled = enabled, colors = colors) }
        (c as (Composer, Int) -> Unit)(composer, changed)
    }
}

object StyledText {
    /** The parameters Text takes that this call does not pass keep their defaults. */
    private const val NOT_PASSED = 0x1FFFF and (0x2 or 0x4 or 0x10000).inv() and 0x1.inv()

    @JvmStatic fun render(changed: Int, default: Int, color: Long, modifier: Modifier?, text: String, style: TextStyle?, composer: Composer) =
        t0.b7_2.b(text, modifier, color, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, style, composer, changed, 0,
            default or NOT_PASSED)
}
