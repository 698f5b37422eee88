/*
 * Holds every input to a render effect and supplies hand-written hashCode and toString. Equality
 * still comes from the generated data-class equals over the nine properties.
 */
package app.cast.coroutines

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.unit.Dp

internal data class RenderEffectParams(
    val blurRadius: Dp,
    val noiseFactor: Float,
    val scale: Float,
    val contentSize: Size,
    val contentOffset: Offset,
    val tints: List<HazeTint>,
    val tintAlphaModulate: Float,
    val mask: Paint?,
    val blurTileMode: TileMode,
) {
    /**
     * Folds each property into the hash in declaration order with the usual 31 multiplier, so
     * equal params always give equal hashes. A null mask adds 0.
     */
    override fun hashCode(): Int {
        var result = blurRadius.hashCode()
        result = 31 * result + noiseFactor.hashCode()
        result = 31 * result + scale.hashCode()
        result = 31 * result + contentSize.hashCode()
        result = 31 * result + contentOffset.hashCode()
        result = 31 * result + tints.hashCode()
        result = 31 * result + tintAlphaModulate.hashCode()
        result = 31 * result + (mask?.hashCode() ?: 0)
        // The progressive slot is always null and hashes to 0
        result = 31 * result
        // Because of the extra multiply step before this line, the tile mode is mixed in one step
        // later than its position in the constructor would suggest.
        result = 31 * result + blurTileMode.hashCode()
        return result
    }

    /**
     * Prints a progressive entry that is not a property, so the text does not match the property
     * list one to one.
     */
    override fun toString(): String =
        "RenderEffectParams(blurRadius=$blurRadius, noiseFactor=$noiseFactor, scale=$scale, " +
            "contentSize=$contentSize, contentOffset=$contentOffset, tints=$tints, " +
            "tintAlphaModulate=$tintAlphaModulate, mask=$mask, progressive=null, " +
            "blurTileMode=$blurTileMode)"
}
