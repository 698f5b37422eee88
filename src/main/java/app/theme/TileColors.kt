package app.theme

import androidx.compose.ui.graphics.Color

/** The round badge on a search shortcut tile: the palette's action blue. */
val BadgeBackground: Color = Palette.action

/** A shortcut tile's label, packed as the lowered Text takes its colour: the palette's ink. */
val TileLabelColor: Long = Palette.ink.value.toLong()
