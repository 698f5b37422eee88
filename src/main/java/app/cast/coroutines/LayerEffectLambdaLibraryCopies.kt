/*
 * Configures a graphics layer from an effect node's style and records the pattern drawing into it.
 * invoke casts the stored owner, draw scope, density holder and context back to their types. It
 * sets the layer's style and active flag, and records a BackgroundPatternDrawer into the layer at
 * a size derived from the scope's size. It then draws the layer through SharedEffects.
 */
package app.cast.coroutines

import android.content.Context
import kotlin.jvm.internal.Ref
import layers.Layer
import nodes.NodeDrawScope

/**
 * Kind 0 of LayerEffectLambda, moved out of it: the haze library's (dev.chrisbanes.haze, not served here)
 * layer drawing of its effect node, which records BackgroundPatternDrawer's kind 0 into the layer. No app
 * code builds this kind; kind 1, the app's pin-setup observer, stays in LayerEffectLambda.kt.
 */
class LayerEffectLambda : (Any?) -> Any? {
    /**
     * Always 0, set by the only constructor.
     */
    val kind: Int
    val owner: Any
    val startTime: Long
    val first: Any
    val second: Any
    val third: Any

    constructor(owner: OffsetLambda, first: NodeDrawScope, startTime: Long, second: Ref.FloatRef, third: Context) {
        // Kind 0 is the layer-drawing branch; the field casts in invoke depend on this pairing
        // with the constructor.
        this.kind = 0
        this.owner = owner
        this.first = first
        this.startTime = startTime
        this.second = second
        this.third = third
    }

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val owner = this.owner as OffsetLambda
                val first = this.first as NodeDrawScope
                val second = this.second as Ref.FloatRef
                val third = this.third as Context
                val layer = p1 as Layer
                val style = owner.node
                layer.setStyle(style.layerStyle)
                layer.setActive(style.pattern != null)
                // The pattern drawer captures startTime as its tile value, so the same Long
                // reaches BackgroundPatternDrawer unchanged.
                first.record(io.sentry.config.a_2.v0(first.scope.size()), layer, BackgroundPatternDrawer(startTime, second, owner, third))
                // Drawing comes after recording, so the layer shows the content just recorded into
                // it.
                SharedEffects.drawLayer(first, layer)
                return Unit
            }
        }
        return Unit
    }
}
