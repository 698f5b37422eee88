/*
 * Builds an error state from the message text, an animated retry button and a second text with the
 * try_again string. Both functions widen an incoming flag word with one bit pair per parameter.
 * They skip the body when those bits and B() allow it, and otherwise emit their content.
 * RetryButton keeps its animated values and callbacks in slots read through L() and refilled
 * through i0. Each function ends by registering a restart lambda with its original arguments.
 */
@file:JvmName("ErrorViewKt")

package app.ui

import w0.*
import v.d
import android.content.res.Configuration
import androidx.compose.ui.platform.AndroidCompositionLocals as AndroidCompositionLocals_androidKt
import app.shared.DrawLambdas
import app.theme.AppColors
import com.synerel.bombom.R
import t0.b7_2

@JvmField
val errorColor: Long = p1.k0_2.e(0xFFFFC740L)

fun ErrorView(message: String, onRetry: sb.a_2, modifier: i1.r_2, retryContent: Boolean, scanRetry: w0.n_2, splitRetry: Int) {
    scanRetry.Z(-520004447)
    // For message, onRetry and retryContent, the higher value of each pair (4, 32, 2048) is ORed
    // in when g, i or h reports a change, and the lower value otherwise.
    val cc1 = splitRetry or (if (scanRetry.g(message)) 4 else 2) or (if (scanRetry.i(onRetry)) 32 else 16) or
        (if (scanRetry.h(retryContent)) 2048 else 1024)

    // This matches only when bits 2, 16, 128 and 1024 are set and bit 1 is clear. With splitRetry
    // 128 and no reported changes, 128|2|16|1024 = 1170.
    if ((cc1 and 0x493) == 1170 && scanRetry.B()) {
        scanRetry.skipToGroupEnd()
    } else {
        val paddedModifier = androidx.compose.foundation.layout.a_2.n(
            androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), 32f, 0.0f, 2)
        val measuring = i1.c_2.r
        val spaced = c0.x_2.a(c0.j_2.i(4f), measuring, scanRetry, 54)
        // P is saved before the container is emitted. Afterwards u runs only when O is true or L()
        // differs from that saved value.
        val slot = scanRetry.P
        val insert = scanRetry.m()
        val placeable = i1.a_2.c(paddedModifier, scanRetry)
        val child = h2.j_2.b
        scanRetry.b0()
        if (scanRetry.O) {
            scanRetry.l(child)
        } else {
            scanRetry.l0()
        }
        w0.b_2.D(spaced, h2.j_2.f, scanRetry)
        w0.b_2.D(insert, h2.j_2.e, scanRetry)
        val firstLayout = h2.j_2.g
        if (scanRetry.O || scanRetry.L() != slot) {
            w0.b_2.u(slot, scanRetry, slot, firstLayout)
        }
        w0.b_2.D(placeable, h2.j_2.d, scanRetry)
        // Masking cc1 with 0xe passes the message's flag bits on to b7_2.b.
        b7_2.b(message, null, AppColors.textPrimary, k7.e_2.D(17), w2.j_2.h, null, 0L, null, d3.k(3), 0L, 0, false, 0, 0, null, scanRetry, cc1 and 0xe or 0x30c00, 0, 130514)
        // Shifting right by 9 turns retryContent's 2048 or 1024 into 4 or 2, and the 0x70 mask
        // keeps onRetry's 32 or 16. RetryButton therefore finds both pairs already filled and does
        // not query them again.
        RetryButton(cc1 shr 9 and 0xe or (cc1 and 0x70), onRetry, scanRetry, retryContent)
        b7_2.b(n5.a_2.S(R.string.try_again, scanRetry), null, AppColors.textSecondary, k7.e_2.D(15), w2.j_2.j, null, 0L, null, d3.k(3), 0L, 0, false, 0, 0, null, scanRetry, 199680, 0, 130514)
        scanRetry.p(true)
    }
    // Register the block that re-runs this function on recomposition
    val scope = scanRetry.t()
    if (scope != null) {
        // The restart lambda gets splitRetry as passed in rather than cc1.
        scope.d = ErrorViewRestart(message, onRetry, modifier, retryContent, splitRetry)
    }
}

