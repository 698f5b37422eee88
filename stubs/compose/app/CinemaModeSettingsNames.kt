// The cinema-mode settings (app/ui2/CinemaModeSettingsContent.kt) name the caption under a settings card
// SettingsHints.Hint (it is CaptionText) and the "Open settings" button label CinemaModeComposables.settingsButtonContent
// (the lowered openSettingsText of ButtonContents.kt).
package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object SettingsHints {
    @Composable
    fun Hint(text: String) = CaptionText(text)
}

object CinemaModeComposables {
    @Suppress("UNCHECKED_CAST")
    val settingsButtonContent = openSettingsText as @Composable RowScope.() -> Unit
}
