package app.ui

import app.theme.Palette

/** The base colour of the drawn icons (SharedLambdas kind 26), packed as the draw calls take it. */
val iconColor: Long = Palette.ink.value.toLong()
