/*
 * Two small callbacks for the video cover's buttons. One draws the retry button's label from the
 * retrying state; the other logs the fallback choice and switches to the fallback when one exists.
 */
package app.cast2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.data.EventTracker

/**
 * The embed-blocked cover's Try again label, as the cover's button calls it by hand (kind 14 of the merged button-content
 * class): [embedRetryButtonContent], a spinner while the retry runs.
 */
class RetryButtonLabel(private val retrying: MutableState<Boolean>, private val kind: Int) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // The label is built once per invoke, outside the composable lambda, and then drawn inside
        // the row scope it was given.
        val label = embedRetryButtonContent(retrying)
        val content: @Composable () -> Unit = { label(scope) }
        // Unlike LoadingButtonContent, this passes the incoming changed flags on.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}

/** The unreachable cover's way out: where a fallback is available it is taken (the fallback state set), and reported. */
class UnreachableFallbackAction(
    private val tracker: EventTracker,
    private val available: Boolean,
    private val fallback: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The event is sent whether or not a fallback exists, with available as the text true or
        // false, so taps with no fallback are counted too.
        tracker.track("youtube_unreachable_fallback", mapOf("available" to available.toString()))
        // With no fallback the tap changes nothing on screen.
        if (available) fallback.value = true
    }
}
