/*
 * Holds colours as Long values taken from each colour's packed value, read when each object is
 * first used, for callers that pass colours in that form; Color(value.toULong()) turns one back,
 * as OnboardingWidgets.languageButton does.
 */
package app.ui2

import app.theme.AppColor
import app.theme.Palette

/** The accent that the sign-out and delete-account labels carry, packed as the button labels pass it. */
object AccentColors {
    val accentColor: Long = Palette.Accent.value.toLong()
}

/** The profile primary colour that marks the delete-profile label, packed. */
object ProfileColors {
    val primaryColor: Long = Palette.Highlight.value.toLong()
}

/** The alert, confirm and dismiss colours of the feedback error rows and the screen-time dialog buttons, packed. */
object ColorTokens {
    val alertColor: Long = AppColor.ColorValue.Red2.value.toLong()
    val confirmColor: Long = Palette.accent.value.toLong()
    val dismissColor: Long = Palette.muted.value.toLong()
}
