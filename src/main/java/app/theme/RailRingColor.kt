package app.theme

import androidx.compose.ui.graphics.Color

/** The ring that pulses round the playing video of the player rail: the palette's highlight pink. */
val RailRingColor: Color = Palette.highlight
