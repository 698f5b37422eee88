/*
 * Configures a graphics layer pivoted at bottom centre from three floats: the first sets vertical
 * scale and 2 minus it horizontal scale, the second alpha, the third a height-relative downward
 * shift.
 */
package app.ui

import graphics.Graphics
import androidx.compose.ui.graphics.GraphicsLayerScope

class ScaleLayerBlock(val pageIndex: Float, val pagerState: Float, val animatable: Float) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val scope = p1 as GraphicsLayerScope
        scope.transformOrigin = Graphics.transformOrigin(0.5f, 1.0f)
        val scale = pageIndex
        scope.scaleX = 2.0f - scale
        scope.scaleY = scale
        scope.alpha = pagerState
        scope.translationY = scope.size.height * animatable
        return Unit
    }
}
