/*
 * Fetches filter levels from the API with one failover retry, and removes given videos from every
 * cached home-feed list. fetchFilterLevels first checks the shared ApiBlockTracker block. It then
 * calls requestFilterLevels on the current base URL and repeats the call once on the next base
 * after a network error. requestFilterLevels turns a 429 with a parseable retry time into
 * TemporaryBlockException and any other failed status into ApiException. refreshFilterLevels
 * waits, prunes each state holder, records the ids as excluded and only then calls onRefreshed.
 */
package app.data

import java.io.IOException
import kotlinx.coroutines.delay
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request

internal suspend fun ApiClient.fetchFilterLevels(allowSpooky: Boolean): FilterLevelsResponse {
    val apiPath = "api/youtube/filter-levels"
    // An active block stops the call before any network use, but only when this path is listed in
    // allowedVideoPaths.
    if (ApiBlockTracker.allowedVideoPaths.contains(apiPath)) {
        val remaining = ApiBlockTracker.remainingBlockSeconds()
        if (remaining > 0) throw TemporaryBlockException(remaining)
    }
    val initialBase = urlFailover.getCurrentBaseUrl()
    return try {
        requestFilterLevels(initialBase, apiPath, allowSpooky)
    } catch (error: ApiException) {
        throw error
    } catch (error: IOException) {
        // On a network failure, retry once against the next server, if any
        val nextBase = urlFailover.nextBaseUrl(initialBase) ?: throw error
        requestFilterLevels(nextBase, apiPath, allowSpooky)
    }
}

private suspend fun ApiClient.requestFilterLevels(
    baseUrl: String,
    apiPath: String,
    allowSpooky: Boolean,
): FilterLevelsResponse {
    val url = baseUrl.toHttpUrl()
        .newBuilder()
        .addPathSegments(apiPath)
        .apply {
            if (allowSpooky) {
                addQueryParameter("allowSpooky", "true")
            }
        }
        .build()

    // When this returns null, the request is sent without an Authorization header.
    val authHeader = AuthorizationHeaders.buildAuthorizationHeader(apiPath, null, authToken)
    val request = Request.Builder().url(url).apply {
        if (authHeader != null) {
            header("Authorization", authHeader)
        }
    }.build()

    executeRequest(httpClient.newCall(request)).use { response ->
        val responseCode = response.code
        val responseBody = response.body
        if (responseCode == 429) {
            // The 429 body is read as the retry-after text. If parseRetryAfter returns null, the
            // code falls through and the reply becomes an ApiException with code 429.
            val retryAfter = responseBody?.string().orEmpty()
            val blockSeconds = ApiBlockTracker.parseRetryAfter(retryAfter)
            if (blockSeconds != null) throw TemporaryBlockException(blockSeconds.toInt())
        }
        if (!response.isSuccessful) {
            throw ApiException(code = responseCode, message = "GET $apiPath -> $responseCode")
        }
        return json.decodeFromString(FilterLevelsResponse.serializer(), responseBody!!.string())
    }
}

private suspend fun HomeFeedRepository.refreshFilterLevels(
    ids: MutableSet<String>,
    allowSpooky: Boolean,
    snapshot: Video,
    onRefreshed: () -> Unit,
) {
    // Suspends for 950 ms before any state changes.
    delay(950L)
    ids.forEach { videoId ->
        videosState.value = videos().filterNot { it.id == videoId }
        setMonitorItems(monitorItems()?.filterNot { it.id == videoId })
        fallbackState.value = fallbackItems()?.filterNot { it.videoId == videoId || it.video?.id == videoId }
        val feed = feed()
        feedState.value = feed?.copy(
            today = feed.today?.filterNot { it.id == videoId },
            newVideos = feed.newVideos?.filterNot { it.id == videoId },
        )
        extraState.value = extraState.value?.filterNot { it.id == videoId }
        // The keys are copied to a list first, so the cache entries are rewritten while iterating
        // the copy rather than the map itself.
        clusterCache.keys.toList().forEach { filter ->
            clusterCache[filter] = clusterCache[filter].orEmpty().filterNot { it.id == videoId }
        }
    }

    val snapshotChannelName = snapshot.channelName
    // The channel of the snapshot is also removed, but only when allowSpooky is true and the name
    // is not blank. Unlike the id pass, feedState's today and newVideos are not filtered here.
    if (allowSpooky && !snapshotChannelName.isNullOrBlank()) {
        videosState.value = videos().filterNot { it.channelName == snapshotChannelName }
        setMonitorItems(monitorItems()?.filterNot { it.channelName == snapshotChannelName })
        fallbackState.value = fallbackItems()?.filterNot { it.video?.channelName == snapshotChannelName }
        extraState.value = extraState.value?.filterNot { it.channelName == snapshotChannelName }
        clusterCache.keys.toList().forEach { filter ->
            clusterCache[filter] = clusterCache[filter].orEmpty().filterNot { it.channelName == snapshotChannelName }
        }
    }

    // The ids are added to the excluded set after pruning, and onRefreshed runs last.
    excludedIdsState.value = excludedIds() + ids
    onRefreshed()
}
