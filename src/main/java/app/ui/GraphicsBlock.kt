/*
 * Provides three callbacks chosen by kind. Kind 0 draws a brush four times as offset copies, each
 * clipped to a quadrant. Kind 1 passes a state's value and the scale to a layer scope. Every other
 * kind derives layer values from an animated float. The secondary constructor selects kind 2, and
 * every branch returns db.d0_2.a.
 */
package app.ui

import r1.*
import n.j3_2
import n.D
import n.f
import p1.*
import v.d
import w0.getValue

class GraphicsBlock(@JvmField val scale: Float, @JvmField val target: Any?, @JvmField val kind: Int) : sb.c_2 {

    override fun invoke(receiver: Any?): Any? {
        when (this.kind) {
            0 -> {
                val brush = target as p1.e_2
                val scope = receiver as r1.d_2
                val drawSize = (ub.a_2.K(Float.fromBits((scope.d() shr 32).toInt())).toLong() shl 32) or
                    (ub.a_2.K(Float.fromBits((scope.d() and 0xffffffffL).toInt())).toLong() and 0xffffffffL)
                // The two halves of scope.d() are read as floats. A 960×960 value gives centerX
                // about 475 and centerY about 490.
                val centerX = Float.fromBits((scope.d() shr 32).toInt()) * 0.49479166f
                val centerY = Float.fromBits((scope.d() and 0xffffffffL).toInt()) * 0.5104167f
                val radius = o1.e_2.c(scope.d()) * 0.7708333f
                for (index in 0 until 4) {
                    val direction = ScreenComponents.glowDirections[index]
                    val xi = direction[0]
                    val yi = direction[1]
                    // distance grows linearly with scale, so a scale of 0 makes all four copies
                    // coincide.
                    val distance = ScreenComponents.glowScales[index] * radius / 1.41421f * this.scale
                    val offsetX = xi * distance
                    val offsetY = distance * yi
                    (scope.E().f as j3_2).D(offsetX, offsetY)
                    // Each copy is clipped to the quadrant it is shifted towards
                    val left = if (xi < 0.0f) 0.0f else centerX
                    val top = if (yi < 0.0f) 0.0f else centerY
                    // The outer finally undoes the translation even when drawing throws, so each
                    // copy starts from the untranslated origin.
                    try {
                        val right = if (xi < 0.0f) centerX else Float.fromBits((scope.d() shr 32).toInt())
                        val bottom = if (yi < 0.0f) centerY else Float.fromBits((scope.d() and 0xffffffffL).toInt())
                        val drawContext = scope.E()
                        val previousSize = drawContext.i()
                        drawContext.f().n()
                        try {
                            (drawContext.f as j3_2).f(left, top, right, bottom, 1)
                            r1.d_2.B(scope, brush, 0L, drawSize, 0.0f, null, 0, 1006)
                        } finally {
                            drawContext.f().k()
                            drawContext.p(previousSize)
                        }
                    } finally {
                        (scope.E().f as j3_2).D(-offsetX, -offsetY)
                    }
                }
            }
            1 -> {
                val state2 = target as w0.g2_2<*>
                val layerScope = receiver as p1.l0_2
                val alpha = (state2.getValue() as Number).toFloat()
                layerScope.a(alpha)
                layerScope.i(scale)
                layerScope.j(scale)
            }
            else -> {
                val anim = target as v.d_2
                val layerScope = receiver as p1.l0_2
                val animFloat = (anim.d() as Number).toFloat()
                // At animFloat 0 this is 1, and at 1 it equals scale; scale 0.8 and animFloat 0.5
                // give 0.9. g then receives −14 × animFloat, and a receives 1 − 0.76 × animFloat,
                // which is 0.24 at the end.
                layerScope.i(1f - (1f - scale) * animFloat)
                val scaleX = layerScope.f
                layerScope.j(scaleX)
                layerScope.g(-14f * animFloat)
                layerScope.a(1f - animFloat * 0.76f)
            }
        }
        return db.d0_2.a
    }

    constructor(target: v.d_2, scale: Float) : this(scale, target, 2)
}
