// Stands for androidx.compose.foundation.layout's SizeKt (c_2) and PaddingKt (a_2) under the obfuscator's
// names, in their lowered forms (Dp values as Float, $default masks last).
@file:Suppress("unused", "ClassName")

package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object c_2 {
    @JvmStatic @JvmOverloads fun c(modifier: Modifier, fraction: Float = 1f): Modifier = modifier.fillMaxSize(fraction)
    @JvmStatic @JvmOverloads fun e(modifier: Modifier, fraction: Float = 1f): Modifier = modifier.fillMaxWidth(fraction)
    @JvmStatic @JvmOverloads fun f(modifier: Modifier, fraction: Float = 1f): Modifier = modifier.fillMaxHeight(fraction)
    @JvmStatic fun g(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)
    @JvmStatic fun o(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)
    @JvmStatic fun s(height: Float): Modifier = Modifier.height(height.dp)
    @JvmStatic fun t(width: Float): Modifier = Modifier.width(width.dp)
    /** heightIn(min, max), $default 1 min, 2 max. */
    @JvmStatic fun i(modifier: Modifier, min: Float, max: Float, default: Int): Modifier =
        modifier.heightIn(if (default and 1 != 0) Dp.Unspecified else min.dp, if (default and 2 != 0) Dp.Unspecified else max.dp)
    /** widthIn(min, max) with its $default mask (1 min, 2 max), lowered. */
    @JvmStatic fun t(modifier: Modifier, min: Float, max: Float, default: Int): Modifier =
        modifier.widthIn(if (default and 1 != 0) Dp.Unspecified else min.dp, if (default and 2 != 0) Dp.Unspecified else max.dp)
    /** size(width, height). */
    @JvmStatic fun p(modifier: Modifier, width: Float, height: Float): Modifier = modifier.size(width.dp, height.dp)
}

object a_2 {
    @JvmStatic fun l(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)
    @JvmStatic fun m(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = modifier.padding(horizontal.dp, vertical.dp)
    /** padding(horizontal, vertical), $default 1 horizontal, 2 vertical. */
    @JvmStatic fun n(modifier: Modifier, horizontal: Float, vertical: Float, default: Int): Modifier =
        modifier.padding(if (default and 1 != 0) 0.dp else horizontal.dp, if (default and 2 != 0) 0.dp else vertical.dp)
    /** padding(start, top, end, bottom), $default 1 start, 2 top, 4 end, 8 bottom. */
    @JvmStatic fun p(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, default: Int): Modifier =
        modifier.padding(if (default and 1 != 0) 0.dp else start.dp, if (default and 2 != 0) 0.dp else top.dp,
            if (default and 4 != 0) 0.dp else end.dp, if (default and 8 != 0) 0.dp else bottom.dp)
    /** padding(start, top, end, bottom), all given. */
    @JvmStatic fun o(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
        modifier.padding(start.dp, top.dp, end.dp, bottom.dp)
    /** padding(horizontal, vertical) with whole dp. */
    @JvmStatic fun m(modifier: Modifier, horizontal: Int, vertical: Int): Modifier = modifier.padding(horizontal.dp, vertical.dp)
}
