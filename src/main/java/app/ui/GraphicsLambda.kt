/*
 * Does per-frame graphics work chosen by kind. Kind 0 draws a glow onto the r1.d_2 scope using a
 * three-stop shader built from GlowColor. Any other kind sets four properties on a p1.l0_2 layer
 * from two animated values. sizeState and alphaState must be the types that branch casts them to.
 */
package app.ui

import r1.*
import p1.g
import p1.i
import p1.j
import p1.z
import v.d
import w0.getValue

class GraphicsLambda(
    val amount: Float,
    val sizeState: Any?,
    val alphaState: Any?,
    val kind: Int,
) : sb.c_2 {

    override fun invoke(o: Any?): Any {
        when (kind) {
            0 -> {
                val animatedSize = sizeState as v.d_2
                val animatedAlpha = alphaState as v.d_2
                val scope = o as r1.d_2
                // Alpha grows with amount and with the size animation, then is multiplied by the
                // alpha animation. For example, amount 0.5, size 1 and alpha 0.5 give (0.5 + 0.55)
                // × 0.5 = 0.525. A result of zero or less returns before any shader is built.
                val baseGlowAlpha = 0.3f + amount * 0.4f
                val glowAlpha = baseGlowAlpha + (animatedSize.d() as Number).toFloat() * 0.55f
                val alpha = glowAlpha * (animatedAlpha.d() as Number).toFloat()
                if (alpha <= 0f) return db.d0_2.a
                val radius = o1.e_2.c(scope.d()) / 2f
                val shader = p1.j0_2(
                    eb.p_2.M(arrayOf(
                        p1.s_2(p1.s_2.c(0.75f * alpha, GlowColor)),
                        p1.s_2(p1.s_2.c(alpha * 0.4f, GlowColor)),
                        p1.s_2(p1.s_2.g),
                    )),
                    scope.V(),
                    radius,
                )
                scope.G(shader, radius, scope.V())
                return db.d0_2.a
            }

            else -> {
                val alphaAnim = sizeState as w0.g2_2<*>
                val scaleAnim = alphaState as w0.g2_2<*>
                val layer = o as p1.l0_2
                layer.z((alphaAnim.getValue() as Number).toFloat() * -amount)
                // With the first animation at 0, i gets 1.14 and j gets 0.86. At 1 they get 0.96
                // and 1.04, so the two move in opposite directions.
                layer.i(1.14f - (alphaAnim.getValue() as Number).toFloat() * 0.18f)
                layer.j(0.86f + (alphaAnim.getValue() as Number).toFloat() * 0.18f)
                layer.g((scaleAnim.getValue() as Number).toFloat())
                return db.d0_2.a
            }
        }
    }
}
