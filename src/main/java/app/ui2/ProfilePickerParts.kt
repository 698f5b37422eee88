/*
 * A stateless divider, inset 16 dp on each side, 1 dp thick and in a fixed colour, is shared by
 * the avatar picker to separate its sections.
 */
package app.ui2

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Parts of the profile editor's avatar picker (AvatarPickerScreen). */
object ProfilePickerParts {
    /** The thin line between the picker's animals and its photo row. */
    @Composable
    fun SectionBreak() {
        HorizontalDivider(Modifier.padding(horizontal = 16.dp), thickness = 1.dp, color = Color(0x14000000))
    }
}
