// Stands for library functions the obfuscator merged into b8.a_2: b is foundation's Canvas(modifier, onDraw)
// in its lowered form, O the ui-util lerp(start, stop, fraction).
@file:Suppress("unused", "ClassName", "UNCHECKED_CAST")

package b8

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope

object a_2 {
    @JvmStatic fun b(modifier: Modifier, onDraw: Function1<*, *>, composer: Composer, changed: Int) {
        val c: @Composable () -> Unit = { androidx.compose.foundation.Canvas(modifier, onDraw as DrawScope.() -> Unit) }
        (c as (Composer, Int) -> Unit)(composer, changed)
    }
    @JvmStatic fun O(start: Float, stop: Float, fraction: Float): Float = androidx.compose.ui.util.lerp(start, stop, fraction)
}
