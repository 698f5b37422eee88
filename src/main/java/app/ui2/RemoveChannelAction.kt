/*
 * Resets the shared BrowserState, then stores the tapped item, a value from
 * ListUtils.formatDuration and the list without that item's handle, and finally calls onComplete.
 */
package app.ui2

import app.data.VideoItem
import app.ui.compose.ListUtils

internal class RemoveChannelAction(
    private val channel: VideoItem,
    private val position: Int,
    private val channels: List<VideoItem>,
    private val onComplete: () -> Unit,
) : () -> Unit {
    override operator fun invoke() {
        // The reset comes before the assignments, so the values set below are the ones left in
        // place.
        BrowserState.reset()
        BrowserState.webState =
            channel
        BrowserState.maxCount =
            ListUtils.formatDuration(channel, position)
        // Every entry with the same handle is dropped, not just this one. In a list of 5 where two
        // entries share the handle, 3 remain.
        val target = channel.handle
        BrowserState.items =
            channels.filterNot { it.handle == target }
        // Runs last, so the callback sees BrowserState fully updated.
        onComplete()
    }
}
