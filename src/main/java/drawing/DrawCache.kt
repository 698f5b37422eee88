package drawing

import app.versioning.TaggedHolder
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Density

/**
 * Holds the recorded drawing of a [CacheDrawModifierNodeImpl] so it can be replayed on later
 * draw passes. Density values come from [delegate].
 */
class CacheDrawScope internal constructor() : Density {

    /**
     * This is a placeholder until the node makes itself the delegate in its init block.
     */
    internal var delegate: DrawCacheModifier = EmptyDrawCacheModifier

    /**
     * The recorded drawing instructions. `null` if these instructions have not been defined
     * via a call to [recordDrawing] yet.
     */
    internal var drawResult: TaggedHolder? = null

    /**
     * Each call replaces the previous recording, so the last call made inside the draw block is
     * the one that gets replayed.
     */
    internal fun recordDrawing(block: ContentDrawScope.() -> Unit): TaggedHolder {
        val drawResult = TaggedHolder(28, false)
        drawResult.value = block
        this.drawResult = drawResult
        return drawResult
    }

    override val density: Float
        get() = delegate.density.density

    override val fontScale: Float
        get() = delegate.density.fontScale
}
