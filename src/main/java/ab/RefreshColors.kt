package ab

import app.theme.Palette

/** The colour of the drawn refresh arrow (SharedLambdas kind 28), packed as the draw calls take it. */
val refreshColor: Long = Palette.accent.value.toLong()
