// Stands for androidx.compose.ui.graphics under the obfuscator's names in package p1: s_2 the boxed Color
// (field a its packed value; companion b Black, c(alpha, color) copy, d White), k0_2 the color and shape
// functions (a RectangleShape, c(Int) and e(Long) Color, packed), l0_2 GraphicsLayerScope, o0_2 Shape.
@file:Suppress("unused")

package p1

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap

typealias l0_2 = androidx.compose.ui.graphics.GraphicsLayerScope
typealias o0_2 = androidx.compose.ui.graphics.Shape

/**
 * This is a plain class, so two s_2 holding the same packed value are not equal, unlike Color,
 * whose equality compares the packed value.
 */
class s_2(@JvmField val a: Long) {
    companion object {
        @JvmField val b: Long = Color.Black.value.toLong()
        @JvmField val d: Long = Color.White.value.toLong()
        @JvmStatic fun c(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
        /** Color.White, packed (read as a bare statement by compiled code). */
        @JvmField val i: Long = Color.White.value.toLong()
        /** Color.Transparent, packed. */
        @JvmField val g: Long = Color.Transparent.value.toLong()
    }
}

object k0_2 {
    @JvmField val a: androidx.compose.ui.graphics.Shape = androidx.compose.ui.graphics.RectangleShape
    @JvmStatic fun c(color: Int): Long = androidx.compose.ui.graphics.Color(color).value.toLong()
    @JvmStatic fun e(color: Long): Long = androidx.compose.ui.graphics.Color(color).value.toLong()
    /** Color.White, packed. */
    @JvmStatic fun q(): Long = androidx.compose.ui.graphics.Color.White.value.toLong()
}

/** The graphics Path factory (AndroidPath): a() is Path(). */
object k {
    @JvmStatic fun a(): androidx.compose.ui.graphics.Path = androidx.compose.ui.graphics.Path()
}

/** SolidColor(color), the color packed. */
fun r0(color: Long): androidx.compose.ui.graphics.SolidColor = androidx.compose.ui.graphics.SolidColor(Color(color.toULong()))

// Path's members under the obfuscator's names: f moveTo, e lineTo, b close.
fun androidx.compose.ui.graphics.Path.f(x: Float, y: Float) = moveTo(x, y)
fun androidx.compose.ui.graphics.Path.e(x: Float, y: Float) = lineTo(x, y)
fun androidx.compose.ui.graphics.Path.b() = close()
/** Canvas.save() under the obfuscator's name n. */
fun androidx.compose.ui.graphics.Canvas.n() = save()

// GraphicsLayerScope's setters under the obfuscator's names (a alpha, g rotationZ, i scaleX, j scaleY,
// z translationY), t its size, and Size.b() the height.
fun GraphicsLayerScopeAlias.a(alpha: Float) { this.alpha = alpha }
fun GraphicsLayerScopeAlias.g(rotationZ: Float) { this.rotationZ = rotationZ }
fun GraphicsLayerScopeAlias.i(scaleX: Float) { this.scaleX = scaleX }
fun GraphicsLayerScopeAlias.j(scaleY: Float) { this.scaleY = scaleY }
fun GraphicsLayerScopeAlias.z(translationY: Float) { this.translationY = translationY }
val GraphicsLayerScopeAlias.t: androidx.compose.ui.geometry.Size get() = size
fun androidx.compose.ui.geometry.Size.b(): Float = height
private typealias GraphicsLayerScopeAlias = androidx.compose.ui.graphics.GraphicsLayerScope
/** ImageBitmap under the obfuscator's name e_2; e_2(bitmap) wraps an android Bitmap (asImageBitmap). */
typealias e_2 = androidx.compose.ui.graphics.ImageBitmap
fun e_2(bitmap: android.graphics.Bitmap): androidx.compose.ui.graphics.ImageBitmap = bitmap.asImageBitmap()
/** h_2 the graphics Path; Path.h(x1, y1, x2, y2) its quadraticTo. */
typealias h_2 = androidx.compose.ui.graphics.Path
fun androidx.compose.ui.graphics.Path.h(x1: Float, y1: Float, x2: Float, y2: Float) = quadraticTo(x1, y1, x2, y2)

/** j0_2(colors, center, radius): the radial gradient Brush (colours boxed as s_2, centre packed). */
fun j0_2(colors: List<s_2>, center: Long, radius: Float): androidx.compose.ui.graphics.Brush =
    androidx.compose.ui.graphics.Brush.radialGradient(colors.map { Color(it.a.toULong()) },
        androidx.compose.ui.geometry.Offset(Float.fromBits((center ushr 32).toInt()), Float.fromBits(center.toInt())), radius)
/** Path.c(x1, y1, x2, y2, x3, y3), its cubicTo. */
fun androidx.compose.ui.graphics.Path.c(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) = cubicTo(x1, y1, x2, y2, x3, y3)
/** GraphicsLayerScope's scaleX read under the obfuscator's name f. */
val androidx.compose.ui.graphics.GraphicsLayerScope.f: Float get() = scaleX
