/*
 * Reads each palette text colour's packed value once, when the file's top-level properties
 * initialise, and widens it to Long.
 */
package ab

import app.theme.Palette

/** The palette's primary and secondary text colours, packed as the compiled colour calls take them. */
val TextPrimary: Long = Palette.TextPrimary.value.toLong()
val TextSecondary: Long = Palette.TextSecondary.value.toLong()
