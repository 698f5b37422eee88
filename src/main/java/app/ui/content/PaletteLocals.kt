/*
 * Keeps card colours in a static composition local. A provider replaces them for its subtree, and
 * readers with no provider get the card-background default.
 */
package app.ui.content

import androidx.compose.runtime.staticCompositionLocalOf
import app.theme.Palette

/** The colours a watched-video card (ItemLambda kind 2) reads from the composition: its surface's [containerColor]. */
class ColorPalette(@JvmField val containerColor: Long)

object PaletteLocals {
    /** The card colours; where no screen provides others, the app's card background. */
    @JvmField val localPalette = staticCompositionLocalOf { ColorPalette(Palette.cardBackground.value.toLong()) }
}
