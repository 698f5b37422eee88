// Stands for androidx.compose.ui.graphics.drawscope under the obfuscator's names in package r1: d_2 DrawScope,
// with its draw calls' $default forms as d_2.f drawPath, l drawLine, n0 drawRoundRect, p0 drawRect,
// t0 drawCircle (colors and offsets/sizes packed, as the compiled code passes them; the $default masks count
// the real parameters, the arguments the app's build dropped are their defaults), and the members
// A (Dp.toPx), V (center), d (size); h_2(...) is Stroke with its $default mask.
@file:Suppress("unused", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package r1

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

/**
 * The stub's drawLine wrapper l always uses StrokeCap.Round, while the library's drawLine defaults
 * its cap to StrokeCap.Butt. The drawImage wrapper B always reads the whole image from
 * IntOffset.Zero and draws it with Fill. The drawPath wrapper f takes no alpha, colorFilter or
 * blendMode, so those always stay at the library defaults.
 */
typealias d_2 = DrawScope

private fun Int.isDefault(bit: Int) = this and (1 shl bit) != 0

/** drawPath(path, color, alpha, style, colorFilter, blendMode). */
fun DrawScope.Companion.f(scope: DrawScope, path: Path, color: Long, style: DrawStyle?, default: Int) =
    scope.drawPath(path, Color(color.toULong()), style = if (default.isDefault(3) || style == null) Fill else style)

/** drawLine(color, start, end, strokeWidth, cap, pathEffect, alpha, colorFilter, blendMode); the build kept cap Round. */
fun DrawScope.Companion.l(scope: DrawScope, color: Long, start: Long, end: Long, strokeWidth: Float, pathEffect: PathEffect?, default: Int) =
    scope.drawLine(Color(color.toULong()), Offset(start), Offset(end),
        if (default.isDefault(3)) Stroke.HairlineWidth else strokeWidth, StrokeCap.Round,
        if (default.isDefault(5)) null else pathEffect)

/** drawRoundRect(color, topLeft, size, cornerRadius, style, alpha, colorFilter, blendMode). */
fun DrawScope.Companion.n0(scope: DrawScope, color: Long, topLeft: Long, size: Long, cornerRadius: Long, style: DrawStyle?, default: Int) =
    scope.drawRoundRect(Color(color.toULong()),
        if (default.isDefault(1)) Offset.Zero else Offset(topLeft),
        if (default.isDefault(2)) scope.size.offsetSize(if (default.isDefault(1)) Offset.Zero else Offset(topLeft)) else Size(size),
        if (default.isDefault(3)) CornerRadius.Zero else CornerRadius(cornerRadius),
        if (default.isDefault(4) || style == null) Fill else style)

/** drawRect(color, topLeft, size, alpha, style, colorFilter, blendMode). */
fun DrawScope.Companion.p0(scope: DrawScope, color: Long, topLeft: Long, size: Long, alpha: Float, style: DrawStyle?, blendMode: Int, default: Int) {
    val origin = if (default.isDefault(1)) Offset.Zero else Offset(topLeft)
    scope.drawRect(Color(color.toULong()), origin,
        if (default.isDefault(2)) scope.size.offsetSize(origin) else Size(size),
        if (default.isDefault(3)) 1f else alpha,
        if (default.isDefault(4) || style == null) Fill else style,
        null,
        if (default.isDefault(6)) DrawScope.DefaultBlendMode else BlendMode(blendMode))
}

/** drawCircle(color, radius, center, alpha, style, colorFilter, blendMode). */
fun DrawScope.Companion.t0(scope: DrawScope, color: Long, radius: Float, center: Long, alpha: Float, style: DrawStyle?, default: Int) =
    scope.drawCircle(Color(color.toULong()),
        if (default.isDefault(1)) scope.size.minDimension / 2f else radius,
        if (default.isDefault(2)) scope.center else Offset(center),
        if (default.isDefault(3)) 1f else alpha,
        if (default.isDefault(4) || style == null) Fill else style)

private fun Size.offsetSize(offset: Offset) = Size(width - offset.x, height - offset.y)

fun DrawScope.A(dp: Float): Float = dp.dp.toPx()
fun DrawScope.V(): Long = center.packedValue
fun DrawScope.d(): Long = size.packedValue

/** Stroke(width, miter, cap, join, pathEffect) with its $default mask. */
fun h_2(width: Float, miter: Float, cap: Int, join: Int, pathEffect: PathEffect?, default: Int) = Stroke(
    if (default.isDefault(0)) Stroke.HairlineWidth else width,
    if (default.isDefault(1)) Stroke.DefaultMiter else miter,
    if (default.isDefault(2)) Stroke.DefaultCap else StrokeCap(cap),
    if (default.isDefault(3)) Stroke.DefaultJoin else StrokeJoin(join),
    if (default.isDefault(4)) null else pathEffect)

// DrawContext under the obfuscator's names: E() on a DrawScope is its drawContext, f() the canvas (f the
// transform), i() the size packed; arc drawing v is drawArc without a center.
fun DrawScope.E(): androidx.compose.ui.graphics.drawscope.DrawContext = drawContext
fun androidx.compose.ui.graphics.drawscope.DrawContext.f(): androidx.compose.ui.graphics.Canvas = canvas
val androidx.compose.ui.graphics.drawscope.DrawContext.f: androidx.compose.ui.graphics.drawscope.DrawTransform get() = transform
fun androidx.compose.ui.graphics.drawscope.DrawContext.i(): Long = size.packedValue
/** drawArc(color, startAngle, sweepAngle, useCenter = false, topLeft, size, style), color/offset/size packed. */
fun DrawScope.v(color: Long, startAngle: Float, sweepAngle: Float, topLeft: Long, size: Long, style: DrawStyle) =
    drawArc(Color(color.toULong()), startAngle, sweepAngle, false, Offset(topLeft), Size(size), style = style)

/** drawOval(color, topLeft, size) under the obfuscator's name L (color as Color or packed). */
fun DrawScope.L(color: Color, topLeft: Offset, size: Size) = drawOval(color, topLeft, size)
fun DrawScope.L(color: Long, topLeft: Offset, size: Size) = drawOval(Color(color.toULong()), topLeft, size)
/** DrawScope.density under the obfuscator's name b(). */
fun DrawScope.b(): Float = density
/** drawCircle(brush, radius, center) under the obfuscator's name G (center packed). */
fun DrawScope.G(brush: androidx.compose.ui.graphics.Brush, radius: Float, center: Long) = drawCircle(brush, radius, Offset(center))
/** drawImage(image, srcOffset, srcSize, dstOffset, dstSize, alpha, style, colorFilter, blendMode, filterQuality)
 *  under the obfuscator's name B, its $default form (IntOffset/IntSize packed); the app's build kept dstOffset,
 *  dstSize, alpha, colorFilter and blendMode, the mask still counts all ten parameters. */
fun DrawScope.Companion.B(scope: DrawScope, image: androidx.compose.ui.graphics.ImageBitmap, dstOffset: Long, dstSize: Long,
    alpha: Float, colorFilter: androidx.compose.ui.graphics.ColorFilter?, blendMode: Int, default: Int) {
    val offset = if (default.isDefault(3)) androidx.compose.ui.unit.IntOffset.Zero
        else androidx.compose.ui.unit.IntOffset((dstOffset shr 32).toInt(), dstOffset.toInt())
    val srcSize = androidx.compose.ui.unit.IntSize(image.width, image.height)
    scope.drawImage(image, androidx.compose.ui.unit.IntOffset.Zero, srcSize, offset,
        if (default.isDefault(4)) srcSize else androidx.compose.ui.unit.IntSize((dstSize shr 32).toInt(), dstSize.toInt()),
        if (default.isDefault(5)) 1f else alpha, Fill, if (default.isDefault(7)) null else colorFilter,
        if (default.isDefault(8)) DrawScope.DefaultBlendMode else BlendMode(blendMode))
}
/** DrawContext's size setter under the obfuscator's name p (size packed); Canvas.k() its restore(). */
fun androidx.compose.ui.graphics.drawscope.DrawContext.p(size: Long) { this.size = Size(size) }
fun androidx.compose.ui.graphics.Canvas.k() = restore()
