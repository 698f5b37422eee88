/*
 * Three top-level aliases that take Palette's values when this file's class first loads.
 */
package app.theme

import androidx.compose.ui.graphics.Color

// The accent colours a video's colour name picks in the player (FadeTransitions.pickAccentColor).
val SkyBlue = Palette.action
val Orange = Palette.TipAccent
val Purple = Palette.tertiary