fun RetryButton(clickHandler: Int, onRetry: sb.a_2, scanRetry: w0.n_2, retryContent: Boolean) {
    scanRetry.Z(-329164360)
    var cc1 = clickHandler
    // clickHandler is a flag word: bits 2 and 4 describe retryContent, and 16 and 32 describe
    // onRetry. A pair left at zero is filled by querying h or i.
    if ((clickHandler and 6) == 0) {
        cc1 = clickHandler or (if (scanRetry.h(retryContent)) 4 else 2)
    }
    if ((clickHandler and 48) == 0) {
        cc1 = cc1 or (if (scanRetry.i(onRetry)) 32 else 16)
    }
    // Skipped only when bits 16 and 2 are set, bit 1 is clear and B() returns true.
    if ((cc1 and 19) == 18 && scanRetry.B()) {
        scanRetry.skipToGroupEnd()
    } else {
        // The width computed here scales screenWidthDp by 0.27. A 400 dp screen gives 108, while
        // 600 dp gives 162, which lies above the upper bound.
        scanRetry.X(1636679965)
        // Button size follows the screen width, kept between 96 and 132
        val measureWidth = xb.e_2.i(
            (scanRetry.k(AndroidCompositionLocals_androidKt.a) as Configuration).screenWidthDp * 0.27f, 96f, 132f)
        scanRetry.p(false)
        // Each cached value below follows one rule. L() is read, and only when it is the same
        // object as w0.k.a, or a tracked input reports a change, is a new value built and stored
        // with i0; otherwise the object from L() is used as is.
        var scopeValue = scanRetry.L()
        val empty = w0.k.a
        if (scopeValue === empty) {
            scopeValue = w0.b_2.o(scanRetry)
            scanRetry.i0(scopeValue)
        }
        val coroutineScope = scopeValue as dc.x_2
        scanRetry.X(1436142478)
        val sourceValue = scanRetry.L()
        val interactionSource = (if (sourceValue === empty) u0.h0_2.c(scanRetry) else sourceValue) as a0.k
        scanRetry.p(false)
        val isPressed = cd.d_2.e(interactionSource, scanRetry, 6)
        scanRetry.X(1436151920)
        var producerValue = scanRetry.L()
        if (producerValue === empty) {
            producerValue = PhaseProducerLambda(2, null, 0)
            scanRetry.i0(producerValue)
        }
        val producer = producerValue as sb.e_2
        scanRetry.p(false)
        val phase = w0.b_2.z(0.0f, producer, scanRetry)
        scanRetry.X(1436158871)
        // Intro, shake and icon start at 0, while halo starts at 1.
        var introValue = scanRetry.L()
        if (introValue === empty) {
            introValue = v.e_2.a(0.0f)
            scanRetry.i0(introValue)
        }
        val introAnim = introValue as v.d_2
        var haloValue = u0.h0_2.e(1436160951, scanRetry, false)
        if (haloValue === empty) {
            haloValue = v.e_2.a(1.0f)
            scanRetry.i0(haloValue)
        }
        val haloAnim = haloValue as v.d_2
        var shakeValue = u0.h0_2.e(1436163010, scanRetry, false)
        if (shakeValue === empty) {
            shakeValue = v.e_2.a(0.0f)
            scanRetry.i0(shakeValue)
        }
        val shakeAnim = shakeValue as v.d_2
        var iconValue = u0.h0_2.e(1436164386, scanRetry, false)
        if (iconValue === empty) {
            iconValue = v.e_2.a(0.0f)
            scanRetry.i0(iconValue)
        }
        val iconAnim = iconValue as v.d_2
        scanRetry.p(false)
        val pressScale = v.f_2.b(if (isPressed.getValue() as Boolean) 1.0f else 0.0f, v.e_2.s(120, 0, v.x_2.a, 2),
            "retryPress", scanRetry, 3072, 20)
        scanRetry.X(1436172415)
        val introChanged = scanRetry.i(introAnim) or scanRetry.i(haloAnim)
        var introEffectValue = scanRetry.L()
        if (introChanged || introEffectValue === empty) {
            introEffectValue = EntranceEffectLambda(introAnim, haloAnim, null, 0)
            scanRetry.i0(introEffectValue)
        }
        val introEffect = introEffectValue as sb.e_2
        scanRetry.p(false)
        w0.b_2.h(db.d0_2.a, introEffect, scanRetry)
        scanRetry.X(1436184599)
        // enabledBits equals 4 when h reported a change for retryContent or the caller set bit 4.
        // Either way, both the shake effect and the icon effect are rebuilt, and each is handed to
        // w0.b_2.g together with retryContent.
        val enabledBits = cc1 and 0xe
        val shakeChanged = (enabledBits == 4) or scanRetry.i(shakeAnim)
        var shakeEffectValue = scanRetry.L()
        if (shakeChanged || shakeEffectValue === empty) {
            shakeEffectValue = EnabledEffectLambda(retryContent, shakeAnim, null, 0)
            scanRetry.i0(shakeEffectValue)
        }
        val shakeEffect = shakeEffectValue as sb.e_2
        scanRetry.p(false)
        w0.b_2.g(true, retryContent, shakeEffect, scanRetry)
        scanRetry.X(1436193736)
        val iconChanged = (enabledBits == 4) or scanRetry.i(iconAnim)
        var iconEffectValue = scanRetry.L()
        if (iconChanged || iconEffectValue === empty) {
            iconEffectValue = EnabledEffectLambda(retryContent, iconAnim, null, 1)
            scanRetry.i0(iconEffectValue)
        }
        val iconEffect = iconEffectValue as sb.e_2
        scanRetry.p(false)
        w0.b_2.g(true, retryContent, iconEffect, scanRetry)
        val wave = Math.sin(((phase.getValue() as Number).toFloat() * 2.1f).toDouble()).toFloat()
        // glowLevel maps the −1..1 range of the shared sine onto 0..1, so −1 gives 0 and 1 gives
        // 1.
        val glowLevel = (Math.sin(((phase.getValue() as Number).toFloat() * 2.1f).toDouble()).toFloat() + 1.0f) / 2.0f
        // As shakeAnim goes from 0 to 1, sin(3π × value) completes one and a half cycles of
        // amplitude 15. dampedSwing scales that by 1 − 0.35 × value, which is 0.65 at the end.
        // lift dips to −9 at 0.5 and returns to 0.
        val swing = Math.sin(((shakeAnim.d() as Number).toFloat() * 3.0f * 3.1415927f).toDouble()).toFloat() * 15.0f
        val dampedSwing = (1.0f - (shakeAnim.d() as Number).toFloat() * 0.35f) * swing
        val lift = -Math.sin(((shakeAnim.d() as Number).toFloat() * 3.1415927f).toDouble()).toFloat() * 9.0f
        val base = i1.o_2.e
        // The outer modifier receives 1.85 times measureWidth and the icon modifier 0.52 times it.
        // With a width of 108, those are 199.8 and 56.16.
        val outerModifier = androidx.compose.foundation.layout.c_2.o(base, 1.85f * measureWidth)
        val center = i1.c_2.i
        val outerPolicy = c0.q_2.d(center, false)
        val outerSlot = scanRetry.P
        val outerLocals = scanRetry.m()
        val outerMaterialized = i1.a_2.c(outerModifier, scanRetry)
        val factory = h2.j_2.b
        scanRetry.b0()
        if (scanRetry.O) {
            scanRetry.l(factory)
        } else {
            scanRetry.l0()
        }
        val setMeasurePolicy = h2.j_2.f
        w0.b_2.D(outerPolicy, setMeasurePolicy, scanRetry)
        val setLocals = h2.j_2.e
        w0.b_2.D(outerLocals, setLocals, scanRetry)
        val setHash = h2.j_2.g
        if (scanRetry.O || scanRetry.L() != outerSlot) {
            w0.b_2.u(outerSlot, scanRetry, outerSlot, setHash)
        }
        val setModifier = h2.j_2.d
        w0.b_2.D(outerMaterialized, setModifier, scanRetry)
        val glowModifier = androidx.compose.foundation.layout.c_2.c(base, 1.0f)
        scanRetry.X(1418751986)
        val glowChanged = scanRetry.d(glowLevel) or scanRetry.i(haloAnim) or scanRetry.i(introAnim)
        var glowValue = scanRetry.L()
        if (glowChanged || glowValue === empty) {
            glowValue = GlowDrawLambda(glowLevel, haloAnim, introAnim, 0)
            scanRetry.i0(glowValue)
        }
        val drawGlow = glowValue as sb.c_2
        scanRetry.p(false)
        b8.a_2.b(glowModifier, drawGlow, scanRetry, 6)
        val buttonModifier = androidx.compose.foundation.layout.c_2.o(base, measureWidth)
        scanRetry.X(1418759242)
        // Any of the five captured values reporting a change replaces ButtonLayerLambda. This
        // keeps the press, wave and shake values in one layer lambda.
        val layerChanged = scanRetry.i(introAnim) or scanRetry.d(wave) or scanRetry.g(pressScale) or
            scanRetry.d(dampedSwing) or scanRetry.d(lift)
        var layerValue = scanRetry.L()
        if (layerChanged || layerValue === empty) {
            layerValue = ButtonLayerLambda(introAnim, wave, dampedSwing, lift, pressScale)
            scanRetry.i0(layerValue)
        }
        val buttonLayer = layerValue as sb.c_2
        scanRetry.p(false)
        val layered = androidx.compose.ui.graphics.a_2.a(buttonModifier, buttonLayer)
        val shape = j0.e_2.a
        val accent = AppColors.textPrimary
        val styled = androidx.compose.foundation.a_2.b(
            d8.g_2.o(kd.b_2.C(layered, 10f, shape, p1.s_2.c(0.35f, accent), p1.s_2.c(0.35f, accent), 4), shape),
            p1.s_2.d, p1.k0_2.a)
        val clickLabel = n5.a_2.S(R.string.try_again, scanRetry)
        scanRetry.X(1418789281)
        // (cc1 and 0x70) == 32 means onRetry carried its higher bit. Then the click lambda
        // capturing coroutineScope, onRetry and iconAnim is rebuilt.
        val clickChanged = scanRetry.i(coroutineScope) or scanRetry.i(iconAnim) or ((cc1 and 0x70) == 32)
        var clickValue = scanRetry.L()
        if (clickChanged || clickValue === empty) {
            clickValue = RetryClickLambda(coroutineScope, onRetry, iconAnim, 0)
            scanRetry.i0(clickValue)
        }
        val onClick = clickValue as sb.a_2
        scanRetry.p(false)
        val clickable = androidx.compose.foundation.a_2.e(styled, interactionSource, null, false, clickLabel, null, onClick, 20)
        val innerPolicy = c0.q_2.d(center, false)
        val innerSlot = scanRetry.P
        val innerLocals = scanRetry.m()
        val innerMaterialized = i1.a_2.c(clickable, scanRetry)
        scanRetry.b0()
        if (scanRetry.O) {
            scanRetry.l(factory)
        } else {
            scanRetry.l0()
        }
        w0.b_2.D(innerPolicy, setMeasurePolicy, scanRetry)
        w0.b_2.D(innerLocals, setLocals, scanRetry)
        if (scanRetry.O || scanRetry.L() != innerSlot) {
            w0.b_2.u(innerSlot, scanRetry, innerSlot, setHash)
        }
        w0.b_2.D(innerMaterialized, setModifier, scanRetry)
        val iconModifier = androidx.compose.foundation.layout.c_2.o(base, measureWidth * 0.52f)
        scanRetry.X(1309174911)
        val iconLayerChanged = scanRetry.i(iconAnim)
        var iconLayerValue = scanRetry.L()
        if (iconLayerChanged || iconLayerValue === empty) {
            iconLayerValue = IconLayerLambda(iconAnim, 0)
            scanRetry.i0(iconLayerValue)
        }
        val iconLayer = iconLayerValue as sb.c_2
        scanRetry.p(false)
        val iconLayered = androidx.compose.ui.graphics.a_2.a(iconModifier, iconLayer)
        scanRetry.X(1309176279)
        var drawIconValue = scanRetry.L()
        // DrawLambdas(28) captures no input, so it is built only while the slot holds w0.k.a.
        if (drawIconValue === empty) {
            drawIconValue = DrawLambdas(28)
            scanRetry.i0(drawIconValue)
        }
        val drawIcon = drawIconValue as sb.c_2
        scanRetry.p(false)
        b8.a_2.b(iconLayered, drawIcon, scanRetry, 48)
        scanRetry.p(true)
        scanRetry.p(true)
    }
    // Register the block that re-runs this function on recomposition
    val scope = scanRetry.t()
    if (scope != null) {
        // RetryButtonRestart gets clickHandler as passed in rather than cc1, so the bits added
        // above are queried again on the next run.
        scope.d = RetryButtonRestart(retryContent, onRetry, clickHandler, 0)
    }
}
