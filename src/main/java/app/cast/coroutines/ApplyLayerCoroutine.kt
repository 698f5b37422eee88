package app.cast.coroutines

import canvas.LayerContext

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope

import layers.Layer

import locals.LocalValues

import nodes.NodeLocals

/**
 * Suspend body with two variants selected by kind; both render the layer and then return it to the
 * node's layer context.
 */
class ApplyLayerCoroutine(
    val settings: OffsetLambda,
    val layer: Layer,
    val density: Ref.FloatRef,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val es = settings
                val layer = layer
                OffsetLambda.renderLayer(es, layer, density.element)
                (NodeLocals.currentValue(es.node, LocalValues.layerContext) as LayerContext).release(layer)
            }
            else -> {
                val owner = settings
                val node = owner.node
                val layer = layer
                OffsetLambda.renderLayer(owner, layer, density.element)
                (NodeLocals.currentValue(node, LocalValues.layerContext) as LayerContext).release(layer)
                // Only kind 1 can request an invalidation, and only after the layer has been
                // released.
                if (owner.refreshAfterRelease) {
                    NodeLocals.invalidate(node)
                }
            }
        }
    }
}
