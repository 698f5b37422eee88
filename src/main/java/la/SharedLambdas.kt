/*
 * Runs one of twenty-nine small lambda bodies from a single class, chosen by the integer passed to
 * the constructor; invoke casts its one argument to whatever that branch expects and returns a
 * value or Unit. Branches fall into groups: counter updates on a CounterState, flag setters on
 * builders, string formatters for map entries, pairs and bytes, a serial descriptor setup, and
 * canvas drawings. The drawing branches unpack and repack 32-bit float halves of Long values as
 * the class comment describes, so every packed offset or size must keep x or width in the high
 * half. No state is shared between calls beyond the argument each call receives.
 */
package la

import r1.*
import ab.refreshColor
import n.*
import o1.*
import p1.*
import rc.*
import app.ui2.AccentColors.accentColor
import app.data.Item
import app.ui.iconColor
import java.net.URLEncoder

/**
 * One function object that serves several small lambdas; [kind] selects which one runs.
 *
 * Offsets and sizes handed to the drawing calls are packed into a Long:
 * x (or width) in the high 32 bits, y (or height) in the low 32 bits.
 */
class SharedLambdas(@JvmField val kind: Int) : sb.c_2 {

    /**
     * A wrong argument type fails with ClassCastException at the cast inside the chosen branch,
     * since no branch checks the type first.
     */
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            // Kinds 0 and 1 pass a new kind-3 instance, which returns its argument cast to Int.
            0 -> u.b0_2.f(SharedLambdas(3))
            1 -> u.b0_2.d(SharedLambdas(3))
            2 -> u.b0_2.c(null, 3)
            3 -> arg as Int
            // Kinds 4 and 5 run the same body, so changing one does not change the other.
            4 -> {
                val builder = arg as e5.j0_2
                builder.popUpTo(0) { inclusive = true }
                Unit
            }
            5 -> {
                val builder = arg as e5.j0_2
                builder.popUpTo(0) { inclusive = true }
                Unit
            }
            6 -> {
                val state = arg as CounterState
                state.secondaryCount++
                Unit
            }
            7 -> {
                val state = arg as CounterState
                state.primaryCount++
                Unit
            }
            8 -> {
                val state = arg as CounterState
                val count = state.primaryCount - 1
                // The clamp keeps the count at zero or above: a count of 0 gives -1 and is stored
                // as 0, while a count of 5 is stored as 4.
                state.primaryCount = if (count < 0) 0 else count
                Unit
            }
            9 -> {
                val state = arg as CounterState
                val count = state.secondaryCount - 1
                state.secondaryCount = if (count < 0) 0 else count
                Unit
            }
            // Kinds 12, 14, 17 and 18 only set b, while kind 10 also clears a and kind 16 also
            // sets a.
            10 -> {
                val builder = arg as rc.h_2
                builder.b = true
                builder.a = false
                Unit
            }
            11 -> {
                // Downward-pointing triangle filling the canvas
                val scope = arg as r1.d_2
                // The three points are (0,0), (w,0) and (w/2,h), where w and h are read from the
                // high and low halves of scope.d().
                val path = p1.k.a()
                path.f(0f, 0f)
                path.e(Float.fromBits((scope.d() shr 32).toInt()), 0f)
                path.e(
                    Float.fromBits((scope.d() shr 32).toInt()) / 2f,
                    Float.fromBits((scope.d() and 0xffffffffL).toInt())
                )
                path.b()
                r1.d_2.f(scope, path, accentColor, null, 60)
                Unit
            }
            12 -> {
                val builder = arg as rc.h_2
                builder.b = true
                Unit
            }
            13 -> {
                val entry = arg as Map.Entry<*, *>
                val key = entry.key
                val value = entry.value
                "$key:$value"
            }
            14 -> {
                val builder = arg as rc.h_2
                builder.b = true
                Unit
            }
            15 -> (arg as Item).name
            16 -> {
                val builder = arg as rc.h_2
                builder.b = true
                builder.a = true
                Unit
            }
            17 -> {
                val builder = arg as rc.h_2
                builder.b = true
                Unit
            }
            18 -> {
                val builder = arg as rc.h_2
                builder.b = true
                Unit
            }
            // Gives two lowercase hex digits for each byte; the formatter treats a negative Byte
            // as unsigned, so 10 gives "0a" and -1 gives "ff".
            19 -> "%02x".format(arg as Byte)
            20 -> {
                val (name, value) = arg as Pair<*, *>
                "${name as String}=${URLEncoder.encode(value as String, "UTF-8")}"
            }
            21 -> Unit
            22 -> arg as r5.i_2
            23 -> {
                val builder = arg as kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
                // Adds five elements to the descriptor in this fixed order, each wrapping bb.g_2
                // built with kinds 13 to 17.
                oc.a_2.a(builder, "JsonPrimitive", rc.o_2(bb.g_2(13)))
                oc.a_2.a(builder, "JsonNull", rc.o_2(bb.g_2(14)))
                oc.a_2.a(builder, "JsonLiteral", rc.o_2(bb.g_2(15)))
                oc.a_2.a(builder, "JsonObject", rc.o_2(bb.g_2(16)))
                oc.a_2.a(builder, "JsonArray", rc.o_2(bb.g_2(17)))
                Unit
            }
            24 -> {
                val (key, value) = arg as Map.Entry<*, *>
                val builder = StringBuilder()
                // The key goes through sc.s_2.a before the colon and the value is appended as is,
                // with the entry's value required to be an rc.l_2.
                sc.s_2.a(builder, key as String)
                builder.append(':').append(value as rc.l_2).toString()
            }
            25 -> {
                val semantics = arg as p2.k
                p2.u_2.d(semantics, "Gartania")
                Unit
            }
            26 -> {
                // Outlined body with a triangle on its right, crossed by a bar rotated -38 degrees
                val scope = arg as r1.d_2
                val base = iconColor
                val bodyColor = p1.s_2.c(0.82f, base)
                val two = 2f
                val strokeWidth = scope.A(two)
                val bodyWidth = scope.A(20f)
                val bodyHeight = scope.A(14f)
                // Centers the body: a canvas 100 wide with a body width of 40 gives left = (100 -
                // 40) / 2 = 30, and top follows the same rule on the height.
                val left = (Float.fromBits((scope.d() shr 32).toInt()) - bodyWidth) / two
                val top = (Float.fromBits((scope.d() and 0xffffffffL).toInt()) - bodyHeight) / two
                val topLeft = (left.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xffffffffL)
                val bodySize = (bodyWidth.toRawBits().toLong() shl 32) or (bodyHeight.toRawBits().toLong() and 0xffffffffL)
                val cornerRadius = scope.A(4f)
                r1.d_2.n0(
                    scope, bodyColor, topLeft, bodySize,
                    (cornerRadius.toRawBits().toLong() shl 32) or (cornerRadius.toRawBits().toLong() and 0xffffffffL),
                    r1.h_2(strokeWidth, 0f, 0, 0, null, 30), 224
                )
                val triangle = p1.k.a()
                val triangleCenter = o1.b_2.h(
                    scope.V(),
                    (scope.A(0.6f).toRawBits().toLong() shl 32) or (0f.toRawBits().toLong() and 0xffffffffL)
                )
                val triangleSize = scope.A(3.2f)
                val centerXBits = (triangleCenter shr 32).toInt()
                val centerX = Float.fromBits(centerXBits)
                val backOffset = 0.6f * triangleSize
                val centerYBits = (triangleCenter and 0xffffffffL).toInt()
                // With size s the points are (cx - 0.6s, cy - s), (cx + s, cy) and (cx - 0.6s, cy
                // + s), so the tip points right and the back edge sits 0.6s behind the center.
                triangle.f(centerX - backOffset, Float.fromBits(centerYBits) - triangleSize)
                triangle.e(Float.fromBits(centerXBits) + triangleSize, Float.fromBits(centerYBits))
                triangle.e(Float.fromBits(centerXBits) - backOffset, Float.fromBits(centerYBits) + triangleSize)
                triangle.b()
                r1.d_2.f(scope, triangle, bodyColor, null, 60)
                val pivot = scope.V()
                val drawContext = scope.E()
                // The value read here, before the rotation, is what the finally block hands back.
                val previousSize = drawContext.i()
                drawContext.f().n()
                try {
                    (drawContext.f as j3_2).B(-38f, pivot)
                    val barColor = p1.s_2.c(0.88f, base)
                    // A bar 25 wide starting 12.5 left of the center, 3 high starting 1.5 above
                    // it, is centered on scope.V(); the radius of half the height makes both ends
                    // fully round.
                    val barLeft = Float.fromBits((scope.V() shr 32).toInt()) - scope.A(12.5f)
                    val canvasCenterY = Float.fromBits((scope.V() and 0xffffffffL).toInt())
                    val barHalfHeight = 1.5f
                    val barTop = canvasCenterY - scope.A(barHalfHeight)
                    val barTopLeft = (barLeft.toRawBits().toLong() shl 32) or (barTop.toRawBits().toLong() and 0xffffffffL)
                    val barWidth = scope.A(25f)
                    val barHeight = scope.A(3f)
                    val barWidthBits = barWidth.toRawBits().toLong()
                    // The OR order differs from other packs, but width still lands in the high
                    // half and height in the low half.
                    val barSize = (barHeight.toRawBits().toLong() and 0xffffffffL) or (barWidthBits shl 32)
                    val barRadius = scope.A(barHalfHeight)
                    val barRadiusBits = barRadius.toRawBits().toLong()
                    r1.d_2.n0(
                        scope, barColor, barTopLeft, barSize,
                        (barRadius.toRawBits().toLong() and 0xffffffffL) or (barRadiusBits shl 32), null, 240
                    )
                } finally {
                    // Runs whether or not the bar draw throws, so the restore always follows the
                    // rotation.
                    u0.h0_2.k(drawContext, previousSize)
                }
                Unit
            }
            27 -> {
                // Three dots stacked vertically around the center
                val scope = arg as r1.d_2
                val dotColor = p1.k0_2.e(4280363576L)
                val dotRadius = scope.A(1.9f)
                val spacing = scope.A(5.4f)
                // The outer two dots get the same (0, spacing) offset passed to o1.b_2.g and
                // o1.b_2.h, with the third dot drawn at scope.V() between them.
                r1.d_2.t0(
                    scope, dotColor, dotRadius,
                    o1.b_2.g(
                        scope.V(),
                        (0f.toRawBits().toLong() shl 32) or (spacing.toRawBits().toLong() and 0xffffffffL)
                    ),
                    0f, null, 120
                )
                r1.d_2.t0(scope, dotColor, dotRadius, scope.V(), 0f, null, 120)
                r1.d_2.t0(
                    scope, dotColor, dotRadius,
                    o1.b_2.h(
                        scope.V(),
                        (0f.toRawBits().toLong() shl 32) or (spacing.toRawBits().toLong() and 0xffffffffL)
                    ),
                    0f, null, 120
                )
                Unit
            }
            28 -> {
                // Open circular arc with an arrow head at its end
                val scope = arg as r1.d_2
                val strokeWidth = o1.e_2.c(scope.d()) * 0.15f
                // Subtracting the stroke keeps the stroke's outer edge inside the measured side: a
                // side of 40 gives stroke 6 and radius 17, and 17 + 3 reaches 20, half of 40.
                val radius = (o1.e_2.c(scope.d()) - strokeWidth) / 2f
                val color = refreshColor
                val left = Float.fromBits((scope.V() shr 32).toInt()) - radius
                val top = Float.fromBits((scope.V() and 0xffffffffL).toInt()) - radius
                val topLeft = (left.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xffffffffL)
                val diameter = 2 * radius
                // The arc starts at -55 degrees and sweeps 275, so it ends at 220 degrees, the
                // angle used below for the arrow head.
                scope.v(
                    color, -55f, 275f, topLeft,
                    (diameter.toRawBits().toLong() shl 32) or (diameter.toRawBits().toLong() and 0xffffffffL),
                    r1.h_2(strokeWidth, 0f, 1, 0, null, 26)
                )
                // direction is the unit radial vector at 220 degrees, about (-0.766, -0.643);
                // tangent is that vector turned a quarter turn, (-sin, cos), and is perpendicular
                // to it.
                val angle = Math.toRadians(220.0)
                val directionX = Math.cos(angle).toFloat()
                val directionY = Math.sin(angle).toFloat()
                val directionXBits = directionX.toRawBits().toLong()
                val direction = (directionY.toRawBits().toLong() and 0xffffffffL) or (directionXBits shl 32)
                val tangentX = -Math.sin(angle).toFloat()
                val tangentY = Math.cos(angle).toFloat()
                val tangentXBits = tangentX.toRawBits().toLong()
                val tangent = (tangentY.toRawBits().toLong() and 0xffffffffL) or (tangentXBits shl 32)
                val centerX = Float.fromBits((scope.V() shr 32).toInt())
                val dirX = (direction shr 32).toInt()
                // The arc's end point is the center plus radius times direction.
                val endX = Float.fromBits(dirX) * radius + centerX
                val centerY = Float.fromBits((scope.V() and 0xffffffffL).toInt())
                val dirY = (direction and 0xffffffffL).toInt()
                val endY = Float.fromBits(dirY) * radius + centerY
                val endXBits = endX.toRawBits().toLong()
                val end = (endY.toRawBits().toLong() and 0xffffffffL) or (endXBits shl 32)
                // A stroke of 6 gives an arrow length of 9.
                val arrowLength = 1.5f * strokeWidth
                val arrow = p1.k.a()
                val arcEndX = (end shr 32).toInt()
                val arcEndXValue = Float.fromBits(arcEndX)
                val tanX = (tangent shr 32).toInt()
                val tipX = Float.fromBits(tanX) * arrowLength + arcEndXValue
                val arcEndY = (end and 0xffffffffL).toInt()
                val arcEndYValue = Float.fromBits(arcEndY)
                val tanY = (tangent and 0xffffffffL).toInt()
                // The tip sits one arrow length from the arc end along the tangent.
                arrow.f(tipX, Float.fromBits(tanY) * arrowLength + arcEndYValue)
                // The two base corners lie one arrow length out and in along the radius, each
                // pulled back 0.35 of the length along the tangent, so with length 9 the base sits
                // 3.15 behind the arc end.
                val outerX = Float.fromBits(dirX) * arrowLength + Float.fromBits(arcEndX) -
                    Float.fromBits(tanX) * arrowLength * 0.35f
                arrow.e(
                    outerX,
                    Float.fromBits(dirY) * arrowLength + Float.fromBits(arcEndY) -
                        Float.fromBits(tanY) * arrowLength * 0.35f
                )
                arrow.e(
                    Float.fromBits(arcEndX) - Float.fromBits(dirX) * arrowLength -
                        Float.fromBits(tanX) * arrowLength * 0.35f,
                    Float.fromBits(arcEndY) - Float.fromBits(dirY) * arrowLength -
                        Float.fromBits(tanY) * arrowLength * 0.35f
                )
                // Closing the path before filling gives a solid triangle in the arc's color.
                arrow.b()
                r1.d_2.f(scope, arrow, color, null, 60)
                Unit
            }
            else -> arg as Long
        }
    }
}
