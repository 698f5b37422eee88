/*
 * Serves many small one-argument callbacks from a single class. The index fixed at construction
 * picks one branch of invoke, and that branch casts its argument to the type it expects, so any
 * other type fails with a ClassCastException. Some branches return an integer offset derived from
 * the argument, and some return a key or label read from a data model. The rest draw a shape into
 * the given scope and return the shared unit value. Drawing branches read the scope's packed size
 * with highFloat and lowFloat and build points with packFloats, so all three helpers must agree on
 * the high/low order. Branch 0 builds two further instances, with indices 1 and 2, as its own
 * callbacks.
 */
package app.ui

import u.*
import r1.*
import p1.*
import o1.g
import o1.h
import p2.a
import p2.f
import app.data.BlockedVideoItem
import app.data.LanguageMixShare
import app.data.NotificationGroupModel
import app.data.NotificationItemModel
import app.data.ProfileModel
import app.theme.Palette
import app.ui2.channelIds

// Packs two floats into one long: the first in the high 32 bits, the second in the low 32 bits.
private fun packFloats(x: Float, y: Float): Long =
    (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

/**
 * Reverses packFloats for the first value: the right shift by 32 brings the high bits down, and
 * toInt keeps exactly those 32 bits. For example, packFloats(3f, 5f) gives back 3f here.
 */
private fun highFloat(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

/**
 * Masks off the high half, so the first float's bits never leak into the second. With the example
 * above, this returns 5f.
 */
private fun lowFloat(packed: Long): Float = Float.fromBits((packed and 0xffffffffL).toInt())

/**
 * caseIndex is never range-checked, so any value not matched below, including negatives, falls
 * through to the downward-arrow drawing in the else branch.
 */
class GraphicsLambda2(@JvmField val caseIndex: Int) : sb.c_2 {
    override fun invoke(p0: Any?): Any? {
        val unit = db.d0_2.a
        return when (caseIndex) {
            0 -> {
                p0 as u.m_2
                // The same value is passed to both halves below, so changing these arguments
                // changes both together.
                val spring = v.e_2.r(0.8f, 400.0f, null, 4)
                // Branches 1 and 2 serve as the two offset callbacks here: they map an integer n
                // to n/2 and -n/2, so the two halves mirror each other.
                androidx.compose.animation.a_2.c(
                    u.b0_2.b(spring, 2).a(u.b0_2.e(GraphicsLambda2(1))),
                    u.b0_2.c(spring, 2).a(u.b0_2.g(GraphicsLambda2(2)))
                )
            }
            // Integer division truncates toward zero, so 101 gives 50 here and -50 in branch 2,
            // and -3 gives -1.
            1 -> (p0 as Int) / 2
            // Because division truncates toward zero, negating before dividing equals negating
            // after, so this is always the exact mirror of branch 1.
            2 -> -(p0 as Int) / 2
            3 -> {
                val graphicsLayerScope = p0 as p1.l0_2
                graphicsLayerScope.g(-32.0f)
                unit
            }
            4 -> {
                val drawScope = p0 as r1.d_2
                // Triangle pointing right: filled, then outlined.
                val edgeTriPath = p1.k.a()
                edgeTriPath.f(0.0f, 0.0f)
                // The middle point takes the full first size value and half the second, putting
                // the apex at the middle of the far edge. A 40×20 size gives the points (0,0),
                // (40,10) and (0,20).
                edgeTriPath.e(highFloat(drawScope.d()), lowFloat(drawScope.d()) / 2)
                edgeTriPath.e(0.0f, lowFloat(drawScope.d()))
                edgeTriPath.b()
                r1.d_2.f(drawScope, edgeTriPath, p1.s_2.d, null, 60)
                // Drawn after the white version of the same path, so this accent-coloured one lies
                // on top wherever the two overlap.
                r1.d_2.f(drawScope, edgeTriPath, Palette.accent.value.toLong(), r1.h_2(drawScope.A(4f), 0.0f, 0, 0, null, 30), 52)
                unit
            }
            5 -> {
                val drawScope = p0 as r1.d_2
                val radius = o1.e_2.c(drawScope.d()) / 2
                val center = drawScope.V()
                // Four-pointed shape: quadratic curves pulled in toward the centre between the tips.
                val indent = 0.18f * radius
                val spadePath = p1.k.a()
                val centerX = highFloat(center)
                val centerY = lowFloat(center)
                // Each segment ends at the next tip, going top, right, bottom, left and back to
                // top, with its control point only indent away from the centre. With radius 50 the
                // indent is 9, so the sides sag deeply inward.
                spadePath.f(centerX, centerY - radius)
                spadePath.h(centerX + indent, centerY - indent, centerX + radius, centerY)
                spadePath.h(centerX + indent, centerY + indent, centerX, centerY + radius)
                spadePath.h(centerX - indent, centerY + indent, centerX - radius, centerY)
                spadePath.h(centerX - indent, centerY - indent, centerX, centerY - radius)
                spadePath.b()
                r1.d_2.f(drawScope, spadePath, loadingColor.value.toLong(), null, 60)
                unit
            }
            6 -> {
                val drawScope = p0 as r1.d_2
                // amplitude puts the start and end on the vertical middle line. segmentWidth
                // splits the first size value into quarters, and each of the two curves spans two
                // quarters.
                val amplitude = lowFloat(drawScope.d()) / 2
                val segmentWidth = highFloat(drawScope.d()) / 4
                val zigzagPath = p1.k.a()
                zigzagPath.f(0.0f, amplitude)
                // The first curve's control points sit at y 0 and the second's at the full second
                // size value, so the wave rises on one half and falls on the other. A 100×20 size
                // runs it from (0,10) through (50,10) to (100,10).
                zigzagPath.c(segmentWidth * 0.5f, 0.0f, segmentWidth * 1.5f, 0.0f, segmentWidth * 2.0f, amplitude)
                zigzagPath.c(
                    segmentWidth * 2.5f, lowFloat(drawScope.d()), segmentWidth * 3.5f,
                    lowFloat(drawScope.d()), segmentWidth * 4.0f, amplitude
                )
                r1.d_2.f(
                    drawScope, zigzagPath, p1.s_2.c(0.7f, Palette.ink.value.toLong()),
                    r1.h_2(drawScope.A(3f), 0.0f, 1, 0, null, 26), 52
                )
                unit
            }
            7 -> {
                val drawScope = p0 as r1.d_2
                val ringGreen = p1.s_2.c(0.55f, Palette.accent.value.toLong())
                val ringWidth = 2f
                val ringStrokeWidthPx = drawScope.A(ringWidth)
                val ringStroke = r1.h_2(ringStrokeWidthPx, 0.0f, 1, 0, null, 26)
                // Dividing by ringWidth, which is 2, halves both terms, so the stroke width is
                // taken off the radius. For example, a value of 40 with a 4 px stroke gives radius
                // 18.
                val ringRadius = o1.e_2.c(drawScope.d()) / ringWidth - ringStrokeWidthPx / ringWidth
                r1.d_2.t0(drawScope, ringGreen, ringRadius, 0L, 0.0f, ringStroke, 108)
                // Two dots inside the ring
                val innerDotRadius = drawScope.A(1.2f)
                val center = drawScope.V()
                val negativeRadius = -ringRadius
                // Both dots share a vertical offset of a quarter of the radius and sit 0.38 radius
                // to either side. With radius 20 their offsets from the centre are (-7.6, -5) and
                // (7.6, -5).
                val dotOffsetY = negativeRadius * 0.25f
                r1.d_2.t0(
                    drawScope, ringGreen, innerDotRadius,
                    o1.b_2.h(center, packFloats(negativeRadius * 0.38f, dotOffsetY)),
                    0.0f, null, 120
                )
                r1.d_2.t0(
                    drawScope, ringGreen, innerDotRadius,
                    o1.b_2.h(drawScope.V(), packFloats(0.38f * ringRadius, dotOffsetY)),
                    0.0f, null, 120
                )
                // Arc inside the ring
                val smileCenter = drawScope.V()
                val smileInset = 0.55f * ringRadius
                // smileInset is exactly half of smileSize (0.55 and 1.1 radius), which lets a box
                // shifted by smileInset from the centre be centred on it. With radius 20 these are
                // 11 and 22.
                val smileTopLeft = o1.b_2.g(smileCenter, packFloats(smileInset, smileInset))
                val smileSize = ringRadius * 1.1f
                drawScope.v(ringGreen, 25.0f, 130.0f, smileTopLeft, packFloats(smileSize, smileSize), ringStroke)
                unit
            }
            // Branches 8 to 11 differ only in factor: 8 and 9 negate, while 10 and 11 negate and
            // double. For example, 30 gives -30 or -60.
            8 -> -(p0 as Int)
            9 -> -(p0 as Int)
            10 -> -(p0 as Int) * 2
            11 -> -(p0 as Int) * 2
            12 -> {
                val item = p0 as ProfileModel
                item.language
            }
            13 -> {
                val semantics = p0 as p2.k
                val semanticsProperties = p2.u_2.a
                semantics.f(p2.r_2.h, unit)
                unit
            }
            14 -> {
                p0 as p2.k
                unit
            }
            15 -> {
                val share = p0 as LanguageMixShare
                // The share is multiplied by 100 before formatting, so 0.25 is formatted from 25.0
                // and appended after the language and a colon.
                share.language + ":" + ub.a_2.J(share.share * 100)
            }
            16 -> {
                val info = p0 as BlockedVideoItem
                io.sentry.config.a_2.c(info)
            }
            17 -> {
                val bgDrawScope = p0 as r1.d_2
                // Shield outline with a check mark inside.
                val w = highFloat(bgDrawScope.d())
                val heartH = lowFloat(bgDrawScope.d())
                val shieldPath = p1.k.a()
                val midX = w * 0.5f
                shieldPath.f(midX, 0.0f)
                // Every shield coordinate is a fraction of w or heartH, so the shape scales with
                // the size. The left side's x fractions mirror the right's: 0.13 against 0.87,
                // 0.02 against 0.98, 0.04 against 0.96, 0.12 against 0.88 and 0.3 against 0.7.
                val topCurveY1 = heartH * 0.09f
                val topCurveY2 = heartH * 0.13f
                val shoulderY = heartH * 0.14f
                shieldPath.c(w * 0.7f, topCurveY1, w * 0.88f, topCurveY2, w * 0.96f, shoulderY)
                val sideY = heartH * 0.46f
                val lowerY = heartH * 0.8f
                shieldPath.c(w * 0.98f, sideY, w * 0.87f, lowerY, midX, heartH)
                val leftX = w * 0.13f
                shieldPath.c(leftX, lowerY, w * 0.02f, sideY, w * 0.04f, shoulderY)
                shieldPath.c(w * 0.12f, topCurveY2, w * 0.3f, topCurveY1, midX, 0.0f)
                shieldPath.b()
                r1.d_2.f(bgDrawScope, shieldPath, p1.s_2.d, null, 60)
                val lineColor = Palette.ink.value.toLong()
                // Both lines share the point (0.45w, 0.61·heartH), so they meet in a V. The second
                // arm climbs to 0.33·heartH, higher than the first arm's start at 0.47.
                val checkStart = packFloats(0.31f * w, heartH * 0.47f)
                val checkBottomX = 0.45f * w
                val checkBottomY = 0.61f * heartH
                r1.d_2.l(
                    bgDrawScope, lineColor, checkStart, packFloats(checkBottomX, checkBottomY),
                    leftX, null, 480
                )
                r1.d_2.l(
                    bgDrawScope, lineColor, packFloats(checkBottomX, checkBottomY),
                    packFloats(w * 0.71f, heartH * 0.33f), leftX, null, 480
                )
                unit
            }
            18 -> {
                val cis = p0 as r1.d_2
                // Circle crossed by a diagonal line.
                val lineWidthPx = cis.A(2.2f)
                val minSide = o1.e_2.c(cis.d())
                val two = 2f
                val white = p1.s_2.d
                val strokeWidth = lineWidthPx
                val stroke = r1.h_2(strokeWidth, 0.0f, 0, 0, null, 30)
                // Half the line width is taken off half of minSide. For example, minSide 24 with a
                // line width of 2 gives radius 11.
                val circleRadius = minSide / two - lineWidthPx / two
                r1.d_2.t0(cis, white, circleRadius, 0L, 0.0f, stroke, 108)
                // Offsetting by 0.7071 radius on both axes puts both line ends on the circle. With
                // radius 10 each end is about 7.07 away along x and y, and √(7.07²+7.07²) ≈ 10.
                val diagonalOffset = circleRadius * 0.7071f
                val startX = highFloat(cis.V()) - diagonalOffset
                val startY = lowFloat(cis.V()) - diagonalOffset
                val start = packFloats(startX, startY)
                val endX = highFloat(cis.V()) + diagonalOffset
                val endY = lowFloat(cis.V()) + diagonalOffset
                r1.d_2.l(cis, white, start, packFloats(endX, endY), strokeWidth, null, 480)
                unit
            }
            19 -> {
                val item = p0 as NotificationItemModel
                item.id
            }
            20 -> {
                val item = p0 as NotificationGroupModel
                item.key
            }
            21 -> {
                p0 as Long
                unit
            }
            22 -> -(p0 as Int) * 2
            23 -> -(p0 as Int) * 2
            24 -> -(p0 as Int) * 2
            25 -> {
                val training = p0 as r1.d_2
                val w = highFloat(training.d())
                val h = lowFloat(training.d())
                // A single stroke, with width a tenth of w, is shared by the tray and the arrow,
                // so both always have the same line weight.
                val shelfStroke = r1.h_2(w * 0.1f, 0.0f, 1, 1, null, 18)
                // Open tray
                val shaftShelfPath = p1.k.a()
                // The tray path is never closed. It starts at 0.34w on the top line and goes left,
                // down, across, up and back in to 0.66w, leaving a gap between the two where the
                // arrow passes.
                val shaftTop = h * 0.32f
                shaftShelfPath.f(0.34f * w, shaftTop)
                val shaftLeft = w * 0.16f
                shaftShelfPath.e(shaftLeft, shaftTop)
                val shaftBottom = 0.92f * h
                shaftShelfPath.e(shaftLeft, shaftBottom)
                val shaftRight = 0.84f * w
                shaftShelfPath.e(shaftRight, shaftBottom)
                shaftShelfPath.e(shaftRight, shaftTop)
                shaftShelfPath.e(0.66f * w, shaftTop)
                val white = p1.s_2.d
                r1.d_2.f(training, shaftShelfPath, white, shelfStroke, 52)
                // Upward arrow, drawn as a single stroked path.
                val shaftArrowPath = p1.k.a()
                val arrowCenterX = w * 0.5f
                // The shaft runs from 0.58h up to the tip at 0.08h. The path then restarts at the
                // left wing and passes through the tip to the right wing, so both wings join the
                // shaft at the tip.
                shaftArrowPath.f(arrowCenterX, 0.58f * h)
                val arrowTipY = 0.08f * h
                shaftArrowPath.e(arrowCenterX, arrowTipY)
                val arrowWingY = h * 0.24f
                shaftArrowPath.f(w * 0.32f, arrowWingY)
                shaftArrowPath.e(arrowCenterX, arrowTipY)
                shaftArrowPath.e(w * 0.68f, arrowWingY)
                r1.d_2.f(training, shaftArrowPath, white, shelfStroke, 52)
                unit
            }
            26 -> {
                val drawScope = p0 as r1.d_2
                val w = highFloat(drawScope.d())
                val h = lowFloat(drawScope.d())
                val outlinePath = p1.k.a()
                val leftX = 0.13f * w
                val sideBottomY = 0.72f * h
                outlinePath.f(leftX, sideBottomY)
                val innerLeftX = w * 0.2f
                val shoulderY = h * 0.16f
                val upperY = h * 0.3f
                val lowerY = h * 0.62f
                outlinePath.c(w * 0.22f, lowerY, innerLeftX, upperY, w * 0.32f, shoulderY)
                val topY = h * 0.06f
                outlinePath.c(w * 0.4f, topY, w * 0.6f, topY, w * 0.68f, shoulderY)
                val innerRightX = w * 0.8f
                outlinePath.c(innerRightX, upperY, w * 0.78f, lowerY, w * 0.87f, sideBottomY)
                val baseY: Float
                // baseY and baseLineY hold the same value, 0.82h. The right lower curve ends
                // there, and the straight edge runs back to innerLeftX at that height.
                val baseLineY = (h * 0.82f).also { baseY = it }
                val flareY = h * 0.78f
                outlinePath.c(0.92f * w, flareY, w * 0.88f, baseLineY, innerRightX, baseY)
                outlinePath.e(innerLeftX, baseLineY)
                outlinePath.c(w * 0.12f, baseLineY, w * 0.08f, flareY, leftX, sideBottomY)
                outlinePath.b()
                val white = p1.s_2.d
                r1.d_2.f(drawScope, outlinePath, white, null, 60)
                // Dot below the body
                r1.d_2.t0(drawScope, white, 0.1f * w, packFloats(w * 0.5f, h * 0.9f), 0.0f, null, 120)
                unit
            }
            27 -> {
                val drawScope = p0 as r1.d_2
                // Arc on top, two rounded blocks at the sides.
                val strokePx = drawScope.A(2.2f)
                val w = highFloat(drawScope.d())
                val h = lowFloat(drawScope.d())
                val white = p1.s_2.d
                val two = 2f
                val strokePxHalf = strokePx / two
                // Insetting the arc box by half the stroke and shrinking it by a full stroke keeps
                // it within the width. With w 24 and stroke 2, the box starts at (1,1) and is 22
                // square.
                val arcTopLeft = packFloats(strokePxHalf, strokePxHalf)
                val arcSize = w - strokePx
                drawScope.v(
                    white, 180.0f, 180.0f, arcTopLeft, packFloats(arcSize, arcSize),
                    r1.h_2(strokePx, 0.0f, 1, 0, null, 26)
                )
                val blockWidth = 0.26f * w
                val blockHeight = 0.42f * h
                // The blocks run from 0.52h to 0.94h. The right block starts at w - blockWidth, so
                // its right edge meets the full width, and a corner radius of half the block width
                // fully rounds the short ends.
                val blockTop = h * 0.52f
                val leftBlockTopLeft = packFloats(0.0f, blockTop)
                val cornerRadius = blockWidth / two
                r1.d_2.n0(
                    drawScope, white, leftBlockTopLeft, packFloats(blockWidth, blockHeight),
                    packFloats(cornerRadius, cornerRadius), null, 240
                )
                r1.d_2.n0(
                    drawScope, white, packFloats(w - blockWidth, blockTop),
                    packFloats(blockWidth, blockHeight), packFloats(cornerRadius, cornerRadius), null, 240
                )
                unit
            }
            28 -> {
                p0 as Int
                val channels = channelIds
                // Returns false for every Int it receives.
                false
            }
            else -> {
                val drawScope = p0 as r1.d_2
                // Downward arrow.
                val strokeWidth = drawScope.A(2.2f)
                val w = highFloat(drawScope.d())
                val h = lowFloat(drawScope.d())
                val white = p1.s_2.d
                val two = 2f
                // All three lines end at the same tip, (centerX, h - halfStroke). With h 24 and a
                // stroke of 2, the shaft runs from y 1 to y 23.
                val centerX = w / two
                val halfStroke = strokeWidth / two
                val shaftTop = packFloats(centerX, halfStroke)
                val tipY = h - halfStroke
                r1.d_2.l(drawScope, white, shaftTop, packFloats(centerX, tipY), strokeWidth, null, 480)
                val wingY = h * 0.52f
                r1.d_2.l(
                    drawScope, white, packFloats(0.08f * w, wingY), packFloats(centerX, tipY),
                    strokeWidth, null, 480
                )
                r1.d_2.l(
                    drawScope, white, packFloats(w * 0.92f, wingY), packFloats(centerX, tipY),
                    strokeWidth, null, 480
                )
                unit
            }
        }
    }
}
