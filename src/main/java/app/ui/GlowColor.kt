package app.ui

import app.theme.Palette

/** The radial glow's colour (GraphicsLambda kind 0), the palette's glow colour packed as the draw calls take it. */
internal val GlowColor: Long = Palette.glow.value.toLong()
