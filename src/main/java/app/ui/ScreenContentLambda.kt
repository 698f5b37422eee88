/*
 * Supplies composable content through one invoke, with kind choosing the branch. Each branch reads
 * arg2 as the composer and arg3 as change flags, and arg1 is cast to that branch's scope type.
 * Kind 0 builds a rounded pill row: a thumbnail or glyph box, two stacked rings and an m:ss
 * countdown, all read from WindDownDelayTracker and an optional RequestHolder. Kinds 1 to 3 pass
 * captured on to a date picker, a ClickableItem, or a full-width heading box. Any other kind
 * renders a SummaryPanel from a PrefsStore.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.ui

import w0.*
import com.synerel.bombom.R

import ab.TextPrimary
import ab.TextSecondary
import app.cast.coroutines.ProviderLambda
import app.data.PrefsStore
import t0.b7_2
import t0.d5_2
import t0.u2_2
import t0.v2_2
import t0.r1_2
import app.ui2.SummaryPanel
import app.player.RequestHolder
import app.player.WindDownDelayTracker

/**
 * captured must match what the chosen branch casts it to, or the cast throws ClassCastException.
 * That is a nullable RequestHolder for 0, v2_2 for 1, sb.a_2 for 2, i1.r_2 for 3 and PrefsStore
 * for any other kind.
 */
