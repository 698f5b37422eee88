// Bridge: ScreenComponents.LabelRow in the lowered form the video actions sheet (app/ui/VideoActionsSheet.kt) calls:
// (icon, label, color packed, onClick, composer, $changed, $default), $default bit 4 leaving the color unspecified.
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

fun ScreenComponents.LabelRow(icon: String, label: String, color: Long, onClick: sb.a_2, composer: Composer, changed: Int, default: Int) {
    val content: @Composable () -> Unit = {
        LabelRow(icon, label, if (default and 4 != 0) Color.Unspecified else Color(color.toULong())) { onClick() }
    }
    @Suppress("UNCHECKED_CAST") (content as (Composer, Int) -> Unit)(composer, changed)
}
