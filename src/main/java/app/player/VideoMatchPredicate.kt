/*
 * Tests whether a video has the given id or, when includeSameChannel is set, the same channel name
 * as the current video.
 */
package app.player

import app.data.Video

class VideoMatchPredicate(
    private val videoId: String,
    private val includeSameChannel: Boolean,
    private val current: Video,

) : (Video) -> Boolean {

    override fun invoke(params: Video): Boolean {
        val video = params
        return video.id == videoId || (includeSameChannel && video.channelName == current.channelName)
    }
}
