// Stands for androidx.compose.foundation.text under the invented package `textfield`: KeyOptions the
// KeyboardOptions, KeyActions the KeyboardActions (DEFAULT their Default), TextFields.basicTextField
// BasicTextField(String, ...) in its lowered form (the compiled code dropped one of enabled/readOnly, both left
// to their defaults by the only caller; $default counts all 16 parameters).
@file:Suppress("unused", "UNCHECKED_CAST", "UNUSED_PARAMETER")

package textfield

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation

typealias KeyOptions = KeyboardOptions
typealias KeyActions = KeyboardActions

val KeyboardOptions.Companion.DEFAULT: KeyboardOptions get() = KeyboardOptions.Default
val KeyboardActions.Companion.DEFAULT: KeyboardActions get() = KeyboardActions.Default

object TextFields {
    @JvmStatic fun basicTextField(
        value: String, onValueChange: Function1<String, Unit>, modifier: Modifier?, readOnly: Boolean, textStyle: TextStyle?,
        keyboardOptions: KeyboardOptions?, keyboardActions: KeyboardActions?, singleLine: Boolean, maxLines: Int, minLines: Int,
        visualTransformation: VisualTransformation?, onTextLayout: Function1<*, *>?, interactionSource: MutableInteractionSource?,
        cursorBrush: Brush?, decorationBox: Any?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) {
        fun d(bit: Int) = default and (1 shl bit) != 0
        // Here enabled is always true, and a maxLines or minLines of zero or less falls back to
        // its default, while BasicTextField itself rejects line counts below one. Only bit 0 of
        // changed reaches the call, and changed1 is not read.
        val c: @Composable () -> Unit = {
            BasicTextField(
                value, onValueChange,
                if (d(2) || modifier == null) Modifier else modifier,
                true,
                if (d(4)) false else readOnly,
                if (d(5) || textStyle == null) TextStyle.Default else textStyle,
                if (d(6) || keyboardOptions == null) KeyboardOptions.Default else keyboardOptions,
                if (d(7) || keyboardActions == null) KeyboardActions.Default else keyboardActions,
                if (d(8)) false else singleLine,
                if (d(9) || maxLines <= 0) (if (!d(8) && singleLine) 1 else Int.MAX_VALUE) else maxLines,
                if (d(10) || minLines <= 0) 1 else minLines,
                if (d(11) || visualTransformation == null) VisualTransformation.None else visualTransformation,
                if (d(12) || onTextLayout == null) ({}) else onTextLayout as (TextLayoutResult) -> Unit,
                if (d(13)) null else interactionSource,
                if (d(14) || cursorBrush == null) SolidColor(Color.Black) else cursorBrush,
                if (d(15) || decorationBox == null) ({ inner -> inner() }) else { inner -> decoration(decorationBox, inner) },
            )
        }
        (c as (Composer, Int) -> Unit)(composer, changed and 1)
    }

    /**
     * The lowered decoration box ([box]: a Function3 of the inner field, the composer and the changed bits, as a remembered
     * composable lambda is) around [inner]. Kotlin's cast to a function type checks the arity a lambda class declares,
     * which a ComposableLambdaImpl fails, so a remembered lambda is called as the ComposableLambda it is.
     */
    @Composable
    private fun decoration(box: Any, inner: @Composable () -> Unit) {
        if (box is ComposableLambda) box.invoke(inner, currentComposer, 0) else (box as @Composable (@Composable () -> Unit) -> Unit)(inner)
    }
}
