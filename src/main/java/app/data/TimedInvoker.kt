package app.data

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui2.SubtitleText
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

    /**
     * The marker argument is ignored; it only separates this constructor from the other.
     */
    constructor(marker: Int, text: String, timestamp: Long) {
        kind = 1
        captured = text
        this.timestamp = timestamp
    }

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
            else -> {
                val text = captured as String
                val composer = p1 as Composer
                p2 as Int
                // The incoming changed flags in p2 are not forwarded; a fixed value of 1 is passed
                // instead.
                SubtitleText(text, timestamp, composer, updateChangedFlags(1))
                return Unit
            }
        }
    }
}
