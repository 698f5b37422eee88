/*
 * Tap handler that passes its video and the list holding it to the screen's two-argument select
 * callback.
 */
package app.actions

import app.data.Video

/**
 * A watched-video card's tap (ItemLambda kind 2, whose cards are WatchListVideoItems): hands the card's
 * [video] and the list it sits in to [onSelect], the screen's video tap. The card only takes taps when
 * the video is available.
 */
class VideoTapAction(
    private val video: Video?,
    private val videos: List<*>?,
    private val onSelect: Function2<*, *, *>?,
    private val kind: Int,
) : () -> Unit {
    /**
     * The video and the list are passed on unchanged, nulls included; kind is not read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (onSelect as (Video?, List<*>?) -> Unit)(video, videos)
    }
}
