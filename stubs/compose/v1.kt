// Stands for androidx.compose.ui.graphics.vector under the obfuscator's names in package v1: e_2 ImageVector,
// d_2 ImageVector.Builder (its lowered constructor with Dp sizes as Float, tint packed and the $default mask;
// d_2.a addPath(pathData, fill) with its $default mask; b() build), the path nodes m_2 MoveTo, l_2 LineTo,
// t_2 RelativeLineTo, i_2.c Close, and f0_2.a PathFillType.NonZero.
@file:Suppress("unused", "ClassName")

package v1

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

typealias e_2 = ImageVector
typealias m_2 = PathNode.MoveTo
typealias l_2 = PathNode.LineTo
typealias t_2 = PathNode.RelativeLineTo

/** ImageVector.Builder(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, tintColor, tintBlendMode,
 *  autoMirror); $default 32 tintColor, 64 tintBlendMode (only SrcIn is called), 128 autoMirror. */
fun d_2(name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
    tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, default: Int): ImageVector.Builder =
    ImageVector.Builder(name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight,
        if (default and 32 != 0) Color.Unspecified else Color(tintColor.toULong()),
        androidx.compose.ui.graphics.BlendMode.SrcIn,
        if (default and 128 != 0) false else autoMirror)

object d_2 {
    /** addPath(pathData, fill) with the other parameters at their defaults. */
    @JvmStatic fun a(builder: ImageVector.Builder, pathData: List<*>, fill: Brush?, default: Int): ImageVector.Builder {
        @Suppress("UNCHECKED_CAST")
        return builder.addPath(pathData as List<PathNode>, fill = fill)
    }
}

fun ImageVector.Builder.b(): ImageVector = build()

object i_2 {
    @JvmField val c: PathNode = PathNode.Close
}

object f0_2 {
    val a = androidx.compose.ui.graphics.PathFillType.NonZero
}
