package app.data

import java.io.Serializable
import kotlin.jvm.internal.Ref

/**
 * One class serves two lambdas, picked by kind, with the captured value cast back on each call.
 */
class TimedInvoker : Function2<Any?, Any?, Any?> {
    // 0: keeps or refreshes a stored timestamp, otherwise: recomposes the subtitle text
    val kind: Int
    val captured: Serializable
    val timestamp: Long

    constructor(timestamp: Long, changed: Ref.BooleanRef) {
        kind = 0
        this.timestamp = timestamp
        captured = changed
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val changed = captured as Ref.BooleanRef
                p1 as String
                var last = p2 as Long?
                // Replaces a missing timestamp or one at least 30 seconds old
                if (last == null || timestamp - last >= 30000L) {
                    changed.element = true
                    last = timestamp
                }
                return last
            }
            else -> return Unit
        }
    }
}
