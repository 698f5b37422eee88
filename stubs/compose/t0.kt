// Stands for androidx.compose.material3 under the obfuscator's names in package t0: b7_2.b is
// material3 Text(String, ...) in its lowered form (the app's build dropped fontStyle and onTextLayout;
// the $default bits still count all 17 parameters); a1_2 ColorScheme (its colors a primary .. in the
// constructor's order, packed), c1_2.a LocalColorScheme, g7_2 Typography (its styles a displayLarge ..
// o labelSmall), h7_2.a LocalTypography; i5_2 ButtonKt: b Button, g TextButton, lowered; h3_2.a Icon(ImageVector), lowered with
// its arguments in reverse (changed, default, tint, modifier, contentDescription, imageVector, composer);
// d5_2 ProgressIndicatorKt: a CircularProgressIndicator(progress, ...), b the indeterminate one, lowered.
@file:Suppress("unused", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package t0

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/**
 * Each wrapper runs the real material3 call inside a composable lambda, casts it to (Composer,
 * Int) -> Unit and calls it with the caller's composer. Every wrapper except r5's t_2.b and u2_2.b
 * passes 0 there, not the caller's changed flags, which the lowered library functions use to skip
 * unchanged calls.
 */
typealias a1_2 = androidx.compose.material3.ColorScheme
typealias g7_2 = androidx.compose.material3.Typography

object c1_2 {
    @JvmField val a = androidx.compose.material3.LocalColorScheme
}

object h7_2 {
    @JvmField val a = androidx.compose.material3.LocalTypography
}

val a1_2.a: Long get() = primary.value.toLong()
val a1_2.b: Long get() = onPrimary.value.toLong()
val a1_2.c: Long get() = primaryContainer.value.toLong()
val a1_2.d: Long get() = onPrimaryContainer.value.toLong()
val a1_2.e: Long get() = inversePrimary.value.toLong()
val a1_2.f: Long get() = secondary.value.toLong()
val a1_2.g: Long get() = onSecondary.value.toLong()
val a1_2.h: Long get() = secondaryContainer.value.toLong()
val a1_2.i: Long get() = onSecondaryContainer.value.toLong()
val a1_2.j: Long get() = tertiary.value.toLong()
val a1_2.k: Long get() = onTertiary.value.toLong()
val a1_2.l: Long get() = tertiaryContainer.value.toLong()
val a1_2.m: Long get() = onTertiaryContainer.value.toLong()
val a1_2.n: Long get() = background.value.toLong()
val a1_2.o: Long get() = onBackground.value.toLong()
val a1_2.p: Long get() = surface.value.toLong()
val a1_2.q: Long get() = onSurface.value.toLong()
val a1_2.r: Long get() = surfaceVariant.value.toLong()
val a1_2.s: Long get() = onSurfaceVariant.value.toLong()
val a1_2.t: Long get() = surfaceTint.value.toLong()
val a1_2.u: Long get() = inverseSurface.value.toLong()
val a1_2.v: Long get() = inverseOnSurface.value.toLong()
val a1_2.w: Long get() = error.value.toLong()
val a1_2.x: Long get() = onError.value.toLong()
val a1_2.y: Long get() = errorContainer.value.toLong()
val a1_2.z: Long get() = onErrorContainer.value.toLong()

val g7_2.a: TextStyle get() = displayLarge
val g7_2.b: TextStyle get() = displayMedium
val g7_2.c: TextStyle get() = displaySmall
val g7_2.d: TextStyle get() = headlineLarge
val g7_2.e: TextStyle get() = headlineMedium
val g7_2.f: TextStyle get() = headlineSmall
val g7_2.g: TextStyle get() = titleLarge
val g7_2.h: TextStyle get() = titleMedium
val g7_2.i: TextStyle get() = titleSmall
val g7_2.j: TextStyle get() = bodyLarge
val g7_2.k: TextStyle get() = bodyMedium
val g7_2.l: TextStyle get() = bodySmall
val g7_2.m: TextStyle get() = labelLarge
val g7_2.n: TextStyle get() = labelMedium
val g7_2.o: TextStyle get() = labelSmall

/** material3 ButtonKt in its lowered forms; the $default bits count onClick, modifier, enabled, shape, colors,
 *  elevation, border, contentPadding, interactionSource, content. */
object i5_2 {
    @JvmStatic fun b(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: androidx.compose.ui.graphics.Shape?,
        colors: androidx.compose.material3.ButtonColors?, elevation: androidx.compose.material3.ButtonElevation?,
        border: androidx.compose.foundation.BorderStroke?, contentPadding: androidx.compose.foundation.layout.PaddingValues?,
        content: Function3<*, *, *, *>, composer: Composer, changed: Int, default: Int,
    ) {
        fun set(bit: Int) = default and (1 shl bit) == 0
        val c: @Composable () -> Unit = {
            androidx.compose.material3.Button(
                onClick as () -> Unit,
                if (set(1)) modifier ?: Modifier else Modifier,
                if (set(2)) enabled else true,
                if (set(3) && shape != null) shape else androidx.compose.material3.ButtonDefaults.shape,
                if (set(4) && colors != null) colors else androidx.compose.material3.ButtonDefaults.buttonColors(),
                if (set(5)) elevation else androidx.compose.material3.ButtonDefaults.buttonElevation(),
                if (set(6)) border else null,
                if (set(7) && contentPadding != null) contentPadding else androidx.compose.material3.ButtonDefaults.ContentPadding,
                null,
                content as @Composable androidx.compose.foundation.layout.RowScope.() -> Unit,
            )
        }
        (c as (Composer, Int) -> Unit)(composer, 0)
    }

    /** SwitchDefaults.colors with the checked thumb (packed) and checked track given, as the settings switches read it. */
    @Composable @JvmStatic fun h(checkedThumb: Long, checkedTrack: Color): androidx.compose.material3.SwitchColors =
        androidx.compose.material3.SwitchDefaults.colors(checkedThumbColor = Color(checkedThumb.toULong()), checkedTrackColor = checkedTrack)

    @JvmStatic fun g(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: androidx.compose.ui.graphics.Shape?,
        colors: androidx.compose.material3.ButtonColors?, elevation: androidx.compose.material3.ButtonElevation?,
        content: Function3<*, *, *, *>, composer: Composer, changed: Int, default: Int,
    ) {
        fun set(bit: Int) = default and (1 shl bit) == 0
        val c: @Composable () -> Unit = {
            androidx.compose.material3.TextButton(
                onClick as () -> Unit,
                if (set(1)) modifier ?: Modifier else Modifier,
                if (set(2)) enabled else true,
                if (set(3) && shape != null) shape else androidx.compose.material3.ButtonDefaults.textShape,
                if (set(4) && colors != null) colors else androidx.compose.material3.ButtonDefaults.textButtonColors(),
                if (set(5)) elevation else null,
                content = content as @Composable androidx.compose.foundation.layout.RowScope.() -> Unit,
            )
        }
        (c as (Composer, Int) -> Unit)(composer, 0)
    }

    /** material3 AlertDialog(onDismissRequest, confirmButton, modifier, dismissButton, icon, title, text, shape,
     *  containerColor, iconContentColor, titleContentColor, textContentColor, tonalElevation, properties), lowered;
     *  the app's build dropped icon (always null), the $default bits still count it (bit 4). */
    @JvmStatic fun a(
        onDismissRequest: Function0<*>, confirmButton: Function2<*, *, *>, modifier: Modifier?,
        dismissButton: Function2<*, *, *>?, title: Function2<*, *, *>?, text: Function2<*, *, *>?,
        shape: androidx.compose.ui.graphics.Shape?, containerColor: Long, iconContentColor: Long, titleContentColor: Long,
        textContentColor: Long, tonalElevation: Float, properties: androidx.compose.ui.window.DialogProperties?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) {
        fun set(bit: Int) = default and (1 shl bit) == 0
        val c: @Composable () -> Unit = {
            val d = androidx.compose.material3.AlertDialogDefaults
            androidx.compose.material3.AlertDialog(
                onDismissRequest as () -> Unit,
                confirmButton as @Composable () -> Unit,
                if (set(2)) modifier ?: Modifier else Modifier,
                if (set(3)) dismissButton as (@Composable () -> Unit)? else null,
                null,
                if (set(5)) title as (@Composable () -> Unit)? else null,
                if (set(6)) text as (@Composable () -> Unit)? else null,
                if (set(7) && shape != null) shape else d.shape,
                if (set(8)) Color(containerColor.toULong()) else d.containerColor,
                if (set(9)) Color(iconContentColor.toULong()) else d.iconContentColor,
                if (set(10)) Color(titleContentColor.toULong()) else d.titleContentColor,
                if (set(11)) Color(textContentColor.toULong()) else d.textContentColor,
                if (set(12)) androidx.compose.ui.unit.Dp(tonalElevation) else d.TonalElevation,
                if (set(13) && properties != null) properties else androidx.compose.ui.window.DialogProperties(),
            )
        }
        (c as (Composer, Int) -> Unit)(composer, 0)
    }

    /** material3 HorizontalDivider(modifier, thickness, color), lowered; $default 1 modifier, 2 thickness, 4 color. */
    @JvmStatic fun c(modifier: Modifier?, thickness: Float, color: Long, composer: Composer, changed: Int, default: Int) {
        val c: @Composable () -> Unit = {
            androidx.compose.material3.HorizontalDivider(
                if (default and 1 == 0) modifier ?: Modifier else Modifier,
                if (default and 2 == 0) androidx.compose.ui.unit.Dp(thickness) else androidx.compose.material3.DividerDefaults.Thickness,
                if (default and 4 == 0) Color(color.toULong()) else androidx.compose.material3.DividerDefaults.color,
            )
        }
        @Suppress("UNCHECKED_CAST")
        (c as (Composer, Int) -> Unit)(composer, 0)
    }
    /** SwitchDefaults.colors(checkedThumbColor, checkedTrackColor), the colours packed. */
    @Composable @JvmStatic fun h(checkedThumbColor: Long, checkedTrackColor: Long): androidx.compose.material3.SwitchColors =
        androidx.compose.material3.SwitchDefaults.colors(checkedThumbColor = Color(checkedThumbColor.toULong()),
            checkedTrackColor = Color(checkedTrackColor.toULong()))

    /** material3 IconButton(onClick, modifier, enabled, colors, interactionSource, content), lowered; the app's build
     *  dropped interactionSource from the arguments, the $default bits still count it (bit 4). */
    @JvmStatic fun d(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, colors: androidx.compose.material3.IconButtonColors?,
        content: Function2<*, *, *>, composer: Composer, changed: Int, default: Int,
    ) {
        fun set(bit: Int) = default and (1 shl bit) == 0
        val c: @Composable () -> Unit = {
            androidx.compose.material3.IconButton(
                onClick as () -> Unit,
                if (set(1)) modifier ?: Modifier else Modifier,
                if (set(2)) enabled else true,
                if (set(3) && colors != null) colors else androidx.compose.material3.IconButtonDefaults.iconButtonColors(),
                content = content as @Composable () -> Unit,
            )
        }
        (c as (Composer, Int) -> Unit)(composer, 0)
    }
}

object h3_2 {
    /** Icon(imageVector, contentDescription, modifier, tint); $default 4 modifier, 8 tint. */
    @JvmStatic fun a(changed: Int, default: Int, tint: Long, modifier: Modifier?, contentDescription: String?,
        imageVector: androidx.compose.ui.graphics.vector.ImageVector, composer: Composer) {
        val c: @Composable () -> Unit = {
            androidx.compose.material3.Icon(imageVector, contentDescription,
                if (default and 4 == 0 && modifier != null) modifier else Modifier,
                if (default and 8 == 0) Color(tint.toULong()) else androidx.compose.material3.LocalContentColor.current)
        }
        (c as (Composer, Int) -> Unit)(composer, 0)
    }
}

object d5_2 {
    /** CircularProgressIndicator(progress, modifier, color, strokeWidth, trackColor, strokeCap, gapSize), all given. */
    @JvmStatic fun a(progress: Function0<*>, modifier: Modifier, color: Long, strokeWidth: Float, trackColor: Long,
        strokeCap: Int, gapSize: Float, composer: Composer, changed: Int) {
        val c: @Composable () -> Unit = {
            androidx.compose.material3.CircularProgressIndicator(progress as () -> Float, modifier, Color(color.toULong()),
                androidx.compose.ui.unit.Dp(strokeWidth), Color(trackColor.toULong()),
                androidx.compose.ui.graphics.StrokeCap(strokeCap), androidx.compose.ui.unit.Dp(gapSize))
        }
        (c as (Composer, Int) -> Unit)(composer, 0)
    }
    /** CircularProgressIndicator(modifier, color, strokeWidth, trackColor, strokeCap); $default 1..16 in that order. */
    @JvmStatic fun b(modifier: Modifier?, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int,
        composer: Composer, changed: Int, default: Int) {
        fun set(bit: Int) = default and (1 shl bit) == 0
        val c: @Composable () -> Unit = {
            androidx.compose.material3.CircularProgressIndicator(
                if (set(0) && modifier != null) modifier else Modifier,
                if (set(1)) Color(color.toULong()) else androidx.compose.material3.ProgressIndicatorDefaults.circularColor,
                if (set(2)) androidx.compose.ui.unit.Dp(strokeWidth) else androidx.compose.material3.ProgressIndicatorDefaults.CircularStrokeWidth,
                if (set(3)) Color(trackColor.toULong()) else androidx.compose.material3.ProgressIndicatorDefaults.circularIndeterminateTrackColor,
                if (set(4)) androidx.compose.ui.graphics.StrokeCap(strokeCap) else androidx.compose.material3.ProgressIndicatorDefaults.CircularIndeterminateStrokeCap)
        }
        (c as (Composer, Int) -> Unit)(composer, 0)
    }
}

object b7_2 {
    /** material3 Text(text, modifier, color, fontSize, fontWeight, fontFamily, letterSpacing, textDecoration,
     *  textAlign, lineHeight, overflow, softWrap, maxLines, minLines, style), lowered. */
    @JvmStatic fun b(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) {
        fun set(bit: Int) = default and (1 shl bit) == 0
        val c: @Composable () -> Unit = {
            androidx.compose.material3.Text(
                text,
                if (set(1)) modifier ?: Modifier else Modifier,
                if (set(2)) Color(color.toULong()) else Color.Unspecified,
                if (set(3)) TextUnit(fontSize) else TextUnit.Unspecified,
                null,
                if (set(5)) fontWeight else null,
                if (set(6)) fontFamily else null,
                if (set(7)) TextUnit(letterSpacing) else TextUnit.Unspecified,
                if (set(8)) textDecoration else null,
                if (set(9)) textAlign else null,
                if (set(10)) TextUnit(lineHeight) else TextUnit.Unspecified,
                if (set(11)) TextOverflow(overflow) else TextOverflow.Clip,
                if (set(12)) softWrap else true,
                if (set(13)) maxLines else Int.MAX_VALUE,
                if (set(14)) minLines else 1,
                null,
                if (set(16) && style != null) style else androidx.compose.material3.LocalTextStyle.current,
            )
        }
        @Suppress("UNCHECKED_CAST")
        (c as (Composer, Int) -> Unit)(composer, 0)
    }
    /** material3 Text(AnnotatedString, modifier, color, fontSize, fontWeight, letterSpacing, lineHeight, overflow, softWrap,
     *  maxLines, minLines, inlineContent, onTextLayout, style), lowered; the $default bits count Text's full parameter list. */
    @JvmStatic fun c(
        text: androidx.compose.ui.text.AnnotatedString, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?,
        letterSpacing: Long, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        inlineContent: Map<*, *>?, onTextLayout: Function1<*, *>?, style: TextStyle?, composer: Composer, changed: Int, default: Int,
    ) {
        // fontStyle, fontFamily, textDecoration and textAlign are always null here, because no
        // argument carries them. Text accepts them, and the mask still counts bits 4, 6, 8 and 9.
        fun set(bit: Int) = default and (1 shl bit) == 0
        val c: @Composable () -> Unit = {
            @Suppress("UNCHECKED_CAST")
            androidx.compose.material3.Text(
                text,
                if (set(1)) modifier ?: Modifier else Modifier,
                if (set(2)) Color(color.toULong()) else Color.Unspecified,
                if (set(3)) TextUnit(fontSize) else TextUnit.Unspecified,
                null,
                if (set(5)) fontWeight else null,
                null,
                if (set(7)) TextUnit(letterSpacing) else TextUnit.Unspecified,
                null,
                null,
                if (set(10)) TextUnit(lineHeight) else TextUnit.Unspecified,
                if (set(11)) TextOverflow(overflow) else TextOverflow.Clip,
                if (set(12)) softWrap else true,
                if (set(13)) maxLines else Int.MAX_VALUE,
                if (set(14)) minLines else 1,
                if (set(15) && inlineContent != null) inlineContent as Map<String, androidx.compose.foundation.text.InlineTextContent> else emptyMap(),
                if (set(16) && onTextLayout != null) onTextLayout as (androidx.compose.ui.text.TextLayoutResult) -> Unit else ({}),
                if (set(17) && style != null) style else androidx.compose.material3.LocalTextStyle.current,
            )
        }
        @Suppress("UNCHECKED_CAST")
        (c as (Composer, Int) -> Unit)(composer, 0)
    }
}

/** material3 Surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content), lowered
 *  (colours packed, Dp as Float); $default 1 modifier, 2 shape, 4 color, 8 contentColor, 16/32 the elevations, 64 border. */
object s6_2 {
    @JvmStatic fun a(
        modifier: Modifier?, shape: androidx.compose.ui.graphics.Shape?, color: Long, contentColor: Long,
        tonalElevation: Float, shadowElevation: Float, border: androidx.compose.foundation.BorderStroke?,
        content: Function2<*, *, *>, composer: Composer, changed: Int, default: Int,
    ) {
        fun set(bit: Int) = default and (1 shl bit) == 0
        val c: @Composable () -> Unit = {
            val surfaceColor = if (set(2)) Color(color.toULong()) else androidx.compose.material3.MaterialTheme.colorScheme.surface
            androidx.compose.material3.Surface(
                if (set(0)) modifier ?: Modifier else Modifier,
                if (set(1) && shape != null) shape else androidx.compose.ui.graphics.RectangleShape,
                surfaceColor,
                if (set(3)) Color(contentColor.toULong()) else androidx.compose.material3.contentColorFor(surfaceColor),
                if (set(4)) androidx.compose.ui.unit.Dp(tonalElevation) else androidx.compose.ui.unit.Dp(0f),
                if (set(5)) androidx.compose.ui.unit.Dp(shadowElevation) else androidx.compose.ui.unit.Dp(0f),
                if (set(6)) border else null,
                content as @Composable () -> Unit,
            )
        }
        (c as (Composer, Int) -> Unit)(composer, 0)
    }
}

/** material3 Shapes under t5_2 (its shapes a extraSmall .. e extraLarge), u5_2.a LocalShapes. */
typealias t5_2 = androidx.compose.material3.Shapes
val t5_2.e: androidx.compose.ui.graphics.Shape get() = extraLarge

object u5_2 {
    @JvmField val a = androidx.compose.material3.LocalShapes
}

/** material3 OutlinedTextField(String, ...), lowered; the app's build dropped enabled, placeholder, the icons, prefix,
 *  suffix and colors from the arguments, the $default bits (default) still count all 23 parameters: 8 enabled,
 *  16 readOnly, 32 textStyle, 64 label, bit 12 supportingText, 13 isError, 14 visualTransformation, 15
 *  keyboardOptions, 16 keyboardActions, 17 singleLine, 18 maxLines, 19 minLines, 20 interactionSource, 21 shape. */
object t4_2 {
    @JvmStatic fun a(
        value: String, onValueChange: Function1<*, *>, modifier: Modifier?, readOnly: Boolean, textStyle: TextStyle?,
        label: Function2<*, *, *>?, supportingText: Function2<*, *, *>?, isError: Boolean,
        visualTransformation: androidx.compose.ui.text.input.VisualTransformation?,
        keyboardOptions: androidx.compose.foundation.text.KeyboardOptions?,
        keyboardActions: androidx.compose.foundation.text.KeyboardActions?, singleLine: Boolean, maxLines: Int, minLines: Int,
        interactionSource: androidx.compose.foundation.interaction.MutableInteractionSource?,
        shape: androidx.compose.ui.graphics.Shape?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) {
        fun set(bit: Int) = default and (1 shl bit) == 0
        val c: @Composable () -> Unit = {
            val single = if (set(17)) singleLine else false
            androidx.compose.material3.OutlinedTextField(
                value,
                onValueChange as (String) -> Unit,
                if (set(2)) modifier ?: Modifier else Modifier,
                readOnly = if (set(4)) readOnly else false,
                textStyle = if (set(5) && textStyle != null) textStyle else androidx.compose.material3.LocalTextStyle.current,
                label = if (set(6)) label as (@Composable () -> Unit)? else null,
                supportingText = if (set(12)) supportingText as (@Composable () -> Unit)? else null,
                isError = if (set(13)) isError else false,
                visualTransformation = if (set(14) && visualTransformation != null) visualTransformation
                    else androidx.compose.ui.text.input.VisualTransformation.None,
                keyboardOptions = if (set(15) && keyboardOptions != null) keyboardOptions
                    else androidx.compose.foundation.text.KeyboardOptions.Default,
                keyboardActions = if (set(16) && keyboardActions != null) keyboardActions
                    else androidx.compose.foundation.text.KeyboardActions.Default,
                singleLine = single,
                maxLines = if (set(18)) maxLines else if (single) 1 else Int.MAX_VALUE,
                minLines = if (set(19)) minLines else 1,
                interactionSource = if (set(20)) interactionSource else null,
                shape = if (set(21) && shape != null) shape else androidx.compose.material3.OutlinedTextFieldDefaults.shape,
            )
        }
        (c as (Composer, Int) -> Unit)(composer, 0)
    }
}

/** material3 ButtonDefaults under the obfuscator's name d0_2 (a the instance; d textButtonColors(contentColor), lowered,
 *  the colour packed); c0_2 ButtonColors. */
typealias c0_2 = androidx.compose.material3.ButtonColors
object d0_2 {
    @JvmField val a: androidx.compose.material3.ButtonDefaults = androidx.compose.material3.ButtonDefaults
    @JvmStatic fun d(contentColor: Long, composer: Composer): androidx.compose.material3.ButtonColors {
        var colors: androidx.compose.material3.ButtonColors? = null
        val c: @Composable () -> Unit = {
            colors = androidx.compose.material3.ButtonDefaults.textButtonColors(contentColor = Color(contentColor.toULong()))
        }
        (c as (Composer, Int) -> Unit)(composer, 0)
        return colors!!
    }
}
// v2_2 the DatePickerState; r1_2 DatePickerDefaults (a its instance, c(containerColor) its colors(...) with only
// the container colour given, lowered); u2_2.b DatePicker(state, modifier, dateFormatter, title, headline,
// showModeToggle, colors), lowered: a null modifier or formatter takes the default, title and headline as given.
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
typealias v2_2 = androidx.compose.material3.DatePickerState

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
object r1_2 {
    @JvmField val a = androidx.compose.material3.DatePickerDefaults
    @JvmStatic fun c(containerColor: Long, composer: Composer): androidx.compose.material3.DatePickerColors {
        var colors: androidx.compose.material3.DatePickerColors? = null
        val c: @Composable () -> Unit = { colors = androidx.compose.material3.DatePickerDefaults.colors(containerColor = Color(containerColor.toULong())) }
        (c as (Composer, Int) -> Unit)(composer, 0)
        return colors!!
    }
}

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
object u2_2 {
    /**
     * This stub has no $default mask, so a null title or headline is passed on as null and shows
     * nothing. DatePicker's own defaults for those slots would draw
     * DatePickerDefaults.DatePickerTitle and DatePickerHeadline.
     */
    @JvmStatic fun b(state: androidx.compose.material3.DatePickerState, modifier: Modifier?, dateFormatter: androidx.compose.material3.DatePickerFormatter?,
        title: Function2<*, *, *>?, headline: Function2<*, *, *>?, showModeToggle: Boolean, colors: androidx.compose.material3.DatePickerColors,
        composer: Composer, changed: Int) {
        val c: @Composable () -> Unit = {
            androidx.compose.material3.DatePicker(state, modifier ?: Modifier,
                dateFormatter ?: androidx.compose.runtime.remember { androidx.compose.material3.DatePickerDefaults.dateFormatter() },
                title = title as (@Composable () -> Unit)?, headline = headline as (@Composable () -> Unit)?,
                showModeToggle = showModeToggle, colors = colors)
        }
        (c as (Composer, Int) -> Unit)(composer, changed)
    }
}
/** material3 TopAppBar(title, modifier, navigationIcon, actions, expandedHeight, windowInsets, colors, scrollBehavior)
 *  under the obfuscator's name x_2.b, lowered (AppBarKt.TopAppBar-GHTll3U); $default bits 1 modifier, 2 navigationIcon,
 *  3 actions, 4 expandedHeight, 5 windowInsets, 6 colors, 7 scrollBehavior. */
object x_2 {
    @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
    @JvmStatic fun b(
        title: Function2<*, *, *>, modifier: Modifier?, navigationIcon: Function2<*, *, *>?, actions: Function3<*, *, *, *>?,
        expandedHeight: Float, windowInsets: androidx.compose.foundation.layout.WindowInsets?,
        colors: androidx.compose.material3.TopAppBarColors?, scrollBehavior: androidx.compose.material3.TopAppBarScrollBehavior?,
        composer: Composer, changed: Int, default: Int,
    ) {
        fun set(bit: Int) = default and (1 shl bit) == 0
        val c: @Composable () -> Unit = {
            val d = androidx.compose.material3.TopAppBarDefaults
            androidx.compose.material3.TopAppBar(
                title = title as @Composable () -> Unit,
                modifier = if (set(1)) modifier ?: Modifier else Modifier,
                navigationIcon = if (set(2) && navigationIcon != null) navigationIcon as @Composable () -> Unit else ({}),
                actions = if (set(3) && actions != null) actions as @Composable androidx.compose.foundation.layout.RowScope.() -> Unit else ({}),
                expandedHeight = if (set(4)) androidx.compose.ui.unit.Dp(expandedHeight) else d.TopAppBarExpandedHeight,
                windowInsets = if (set(5) && windowInsets != null) windowInsets else d.windowInsets,
                colors = if (set(6) && colors != null) colors else d.topAppBarColors(),
                scrollBehavior = if (set(7)) scrollBehavior else null,
            )
        }
        (c as (Composer, Int) -> Unit)(composer, 0)
    }
}
