/*
 * Zero-argument callback whose kind is chosen by the public constructor. Kind 0 sets a
 * BackHandlerCallback's isEnabled to the captured flag. Kind 1, when enabled, emits Unit to the
 * TextInputAdapter's pending-request flow.
 */
package app.ui.dispatch

import app.text.TextInputAdapter
import kotlin.jvm.internal.Lambda

class FlagUpdater private constructor(
    val kind: Int,
    val target: Any?,
    val enabled: Boolean
) : Lambda<Unit>(0), () -> Unit {

    constructor(callback: BackHandlerCallback, enabled: Boolean) : this(0, callback, enabled)

    constructor(enabled: Boolean, adapter: TextInputAdapter) : this(1, adapter, enabled)

    override fun invoke() {
        if (kind == 0) {
            (target as BackHandlerCallback).isEnabled = enabled
        } else if (enabled) {
            (target as TextInputAdapter).pendingRequests()?.tryEmit(Unit)
        }
    }
}
