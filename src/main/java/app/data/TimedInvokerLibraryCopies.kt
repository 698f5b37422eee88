/*
 * Stores a kind, a captured value and a timestamp. Its two-argument invoke treats the arguments as
 * a Composer and changed flags, and redraws SubtitleText with the captured text and the stored
 * timestamp. Every kind currently reaches the same branch.
 */
package app.data

// Kind 1 of TimedInvoker and its constructor, moved out of TimedInvoker.kt, which keeps kind 0 (RateLimiter's 30 s
// timestamp refresh): the restart block of ParentChannelsUi.SubtitleText, a Kotlin composable whose restart block
// the Kotlin compiler makes itself. Nothing constructs this kind.

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui2.SubtitleText

/**
 * One class serves two lambdas, picked by kind, with the captured value cast back on each call.
 */
class TimedInvoker : Function2<Any?, Any?, Any?> {
    // 0: keeps or refreshes a stored timestamp, otherwise: recomposes the subtitle text
    val kind: Int
    /**
     * Typed as Serializable so it can hold either kind's captured value. Kind 1 stores the String
     * text here.
     */
    val captured: Serializable
    /**
     * Passed unchanged to SubtitleText on every invocation.
     */
    val timestamp: Long

    /**
     * The marker argument is ignored; it only separates this constructor from the other.
     */
    constructor(marker: Int, text: String, timestamp: Long) {
        kind = 1
        captured = text
        this.timestamp = timestamp
    }

    /**
     * p1 must be a Composer and p2 an Int, otherwise the casts throw before anything is drawn.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            else -> {
                val text = captured as String
                val composer = p1 as Composer
                p2 as Int
                // The incoming changed flags in p2 are not forwarded; a fixed value of 1 is passed
                // instead.
                SubtitleText(text, timestamp, composer, updateChangedFlags(1))
                // Returns Unit, as the Function2 contract of a restart block expects.
                return Unit
            }
        }
    }
}
