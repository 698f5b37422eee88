/*
 * Per-value callback with two modes. Mode 0 stores a packed value's low 32 bits as the owner's
 * measuredHeight. Any other mode passes the owner's offset to the value's z.
 */
package app.ui

import e3.a
import p1.z

internal class LayerUpdater(
    private val owner: DragAnimationState,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            // Lower 32 bits of the packed value
            0 -> owner.measuredHeight = ((value as e3.l_2).a and 0xffffffffL).toInt().toFloat()
            else -> (value as p1.l0_2).z(owner.offsetState.floatValue)
        }
    }
}
