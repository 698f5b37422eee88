// Bridge: app/ui/BlockScreenLambda.kt names ScreenComponents2's clickableText, the block dialog's coloured button,
// ScreenComponents.confirmDialog (lowered) and its accent ScreenComponents.accentColor; a blockable show's
// languageCodes are its videoLanguageCodes, and the block-shows list's region its viewer region (title).
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import app.data.BlockableShow
import app.ui2.BlockListViewModel

/** The lowered form of a Color: its packed value. */
val ScreenComponents.accentColor: Long get() = app.ui.accentColor.value.toLong()

/** [clickableText] lowered. */
fun ScreenComponents.confirmDialog(text: String, background: Long, textColor: Long, onClick: () -> Unit, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = { clickableText(text, Color(background.toULong()), Color(textColor.toULong()), onClick) }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, changed)
}

val BlockableShow.languageCodes: List<String> get() = videoLanguageCodes

val BlockListViewModel.region: State<String?> get() = title
