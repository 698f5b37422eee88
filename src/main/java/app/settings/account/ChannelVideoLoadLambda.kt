/*
 * Sends a hide for one video to the server as a coroutine body. invoke passes hideVideos a
 * one-element set holding the video id, the whole-channel flag, and a Video built from the id
 * alone. The shorter constructor fixes kind 0 and no continuation.
 */
package app.settings.account

import app.data.ApiClient
import app.data.PrefsStore
import app.data.Video
import kotlinx.coroutines.CoroutineScope

/**
 * The server half of a hide (FavoritesLoadTask): the block of [videoId], or with [wholeChannel] of its channel, sent for
 * the active profile (`api/youtube/blocked-videos`). Kinds 0 and 2 (a list of watch-list items, of videos) send the same.
 */
class ChannelVideoLoadLambda(
    private val api: ApiClient,
    private val prefs: PrefsStore,
    private val videoId: String,
    private val wholeChannel: Boolean,
    continuation: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    /**
     * This suspends in the caller's coroutine until hideVideos returns, and any exception it
     * throws propagates to whoever launched the block.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        api.hideVideos(setOf(videoId), wholeChannel, Video(id = videoId))
    }

    /** The block as the player sends it (SourceSwitchAction). */
    constructor(api: ApiClient, prefs: PrefsStore, videoId: String, wholeChannel: Boolean) : this(api, prefs, videoId, wholeChannel, null, 0)
}
