/*
 * Draws a full-width search field with rounded corners on the theme's field background, decorated
 * by SearchComposeLambda kind 0, and supplies a query matcher. SearchField folds each argument's
 * change state into one bit mask, skips when nothing changed, substitutes defaults only on a real
 * composition, and leaves a ParamContentHandler to rerun itself with the same arguments.
 */
@file:JvmName("SearchFieldKt")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui

import composables.ComposableLambdas
import draw.Clipping
import font.FontWeights
import graphics.Graphics
import material.ThemeColors
import material.ThemeLocals
import material.fieldBackground
import androidx.compose.runtime.Composer
import runtime.skipping
import runtime.updateBlock
import shape.Shapes
import androidx.compose.ui.text.TextStyle
import textfield.KeyActions
import textfield.KeyOptions
import textfield.DEFAULT
import androidx.compose.ui.text.copy
import textfield.TextFields
import app.theme.AppColors
import ui.BaseModifier
import androidx.compose.ui.Modifier
import units.TextUnits

/**
 * A 16 sp body-weight style, shared by the field text (copied with the primary text colour) and by
 * the placeholder in the decoration.
 */
val textStyle = TextStyle(0L, TextUnits.sp(16), FontWeights.bodyWeight, 0L, 0, 0L, 16777209)

fun SearchField(
    value: String,
    onValueChange: Function1<String, Unit>,
    placeholder: String,
    modifier: Modifier?,
    keyboardOptions: KeyOptions?,
    keyboardActions: KeyActions?,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    composer.startRestartGroup(82380386)
    // Each argument has a 3-bit slot: 4 (32, 256…) marks it changed, 2 (16, 128…) unchanged, and a
    // defaulted one gets both bits, as in 0xc00.
    val valueFlags = (if (composer.changed(value)) 4 else 2) or changed
    var flags = (if ((changed and 0x30) == 0) valueFlags or (if (composer.changedInstance(onValueChange)) 32 else 16) else valueFlags) or
            (if (composer.changed(placeholder)) 256 else 128)
    val modifierDefault = defaults and 8
    var currentModifier: Modifier?
    if (modifierDefault != 0) {
        flags = flags or 0xc00
        currentModifier = modifier
    } else if ((changed and 0xc00) == 0) {
        currentModifier = modifier
        flags = flags or (if (composer.changed(modifier)) 2048 else 1024)
    } else {
        currentModifier = modifier
    }
    val optionsDefault = defaults and 0x10
    var currentOptions: KeyOptions?
    if (optionsDefault != 0) {
        flags = flags or 0x6000
        currentOptions = keyboardOptions
    } else if ((changed and 0x6000) == 0) {
        currentOptions = keyboardOptions
        flags = flags or (if (composer.changed(keyboardOptions)) 16384 else 8192)
    } else {
        currentOptions = keyboardOptions
    }
    val actionsDefault = defaults and 0x20
    val finalFlags: Int
    var currentActions: KeyActions?
    if (actionsDefault != 0) {
        finalFlags = flags or 0x30000
        currentActions = keyboardActions
    } else {
        currentActions = keyboardActions
        finalFlags = flags or (if (composer.changed(keyboardActions)) 131072 else 65536)
    }
    // The mask picks the forced bit plus the low bit of each of the six slots, which is set for
    // unchanged and defaulted arguments; equality with 0x12492 means nothing changed, while a
    // changed value contributes 4 instead of 2 and breaks the match.
    if ((0x12493 and finalFlags) == 74898 && composer.skipping()) {
        composer.skipToGroupEnd()
    } else {
        // Defaults replace arguments only after the skip test; the modifier must be non-null
        // unless bit 8 of defaults is set.
        if (modifierDefault != 0) {
            currentModifier = BaseModifier.INSTANCE
        }
        if (optionsDefault != 0) {
            currentOptions = KeyOptions.DEFAULT
        }
        if (actionsDefault != 0) {
            currentActions = KeyActions.DEFAULT
        }
        val textColor = AppColors.primaryText
        val style = TextStyle.copy(textStyle, textColor, 0L, null, null, 0L, 0L, null, 16777214)
        val fieldModifier = androidx.compose.foundation.a_2.b(Clipping.clip(androidx.compose.foundation.layout.c_2.e(currentModifier!!, 1.0f),
                Shapes.rounded(12f)), (composer.consume(ThemeLocals.colors) as ThemeColors).fieldBackground, Graphics.rectangleShape)
        val decoration = ComposableLambdas.rememberLambda(154129029, SearchComposeLambda(value, onValueChange, placeholder, 0), composer)
        // Shifting by 6 moves the options slot (0x6000) and actions slot (0x30000) into
        // basicTextField's slots at 0x380000 and 0x1c00000; the value and onValueChange bits pass
        // through unshifted.
        val shifted = finalFlags shl 6
        TextFields.basicTextField(value, onValueChange, fieldModifier, false, style, currentOptions, currentActions, true, 0, 0, null, null, null,
                null, decoration, composer,
                (finalFlags and 0xe) or 0x6000000 or (finalFlags and 0x70) or (0x380000 and shifted) or (shifted and 0x1c00000), 196608, 32280)
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        // Keeps the original changed and defaults masks, so a rerun substitutes defaults again.
        restartScope.updateBlock = ParamContentHandler(value, onValueChange, placeholder, currentModifier, currentOptions, currentActions,
                changed, defaults)
    }
}

// Case-insensitive regex match; falls back to a plain substring search when the query is not a valid pattern
fun matchesQuery(query: String, haystack: String): Boolean {
    val trimmed = query.trim()
    // A blank query matches everything. Example: "(" is not a valid pattern and falls back to
    // contains, while "a.c" is valid and matches "ABC".
    if (trimmed.length == 0) return true
    val regex = runCatching { Regex(trimmed, RegexOption.IGNORE_CASE) }.getOrNull()
    return regex?.containsMatchIn(haystack) ?: haystack.contains(trimmed, ignoreCase = true)
}
