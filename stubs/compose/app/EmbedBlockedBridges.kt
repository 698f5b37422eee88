package app.theme

import androidx.compose.ui.graphics.Color

/** The cover's accent, the app palette's. */
val AccentColor: Color get() = Palette.Accent
