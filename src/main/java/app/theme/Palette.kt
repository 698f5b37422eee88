/*
 * Defines each colour once as a base value and points the many role names at those bases, so
 * changing a base such as ink or muted moves every alias that reads it. Colours written as their
 * own literal (tertiary, TipAccent, the containers, colorPrimary and colorSecondary) follow no
 * base. AppColor and the top-level values below sit beside the object and read from it.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/**
 * The app's colours as Compose [Color]s, for Kotlin UI code; AppColors holds the same palette packed
 * (as Java sees a Color) with the Material theme. Light backgrounds, dark ink text, pink, blue,
 * purple, green and orange accents.
 */
object Palette {
    /**
     * Object properties initialise top to bottom, so each base must stay above every alias that
     * reads it.
     */
    val ink = Color(0xFF212A38)
    val muted = Color(0xFF6B758A)
    val accent = Color(0xFF2E9E78)
    val accentDark = Color(0xFF1F7A5C)
    val action = Color(0xFF4A8FE6)
    val highlight = Color(0xFFE36B9E)
    val background = Color(0xFFFAF7F2)
    val border = Color(0xFFE9E4DC)
    val cardBackground = Color.White
    val cardBorder = border
    val footer = Color(0xFFFFEDE0)
    val meaningBackground = Color(0xFFE8F6F0)
    val newBadge = Color(0xFFFABD1F)
    val title = ink
    val textPrimary = ink
    val textSecondary = muted
    val iconTint = accent

    // The names the Kotlin UI reads as AppColors and as PaletteColors.
    @get:JvmName("getInkColor") val Ink = ink
    @get:JvmName("getTextPrimaryColor") val TextPrimary = ink
    val BodyText = ink
    val labelText = ink
    val switchTrack = accent
    val onSurface = ink
    @get:JvmName("getMutedColor") val Muted = muted
    val TextMuted = muted
    @get:JvmName("getTextSecondaryColor") val TextSecondary = muted
    val barBase = muted
    val primary = highlight
    /**
     * Accent is the pink highlight, not the green accent, though the two names differ only in
     * case.
     */
    @get:JvmName("getAccentColor") val Accent = highlight
    @get:JvmName("getHighlightColor") val Highlight = highlight
    val secondary = action
    val tertiary = Color(0xFF9478D6)
    val TipAccent = Color(0xFFF28C4D)
    val Warning = TipAccent
    val surface = Color.White
    val FieldBackground = Color(0xFFF0F2F7)
    val SurfaceMuted = FieldBackground
    val primaryContainer = Color(0xFFFFD6E8)
    val secondaryContainer = Color(0xFFE6F2FF)
    val tertiaryContainer = Color(0xFFF0EBFF)
    val insightsGradientStart = highlight
    val insightsGradientEnd = tertiary
    /**
     * colorPrimary repeats background's literal rather than reading it, so a change to background
     * leaves it as it is.
     */
    val colorPrimary = Color(0xFFFAF7F2)
    val colorSecondary = Color(0xFFFBF2E9)
    val textMain = ink
    val textSub = muted
    val glow = highlight // textMain, textSub, glow: the names the update row reads as BonbonColors
}

/** The colours read as AppColor.ColorValue: the red of alerts and active pickers (the theme's error red), and white. */
object AppColor {
    object ColorValue {
        val Red2 = Color(0xFFE8453C)
        val White = Color.White
    }
}

/** The dark ground of the cast device sheet, under its white text. */
val SheetBackground = Color(0xFF1C1C28)

/** The lines between the rows of a light sheet (the cast sheet's device list). */
val DividerColor = Palette.border

/** The ground of a row's "Add" chip (parent channels), under its white icon and text. */
val ChipBackground = Palette.action
