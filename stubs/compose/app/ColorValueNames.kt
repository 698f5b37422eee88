// Bridge: app.ui.compose.ColorValue, the theme colours ParentChannelsContent reads, is the app's Palette.
package app.ui.compose

import app.theme.Palette

object ColorValue {
    val accent = Palette.accent
    val primary = Palette.primary
    val muted = Palette.muted
}
