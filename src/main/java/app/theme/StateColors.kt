/*
 * Two top-level aliases of Palette's accent and muted, fixed when this file's class loads.
 */
package app.theme

// The parent settings' screen-time summary (BlockScreenLambda kind 4): the accent while a limit applies, muted otherwise.
val accentColor = Palette.accent
val mutedColor = Palette.muted
