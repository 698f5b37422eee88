package app.data

import java.io.IOException
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.builtins.ListSerializer
import okhttp3.Call
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import okhttp3.Response

/**
 * Single-call GET fetches against the API. Each wrapper is one normalized call
 * over the shared [getJson] plumbing.
 */

// ── Fetch wrappers over the generic GET ──────────────────────────────────────

internal suspend fun ApiClient.fetchBlockedVideos(clientId: String): BlockedVideosResponse =
    getJson(
        "api/youtube/blocked-videos",
        mapOf("installId" to clientId),
        BlockedVideosResponse.serializer(),
    )

internal suspend fun ApiClient.fetchEntitlement(clientId: String): EntitlementResponse =
    getJson(
        "api/me/entitlement",
        mapOf("installId" to clientId),
        EntitlementResponse.serializer(),
    )

internal suspend fun ApiClient.fetchFavoriteVideos(clientId: String): WatchListResponse =
    getJson(
        "api/youtube/favorite-videos",
        mapOf("installId" to clientId),
        WatchListResponse.serializer(),
    )

/**
 * Same endpoint as fetchWatchList, plus "k" set to "1".
 */
internal suspend fun ApiClient.fetchWatchListFirstPage(clientId: String): WatchListResponse =
    getJson(
        "api/youtube/watch-list",
        mapOf("installId" to clientId, "k" to "1"),
        WatchListResponse.serializer(),
    )

internal suspend fun ApiClient.fetchNotifications(clientId: String): NotificationsResponse =
    getJson(
        "api/notifications",
        mapOf("deviceId" to clientId),
        NotificationsResponse.serializer(),
    )

internal suspend fun ApiClient.fetchParentChannels(clientId: String): ParentChannelsResponse =
    getJson(
        "api/youtube/parent-channels",
        mapOf("installId" to clientId),
        ParentChannelsResponse.serializer(),
    )

internal suspend fun ApiClient.fetchProfiles(clientId: String): ProfilesResponse =
    getJson(
        "api/profiles",
        mapOf("deviceId" to clientId),
        ProfilesResponse.serializer(),
    )

/**
 * The fixed query asks for sort "mostViewed" and "k" set to "50".
 */
internal suspend fun ApiClient.fetchFavorites(clientId: String): WatchListResponse =
    getJson(
        "api/youtube/favorites",
        mapOf("installId" to clientId, "sort" to "mostViewed", "k" to "50"),
        WatchListResponse.serializer(),
    )

// [path] is passed to the API as-is, with no query parameters.
internal suspend fun ApiClient.fetchByPath(path: String): ReportDetail =
    getJson(path, emptyMap(), ReportDetail.serializer())

/**
 * The limit of 52 is sent as a string, like every query value.
 */
internal suspend fun ApiClient.fetchReports(clientId: String): WeeklyReportsResponse =
    getJson(
        "api/reports",
        mapOf("installId" to clientId, "limit" to "52"),
        WeeklyReportsResponse.serializer(),
    )

// TV-companion link: nearby TVs, filtered by local subnet when one is given.
internal suspend fun ApiClient.fetchTvlinkNearby(localSubnet: String?): List<NearbyTv> =
    getJson(
        "api/tvlink/nearby",
        localSubnet?.let { mapOf("localSubnet" to it) } ?: emptyMap(),
        ListSerializer(NearbyTv.serializer()),
    )

// TV-companion link: list of pairs for a device.
internal suspend fun ApiClient.fetchTvlinkPairs(clientId: String): List<TvPair> =
    getJson(
        "api/tvlink/pairs",
        mapOf("deviceId" to clientId),
        ListSerializer(TvPair.serializer()),
    )

internal suspend fun ApiClient.fetchWatchList(clientId: String): WatchListResponse =
    getJson(
        "api/youtube/watch-list",
        mapOf("installId" to clientId),
        WatchListResponse.serializer(),
    )

// ── Generic GET/decode ───────────────────────────────────────────────────────
//
// Base-URL failover: start at the current server; on a transport error
// (IOException) advance to the nextBaseUrl fallback and retry once. An HTTP
// error from a reachable server (ApiException) is NOT failed over.
//
// A 429 whose body carries a retry delay is translated to TemporaryBlockException.
// A path that is currently blocked throws TemporaryBlockException before any request.

internal suspend fun <T> ApiClient.getJson(
    path: String,
    query: Map<String, String>,
    deserializer: DeserializationStrategy<T>,
): T {
    // The block check runs before any request, so a blocked path costs no network call while the
    // tracker reports time remaining.
    if (path in ApiBlockTracker.allowedVideoPaths) {
        val remaining = ApiBlockTracker.remainingBlockSeconds()
        // Zero or a negative value means the block has expired and the request proceeds.
        if (remaining > 0) throw TemporaryBlockException(remaining)
    }
    val primary = urlFailover.getCurrentBaseUrl()
    return try {
        readResponse(executeRequest(newGet(primary, path, query)), path, deserializer)
    } catch (e: ApiException) {
        // This clause sits before the IOException one so an HTTP error is rethrown as-is instead
        // of failing over, even if ApiException is an IOException subtype.
        throw e
    } catch (e: IOException) {
        // With no fallback the original transport error propagates. Only one retry is made, and an
        // IOException from the fallback is not caught again.
        val fallback = urlFailover.nextBaseUrl(primary) ?: throw e
        readResponse(executeRequest(newGet(fallback, path, query)), path, deserializer)
    }
}

private fun ApiClient.newGet(baseUrl: String, path: String, query: Map<String, String>): Call {
    // addPathSegments splits on "/", so a multi-segment path such as "api/youtube/watch-list" is
    // appended segment by segment after the base URL's own path.
    val url = baseUrl.toHttpUrl().newBuilder()
        .addPathSegments(path)
        .apply { for ((name, value) in query) addQueryParameter(name, value) }
        .build()
    val request = Request.Builder().url(url).apply {
        // The header depends on the path. When the builder returns null, the request is sent with
        // no Authorization header.
        AuthorizationHeaders.buildAuthorizationHeader(path, null, authToken)
            ?.let { header("Authorization", it) }
    }.build()
    return httpClient.newCall(request)
}

private fun <T> ApiClient.readResponse(
    response: Response,
    path: String,
    deserializer: DeserializationStrategy<T>,
): T = response.use { http ->
    if (http.code == 429) {
        // The body is read here because it can be consumed only once. The read happens before
        // deciding whether the 429 carries a delay.
        val retryBody = http.body?.string()
        // A 429 with no body, or with no delay the tracker can parse, falls through to the
        // ApiException below with code 429.
        ApiBlockTracker.parseRetryAfter(retryBody ?: "")?.let {
            throw TemporaryBlockException(it.toInt())
        }
    }
    // Any non-2xx response, including an unparsed 429, becomes an ApiException carrying the status
    // code.
    if (!http.isSuccessful) throw ApiException(http.code, "GET $path -> ${http.code}")
    // A successful response is expected to have a body. A null body fails here rather than
    // decoding an empty string.
    val text = checkNotNull(http.body).string()
    json.decodeFromString(deserializer, text)
}
