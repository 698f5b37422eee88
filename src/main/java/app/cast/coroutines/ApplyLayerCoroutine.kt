/*
 * Renders into a graphics layer through OffsetLambda.renderLayer at the density currently held in
 * the shared FloatRef, then returns the layer to the node's graphics context. The kind value picks
 * one of two branches: a plain render-and-release, or one that also invalidates the node's draw
 * when refreshAfterRelease is set.
 */
package app.cast.coroutines

import androidx.compose.ui.graphics.layer.GraphicsLayer as Layer

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope

import androidx.compose.ui.node.currentValueOf

import androidx.compose.ui.node.invalidateDraw

import androidx.compose.ui.platform.LocalGraphicsContext

class ApplyLayerCoroutine(
    val settings: OffsetLambda,
    val layer: Layer,
    val density: Ref.FloatRef,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Kind 0 takes the first branch; every other value takes the else branch.
        when (kind) {
            0 -> {
                val es = settings
                val layer = layer
                // The density is read through the FloatRef when this runs, so a value written
                // after construction is the one used.
                OffsetLambda.renderLayer(es, layer, density.element)
                es.node.currentValueOf(LocalGraphicsContext).releaseGraphicsLayer(layer)
            }
            else -> {
                val owner = settings
                val node = owner.node
                val layer = layer
                OffsetLambda.renderLayer(owner, layer, density.element)
                // The release call comes after renderLayer has returned.
                node.currentValueOf(LocalGraphicsContext).releaseGraphicsLayer(layer)
                // Only this branch asks for a redraw after the release.
                if (owner.refreshAfterRelease) {
                    node.invalidateDraw()
                }
            }
        }
    }
}
