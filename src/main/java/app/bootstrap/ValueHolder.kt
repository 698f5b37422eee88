/*
 * Keeps five untyped slots that its methods cast to an API client, a session store, a flow of
 * favourite video ids and a flag. toggleFavorite and refreshFavorites both read and write the same
 * id flow. A toggle changes the set first and then calls the server, undoing its change if the
 * call throws. A refresh replaces the set with the server's list only when nothing else assigned
 * the flow during the load.
 */
package app.bootstrap

import app.data.ApiClient
import app.data.EntitlementResponse as AppConfig
import app.data.PrefsStore as AppSession
import app.data.FavoriteVideoRequest
import app.data.deleteFavorite
import app.data.fetchFavoriteVideos
import app.data.WatchListResponse as FavoriteVideosResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import androidx.compose.runtime.MutableState as MutableValue

class ValueHolder {

    @JvmField
    var extra: Any? = null

    @JvmField
    var key: Any? = null

    @JvmField
    var value: Any? = null

    @JvmField
    var owner: Any? = null

    @JvmField
    var state: Any? = null

    /**
     * Each argument goes into the slot of the same name. The methods expect owner to be the API
     * client, key the session, value a MutableStateFlow of ids and extra a boolean state; any
     * other type fails at the cast.
     */
    constructor(owner: Any?, key: Any?, value: Any?, state: Any?, extra: Any?) {
        this.owner = owner
        this.key = key
        this.value = value
        this.state = state
        this.extra = extra
    }

    /** The favourite video ids, as the genre screen reads them. */
    val favoriteIds get() = value as kotlinx.coroutines.flow.StateFlow<Set<String>>

    /** [toggleFavorite] for a video; one without an id is left alone. */
    @JvmName("toggleVideoFavorite")
    suspend fun toggleFavorite(video: app.data.Video) {
        toggleFavorite(video.id ?: return)
    }

    suspend fun toggleFavorite(videoId: String) {
        val api = owner as ApiClient
        val session = key as AppSession
        val favorites = value as MutableStateFlow<Set<String>>
        val contains = favorites.value.contains(videoId)
        if (!contains) {
            val config = session.entitlementCache.value as AppConfig?
            val size = favorites.value.size
            // Only adds are capped, and a cap applies only when f0 accepts the cached config and
            // favoritesCap is positive. With a cap of 10 and 10 ids, the flag is set to true and
            // no call is made.
            val limit = if (io.sentry.config.a_2.f0(config)) {
                config?.features?.favoritesCap?.takeIf { it > 0 }
            } else {
                null
            }
            if (limit != null && size >= limit) {
                (extra as MutableValue<Boolean>).value = true
                return
            }
        }
        val current = favorites.value
        // The flow changes before the network call, so readers see the toggle at once.
        favorites.value = if (contains) current - videoId else current + videoId
        val result = runCatching {
            if (contains) {
                val userId = session.activeProfileId
                withContext(Dispatchers.IO) { api.deleteFavorite(videoId, userId) }
            } else {
                val userId = session.activeProfileId
                api.post(
                    "api/youtube/favorite-videos",
                    api.json.encodeToString(FavoriteVideoRequest.serializer(), FavoriteVideoRequest(userId, videoId)),
                )
            }
        }
        if (result.isFailure) {
            // Roll back the optimistic update.
            val restored = favorites.value
            // The undo applies to the current set, not the earlier copy, so ids changed in the
            // meantime are kept.
            favorites.value = if (contains) restored + videoId else restored - videoId
        }
    }

    suspend fun refreshFavorites() {
        // This snapshot is compared by reference once the list arrives.
        val asked = (value as MutableStateFlow<Set<String>>).value
        val result = runCatching {
            val api = owner as ApiClient
            val userId = (key as AppSession).activeProfileId
            withContext(Dispatchers.IO) { api.fetchFavoriteVideos(userId) } as FavoriteVideosResponse
        }
        result.onSuccess { response ->
            val favorites = value as MutableStateFlow<Set<String>>
            // Entries without a videoId are skipped, and duplicates collapse in toSet.
            val ids = response.videos.mapNotNull { it.videoId }
            // A toggle made while the list loaded is newer than the list: the favourites keep it.
            if (favorites.value !== asked) return@onSuccess
            favorites.value = ids.toSet()
        }
    }
}
