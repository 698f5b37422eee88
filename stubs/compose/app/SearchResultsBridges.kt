// Bridge: the lowered call of a video grid's footer button (ComposeSectionLambda branch 0), GridFooterButton(onClick,
// enabled, widthPercent, cornerRadius, label, composer, changed, default), hands on to app.ui.GridFooterButton; $default
// bit 4 leaves the label to the button.
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

fun GridFooterButton(onClick: Function0<*>, enabled: Boolean, widthPercent: Float, cornerRadius: Float, label: String?,
        composer: Composer, changed: Int, default: Int) {
    val content: @Composable () -> Unit = {
        GridFooterButton({ onClick() }, enabled, widthPercent, cornerRadius, if (default and 16 == 0) label else null)
    }
    @Suppress("UNCHECKED_CAST") (content as (Composer, Int) -> Unit)(composer, changed)
}
