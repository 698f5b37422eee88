package drawing

import io.sentry.config.ComposeParcelUtils
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import node.DelegatableNode
import node.DrawModifierNode
import node.invalidateDraw
import node.observeReads
import node.requireCoordinator
import node.requireLayoutNode
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * Node that runs [drawBlock] against [cache] once, then replays the recorded drawing until the
 * recording is reset.
 */
internal class CacheDrawModifierNodeImpl(
    private val cache: CacheDrawScope,
    private var drawBlock: (CacheDrawScope) -> Unit
) : Modifier.Node(), DelegatableNode, DrawCacheModifier, DrawModifierNode {
    /**
     * Flag indicating whether or not the underlying draw block has been invoked during a draw
     * operation when originally attempting to replay an existing draw drawing.
     */
    private var drawResultInitialized: Boolean = false

    init {
        // The cache reads density, size and direction through this node, so it must be the
        // delegate before any draw block can run.
        cache.delegate = this
    }

    override fun onAttach() {}

    override fun onReset() {
        // Clear out any recorded drawing
        resetDrawing()
    }

    override fun onDetach() {
        // Clear out any recorded drawing when the modifier is detached
        resetDrawing()
    }

    override fun onCacheInvalid() {
        // Clear out any recorded drawing
        resetDrawing()
    }

    override fun onRemeasured() {
        // Clear out any recorded drawing
        resetDrawing()
    }

    /**
     * All four lifecycle hooks come here. Clearing the flag makes the next draw run the block
     * again, and invalidateDraw requests that draw.
     */
    private fun resetDrawing() {
        drawResultInitialized = false
        cache.drawResult = null
        invalidateDraw()
    }

    override fun ContentDrawScope.draw() {
        // The block runs only on the first draw after a reset. Later passes replay the stored
        // result without running it again.
        if (!drawResultInitialized) {
            // This will potentially record the DrawResult if recordDrawing is called.
            cache.drawResult = null
            observeReads { drawBlock(cache) }
            // This fails when the block never called recordDrawing, because there would be nothing
            // to replay.
            checkNotNull(cache.drawResult) { "DrawResult not defined, did you forget to call onDraw?" }
            drawResultInitialized = true
        }
        // The !! holds because the flag is set only after the null check passes, and resetDrawing
        // clears both together.
        cache.drawResult!!.value(this)
    }

    override val density: Density
        get() = requireLayoutNode().density
    override val layoutSize: Long
        get() = ComposeParcelUtils.toSize(requireCoordinator(128).size)
    override val layoutDirection: LayoutDirection
        get() = requireLayoutNode().layoutDirection
}