class ScreenContentLambda(val kind: Int, val captured: Any?) : sb.f_2 {

    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any {
        val modifierCompanion = i1.o_2.e
        val unit = db.d0_2.a
        when (kind) {
            0 -> {
                val scope = arg1 as u.s_2
                val composer = arg2 as w0.n_2
                (arg3 as Number).toInt()
                val remainingSeconds = (WindDownDelayTracker.remainingSeconds.value as Number).toInt()
                // This uses float division by 60. For example, 45 seconds gives 0.75 and 90
                // seconds gives 1.5.
                val progress = remainingSeconds.toFloat() / 60
                val pillClip = d8.g_2.o(modifierCompanion, j0.e_2.b(999))
                val pillColor = p1.s_2.c(0.88f, TextSecondary)
                val rectangleShape = p1.k0_2.a
                val pillBackground = androidx.compose.foundation.a_2.b(pillClip, pillColor, rectangleShape)
                val pillPadding = 6f
                val pillModifier = androidx.compose.foundation.layout.a_2.o(
                    pillBackground, pillPadding, pillPadding, 14f, pillPadding
                )
                val centerVertically = i1.c_2.o
                val holder = captured as RequestHolder?
                val rowPolicy = c0.u1_2.a(c0.j_2.a, centerVertically, composer, 48)
                // Every layout node in this file follows the same sequence. The hash and locals
                // are captured, b0 is called, then l(nodeFactory) or l0 depending on composer.O.
                // Policy, locals, hash and modifier are then applied, and the hash only when O is
                // true or L() differs.
                val rowHash = composer.P
                val rowLocals = composer.m()
                val rowModifier = i1.a_2.c(pillModifier, composer)
                val nodeFactory = h2.j_2.b
                composer.b0()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.l0()
                }
                val setMeasurePolicy = h2.j_2.f
                w0.b_2.D(rowPolicy, setMeasurePolicy, composer)
                val setLocals = h2.j_2.e
                w0.b_2.D(rowLocals, setLocals, composer)
                val setHash = h2.j_2.g
                if (composer.O || composer.L() != rowHash) {
                    w0.b_2.u(rowHash, composer, rowHash, setHash)
                }
                val setModifier = h2.j_2.d
                w0.b_2.D(rowModifier, setModifier, composer)
                // A null holder and a holder whose imageUrl is null both lead to the glyph branch
                // below.
                val imageUrl = if (holder != null) holder.imageUrl.value as String? else null
                val thumbWidth = 44f
                val thumbHeight = 30f
                val thumbSize = androidx.compose.foundation.layout.c_2.p(modifierCompanion, thumbWidth, thumbHeight)
                val smallSpacing = 8f
                val thumbModifier = androidx.compose.foundation.a_2.b(
                    d8.g_2.o(thumbSize, j0.e_2.b(smallSpacing)),
                    p1.s_2.c(0.5f, TextPrimary), rectangleShape
                )
                val center = i1.c_2.i
                val thumbPolicy = c0.q_2.d(center, false)
                val thumbHash = composer.P
                val thumbLocals = composer.m()
                val thumbNodeModifier = i1.a_2.c(thumbModifier, composer)
                composer.b0()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.l0()
                }
                w0.b_2.D(thumbPolicy, setMeasurePolicy, composer)
                w0.b_2.D(thumbLocals, setLocals, composer)
                if (composer.O || composer.L() != thumbHash) {
                    w0.b_2.u(thumbHash, composer, thumbHash, setHash)
                }
                w0.b_2.D(thumbNodeModifier, setModifier, composer)
                // The two X keys keep the image path and the glyph path in separate groups, each
                // closed by p(false).
                if (imageUrl != null) {
                    composer.X(-423499803)
                    r5.t_2.b(
                        imageUrl, null,
                        androidx.compose.foundation.layout.c_2.p(modifierCompanion, thumbWidth, thumbHeight),
                        composer, 1573296
                    )
                    composer.p(false)
                } else {
                    // No thumbnail: show a "next track" glyph instead
                    composer.X(-423165592)
                    b7_2.b("\u23ed", null, 0L, k7.e_2.D(15), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3078, 0, 131062)
                    composer.p(false)
                }
                composer.p(true)
                c0.c_2.d(androidx.compose.foundation.layout.c_2.s(10f), composer)
                val progressPolicy = c0.q_2.d(center, false)
                val progressHash = composer.P
                val progressLocals = composer.m()
                val progressModifier = i1.a_2.c(modifierCompanion, composer)
                composer.b0()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.l0()
                }
                w0.b_2.D(progressPolicy, setMeasurePolicy, composer)
                w0.b_2.D(progressLocals, setLocals, composer)
                if (composer.O || composer.L() != progressHash) {
                    w0.b_2.u(progressHash, composer, progressHash, setHash)
                }
                w0.b_2.D(progressModifier, setModifier, composer)
                composer.X(1094742037)
                // ProviderLambda(18) has no change check. It is built only while the slot holds
                // the w0.k.a marker and is reused afterwards.
                var trackProvider = composer.L()
                val empty = w0.k.a
                if (trackProvider == empty) {
                    trackProvider = ProviderLambda(18)
                    composer.i0(trackProvider)
                }
                val trackProgress = trackProvider as sb.a_2
                composer.p(false)
                val ringSize = 22f
                val trackModifier = androidx.compose.foundation.layout.c_2.o(modifierCompanion, ringSize)
                val white = p1.s_2.d
                val trackColor = p1.s_2.c(0.22f, white)
                val transparent = p1.s_2.g
                val strokeWidth = 3f
                // Faint full ring underneath, then the remaining-time ring on top
                d5_2.a(trackProgress, trackModifier, trackColor, strokeWidth, transparent, 0, 0.0f, composer, 28086)
                composer.X(1094752731)
                val progressChanged = composer.d(progress)
                var progressProvider = composer.L()
                // Rebuilt whenever composer.d flags a new progress value, so the top ring's lambda
                // always returns this pass's value.
                if (progressChanged || progressProvider == empty) {
                    progressProvider = { progress }
                    composer.i0(progressProvider)
                }
                val progressLambda = progressProvider as sb.a_2
                composer.p(false)
                d5_2.a(
                    progressLambda, androidx.compose.foundation.layout.c_2.o(modifierCompanion, ringSize),
                    white, strokeWidth, transparent, 0, 0.0f, composer, 28080
                )
                composer.p(true)
                c0.c_2.d(androidx.compose.foundation.layout.c_2.s(smallSpacing), composer)
                // The label is minutes and zero-padded seconds. For example, 125 seconds gives
                // "2:05".
                b7_2.b(
                    String.format("%d:%02d", remainingSeconds / 60, remainingSeconds % 60),
                    null, white, k7.e_2.D(16), w2.j_2.j, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                    200064, 0, 131026
                )
                composer.p(true)
                return unit
            }

            1 -> {
                val columnScope = arg1 as c0.a0_2
                val composer = arg2 as w0.n_2
                val changed = (arg3 as Number).toInt()
                // The body is skipped only when bit 16 is set, bit 1 is clear and composer.B() is
                // true. For example, changed = 18 gives 16 and can skip, while changed = 17 gives
                // 17 and always renders. Kinds 2 and 3 use the same test.
                if ((changed and 17) == 16 && composer.B()) {
                    composer.skipToGroupEnd()
                } else {
                    val datePickerState = captured as v2_2
                    r1_2.a
                    u2_2.b(datePickerState, null, null, null, null, false, r1_2.c(p1.s_2.d, composer), composer, 0)
                }
                return unit
            }

            2 -> {
                val itemScope = arg1 as androidx.compose.foundation.lazy.a_2
                val composer = arg2 as w0.n_2
                val changed = (arg3 as Number).toInt()
                if ((changed and 17) == 16 && composer.B()) {
                    composer.skipToGroupEnd()
                } else {
                    // captured becomes the click lambda for ClickableItem. The leading 0 and null
                    // are passed as they stand.
                    ClickableItem(0, null, captured as sb.a_2, composer)
                }
                return unit
            }

            3 -> {
                val itemScope = arg1 as androidx.compose.foundation.lazy.a_2
                val composer = arg2 as w0.n_2
                val changed = (arg3 as Number).toInt()
                if ((changed and 17) == 16 && composer.B()) {
                    composer.skipToGroupEnd()
                } else {
                    // The box fills the full width and aligns to the top start. captured is used
                    // as the text's modifier rather than the box's.
                    val fullWidth = androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f)
                    val topStart = i1.c_2.f
                    val textModifier = captured as i1.r_2
                    val boxPolicy = c0.q_2.d(topStart, false)
                    val boxHash = composer.P
                    val boxLocals = composer.m()
                    val boxModifier = i1.a_2.c(fullWidth, composer)
                    val nodeFactory = h2.j_2.b
                    composer.b0()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.l0()
                    }
                    w0.b_2.D(boxPolicy, h2.j_2.f, composer)
                    w0.b_2.D(boxLocals, h2.j_2.e, composer)
                    val setHash = h2.j_2.g
                    if (composer.O || composer.L() != boxHash) {
                        w0.b_2.u(boxHash, composer, boxHash, setHash)
                    }
                    w0.b_2.D(boxModifier, h2.j_2.d, composer)
                    // The heading text comes from R.string.more_videos through the composer, so it
                    // follows the current resource configuration.
                    val label = n5.a_2.S(R.string.more_videos, composer)
                    val white = p1.s_2.d
                    val fontSize = k7.e_2.D(20)
                    val weight = w2.j_2.j
                    b7_2.b(
                        label, androidx.compose.foundation.layout.a_2.p(textModifier, 0.0f, 12f, 0.0f, 0.0f, 13),
                        white, fontSize, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                        200112, 0, 131024
                    )
                    composer.p(true)
                }
                return unit
            }

            else -> {
                val scope = arg1 as u.s_2
                val composer = arg2 as w0.n_2
                (arg3 as Number).toInt()
                composer.X(-1056991864)
                val store = captured as PrefsStore
                // The panel label comes from labelFor on the store's current value, and the
                // details come from details(). The panel is given a full-size modifier.
                SummaryPanel(
                    store.labelFor(store.current),
                    store.details(),
                    androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f),
                    composer,
                    384
                )
                composer.p(false)
                return unit
            }
        }
    }
}
