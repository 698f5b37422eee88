/*
 * Renders a pressable indicator: drawIndicator wraps content in two nested layout nodes, with the
 * inner one's modifier built from a press animation. It draws a ripple overlay only while the
 * ripple progress is strictly between 0 and 1. LaunchedBlock gets pressAnim, the press state and a
 * shared tap counter, and EffectLambda gets rippleAnim and that same counter, so both effects work
 * on shared state. pseudoRandom and diamondPath are standalone helpers: one gives deterministic
 * values in [0, 1) and one builds a closed four-vertex path.
 */
package app.ui

import w0.*
import p1.b
import p1.f
import p1.h
import v.d

object IndicatorDrawing {
    val palette: Array<p1.s_2> = arrayOf(
        p1.s_2(p1.k0_2.e(4294955853L)),
        p1.s_2(p1.k0_2.e(4294886668L)),
        p1.s_2(p1.k0_2.e(4294946586L)),
    )

    fun drawIndicator(
        interactionSource: a0.k,
        modifier: i1.r_2,
        content: e1.f_2,
        composer: w0.n_2,
        changed: Int
    ) {
        composer.Z(-1948202360)
        val restartModifier: i1.r_2
        // The body is skipped only when changed, with bits 0x30 forced on and masked by 0x93,
        // equals 0x92 and composer.B() is true. For example, changed = 0x82 gives 0xB2 and 0x93 =
        // 0x92. On that path the restart keeps the incoming modifier.
        if (((changed or 0x30) and 0x93) == 146 && composer.B()) {
            composer.skipToGroupEnd()
            restartModifier = modifier
        } else {
            composer.X(-1567897939)
            composer.p(false)
            val isPressed = cd.d_2.e(interactionSource, composer, 6)
            composer.X(-1567892653)
            // Each of the three slots below is created and handed to i0 only when the lookup
            // returns the w0.k.a marker. Two of them are v.e_2 values starting at 0f and one is a
            // w0.a1_2 counter at 0. Later passes reuse the object that comes back.
            var storedPress = composer.L()
            val empty = w0.k.a
            if (storedPress == empty) {
                storedPress = v.e_2.a(0.0f)
                composer.i0(storedPress)
            }
            val pressAnim = storedPress as v.d_2
            var storedRipple = u0.h0_2.e(-1567891245, composer, false)
            if (storedRipple == empty) {
                storedRipple = v.e_2.a(0.0f)
                composer.i0(storedRipple)
            }
            val rippleAnim = storedRipple as v.d_2
            var storedTaps = u0.h0_2.e(-1567889831, composer, false)
            if (storedTaps == empty) {
                storedTaps = w0.a1_2(0)
                composer.i0(storedTaps)
            }
            val tapCount = storedTaps as w0.a1_2
            composer.p(false)
            val pressed = isPressed.value as Boolean
            composer.X(-1567887428)
            val pressChanged = composer.g(isPressed) or composer.i(pressAnim)
            var pressEffect = composer.L()
            // The press block is rebuilt when composer.g flags isPressed or composer.i flags
            // pressAnim. It then goes to w0.b_2.h with the current pressed flag as its first
            // argument.
            if (pressChanged || pressEffect == empty) {
                pressEffect = app.coroutine.tasks.LaunchedBlock(pressAnim, isPressed, tapCount, null, 12)
                composer.i0(pressEffect)
            }
            val pressEffectBlock = pressEffect as sb.e_2
            composer.p(false)
            w0.b_2.h(pressed, pressEffectBlock, composer)
            // The counter's value is paired with the ripple block in w0.b_2.h. That block is
            // rebuilt only when composer.i flags rippleAnim.
            val tapValue = tapCount.g()
            composer.X(-1567868749)
            val rippleChanged = composer.i(rippleAnim)
            var rippleEffect = composer.L()
            if (rippleChanged || rippleEffect == empty) {
                rippleEffect = EffectLambda(rippleAnim, tapCount, null, 1)
                composer.i0(rippleEffect)
            }
            val rippleEffectBlock = rippleEffect as sb.e_2
            composer.p(false)
            w0.b_2.h(tapValue, rippleEffectBlock, composer)
            val rippleProgress = (rippleAnim.d() as Number).toFloat()
            val outerPolicy = c0.q_2.d(i1.c_2.i, false)
            val outerHash = composer.P
            val outerLocals = composer.m()
            val modifierCompanion = i1.o_2.e
            val outerModifier = i1.a_2.c(modifierCompanion, composer)
            val nodeFactory = h2.j_2.b
            // Each node uses the same order: b0, then l(nodeFactory) if composer.O is true or l0
            // if not, then policy, locals, hash and modifier. The hash is written only when O is
            // true or L() differs from it. The inner node repeats this sequence.
            composer.b0()
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.l0()
            }
            val setMeasurePolicy = h2.j_2.f
            w0.b_2.D(outerPolicy, setMeasurePolicy, composer)
            val setLocals = h2.j_2.e
            w0.b_2.D(outerLocals, setLocals, composer)
            val setHash = h2.j_2.g
            if (composer.O || composer.L() != outerHash) {
                w0.b_2.u(outerHash, composer, outerHash, setHash)
            }
            val setModifier = h2.j_2.d
            w0.b_2.D(outerModifier, setModifier, composer)
            composer.X(1240755659)
            val layerChanged = composer.i(pressAnim)
            var layerBlock = composer.L()
            if (layerChanged || layerBlock == empty) {
                layerBlock = LayerLambda(pressAnim, 1)
                composer.i0(layerBlock)
            }
            val layerLambda = layerBlock as sb.c_2
            composer.p(false)
            val scaledModifier = androidx.compose.ui.graphics.a_2.a(modifierCompanion, layerLambda)
            val innerPolicy = c0.q_2.d(i1.c_2.e, false)
            val innerHash = composer.P
            val innerLocals = composer.m()
            val innerModifier = i1.a_2.c(scaledModifier, composer)
            composer.b0()
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.l0()
            }
            w0.b_2.D(innerPolicy, setMeasurePolicy, composer)
            w0.b_2.D(innerLocals, setLocals, composer)
            if (composer.O || composer.L() != innerHash) {
                w0.b_2.u(innerHash, composer, innerHash, setHash)
            }
            w0.b_2.D(innerModifier, setModifier, composer)
            content.invoke(composer, 6)
            composer.p(true)
            composer.X(1240762098)
            // Ripple overlay only while the tap animation is running
            if (rippleProgress > 0.0f && rippleProgress < 1.0f) {
                val rippleModifier = androidx.compose.foundation.layout.b_2.a.b()
                composer.X(1240764940)
                val progressChanged = composer.d(rippleProgress)
                var drawBlock = composer.L()
                if (progressChanged || drawBlock == empty) {
                    // A new DrawLambda is made whenever composer.d flags a different
                    // rippleProgress, so the overlay always holds the snapshot read above.
                    drawBlock = DrawLambda(5, rippleProgress)
                    composer.i0(drawBlock)
                }
                val drawLambda = drawBlock as sb.c_2
                composer.p(false)
                b8.a_2.b(rippleModifier, drawLambda, composer, 0)
            }
            composer.p(false)
            composer.p(true)
            restartModifier = modifierCompanion
        }
        // If composer.t() returns a scope, its d field gets a RestartLambda built from the same
        // inputs and restartModifier.
        val scope = composer.t()
        if (scope != null) {
            scope.d = app.cast2.RestartLambda(interactionSource, restartModifier, content, changed, 4)
        }
    }

    /**
     * Returns the fractional part of a scaled sine, so negative values also land in [0, 1): for
     * example, -2.3 − (−3) = 0.7. Index 0 with salt 1 gives sin(1) × 43758.5453 ≈ 36821.55, so the
     * result is about 0.55. At that size a Float only resolves steps of 1/256.
     */
    fun pseudoRandom(index: Int, salt: Float): Float {
        // Deterministic pseudo-random value in [0, 1).
        val v = kotlin.math.sin((index * 12.9898f + salt)) * 43758.5453f
        return v - kotlin.math.floor(v.toDouble()).toFloat()
    }

    fun diamondPath(halfExtent: Float, center: Long): p1.h_2 =
        p1.k.a().apply {
            // center packs x's float bits in its high 32 bits and y's in its low 32 bits.
            val ox = java.lang.Float.intBitsToFloat((center shr 32).toInt())
            val oy = java.lang.Float.intBitsToFloat((center and 0xffffffffL).toInt())
            // With halfExtent 10 and centre (50, 50), the path starts at (50, 40). The first h
            // call gets (52, 48) and ends at the right vertex (60, 50).
            val inner = halfExtent * 0.2f // control point offset toward the centre
            // start at top point, go clockwise
            f(ox, oy - halfExtent)
            h(ox + inner, oy - inner, ox + halfExtent, oy) // to right
            h(ox + inner, oy + inner, ox, oy + halfExtent) // to bottom
            h(ox - inner, oy + inner, ox - halfExtent, oy) // to left
            h(ox - inner, oy - inner, ox, oy - halfExtent) // back to top
            b()
        }
}
