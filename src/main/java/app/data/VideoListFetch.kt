/*
 * Fetches filtered video lists from a backend over HTTP on the IO dispatcher. Each public function
 * first checks the shared block tracker, then builds its query parameters as a lambda and passes
 * it to requestVideos with the current base URL. If an I/O failure occurs, the same lambda is
 * replayed once against the next base URL. requestVideos builds the URL and authorization header
 * and runs the call. It raises TemporaryBlockException on a 429 with a parseable retry delay and
 * ApiException on other failures, and otherwise decodes the JSON body.
 */
package app.data

import java.io.IOException
import java.time.LocalDate
import java.time.ZoneOffset
import kotlin.io.use
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request

/**
 * ctx supplies the putLanguages, putAppLanguage and putWindDown builder helpers through with(ctx);
 * the receiver supplies urlFailover and the request machinery.
 */
suspend fun ApiClient.fetchAllowedVideos(
    ctx: ApiClient,
    selectedLanguages: List<String>,
    installId: String,
    region: String?,
    kidDateOfBirth: String?,
    clusterLabel: String?,
    maxHarmScore: Double,
    minDurationSeconds: Int,
    allowSpooky: Boolean,
    excludeVideoIds: List<String>,
    watchingVideoId: String,
): app.data.AllowedVideosResponse = withContext(Dispatchers.IO) {
    val path = "api/youtube/allowed-videos"
    // Fails before any network call when this path is tracked and blocking time remains; a
    // remaining value of zero or less lets the request go ahead.
    if (path in ApiBlockTracker.allowedVideoPaths) ApiBlockTracker.remainingBlockSeconds().let { if (it > 0) throw TemporaryBlockException(it) }
    // The parameters are kept as a lambda rather than a built URL so that the identical set can be
    // applied to a second base URL on failover.
    val builder: HttpUrl.Builder.() -> Unit = {
        with(ctx) { putLanguages(selectedLanguages) }
        addQueryParameter("installId", installId)
        region?.let { addQueryParameter("region", it) }
        with(ctx) { putAppLanguage() }
        addQueryParameter("kidDateOfBirth", kidDateOfBirth)
        addQueryParameter("maxHarmScore", maxHarmScore.toString())
        addQueryParameter("minDurationSeconds", minDurationSeconds.toString())
        if (allowSpooky) addQueryParameter("allowSpooky", "true")
        addQueryParameter("excludeLiveVideos", "true")
        if (excludeVideoIds.isNotEmpty()) addQueryParameter("excludeVideoIds", excludeVideoIds.joinToString(","))
        clusterLabel?.let { addQueryParameter("clusterLabel", it) }
        addQueryParameter("randomizationSeed", "player-$watchingVideoId-${LocalDate.now(ZoneOffset.UTC)}")
        addQueryParameter("watchingVideoId", watchingVideoId)
        addQueryParameter("limit", 24.toString())
        with(ctx) { putWindDown() }
    }
    val base = urlFailover.getCurrentBaseUrl()
    // HTTP errors are passed on as they are; only I/O failures switch to the next base URL.
    try { requestVideos(base, path, builder) } catch (e: ApiException) { throw e } catch (e: IOException) {
        // A null next base URL rethrows the original I/O error, and an exception from the second
        // attempt propagates unchanged, so there is at most one retry.
        urlFailover.nextBaseUrl(base)?.let { requestVideos(it, path, builder) } ?: throw e
    }
}

/** Queries the search endpoint with the same filter parameters as [fetchAllowedVideos]. */
suspend fun ApiClient.searchVideos(
    searchQuery: String,
    ctx: ApiClient,
    selectedLanguages: List<String>,
    installId: String,
    region: String?,
    kidDateOfBirth: String?,
    maxHarmScore: Double,
    minDurationSeconds: Int,
    allowSpooky: Boolean,
    randomizationSeed: String?,
    randomizationStrength: Double?,
): app.data.AllowedVideosResponse = withContext(Dispatchers.IO) {
    val path = "api/youtube/search-videos"
    if (path in ApiBlockTracker.allowedVideoPaths) ApiBlockTracker.remainingBlockSeconds().let { if (it > 0) throw TemporaryBlockException(it) }
    // Unlike fetchAllowedVideos, the seed and strength are passed by the caller, and there is no
    // exclusion list, cluster label, limit or wind-down parameter.
    val builder: HttpUrl.Builder.() -> Unit = {
        addQueryParameter("q", searchQuery)
        with(ctx) { putLanguages(selectedLanguages) }
        addQueryParameter("installId", installId)
        region?.let { addQueryParameter("region", it) }
        with(ctx) { putAppLanguage() }
        addQueryParameter("kidDateOfBirth", kidDateOfBirth)
        addQueryParameter("maxHarmScore", maxHarmScore.toString())
        addQueryParameter("minDurationSeconds", minDurationSeconds.toString())
        if (allowSpooky) addQueryParameter("allowSpooky", "true")
        addQueryParameter("excludeLiveVideos", "true")
        addQueryParameter("includeSuggestions", "true")
        randomizationSeed?.let { addQueryParameter("randomizationSeed", it) }
        randomizationStrength?.let { addQueryParameter("randomizationStrength", it.toString()) }
    }
    val base = urlFailover.getCurrentBaseUrl()
    try { requestVideos(base, path, builder) } catch (e: ApiException) { throw e } catch (e: IOException) {
        urlFailover.nextBaseUrl(base)?.let { requestVideos(it, path, builder) } ?: throw e
    }
}

private suspend fun ApiClient.requestVideos(base: String, path: String, block: HttpUrl.Builder.() -> Unit): app.data.AllowedVideosResponse {
    val url = base.toHttpUrl().newBuilder().apply {
        // The path segments are appended after any path already in the base URL, and the caller's
        // parameters are added after that.
        addPathSegments(path)
        block()
    }.build()
    val req = Request.Builder().url(url).apply {
        // The Authorization header is set only when buildAuthorizationHeader returns a value.
        AuthorizationHeaders.buildAuthorizationHeader(path, null, authToken)?.let { header("Authorization", it) }
    }.build()
    val resp = executeRequest(httpClient.newCall(req))
    resp.use {
        if (it.code == 429) {
            // Reading the body here consumes it; a missing body is parsed as an empty string. If
            // no retry delay is parsed, control falls through to the ApiException below with code
            // 429.
            resp.body?.string().let { body -> ApiBlockTracker.parseRetryAfter(body ?: "") }.let { secs -> if (secs != null) throw TemporaryBlockException(secs.toInt()) }
        }
        if (!resp.isSuccessful) throw ApiException(resp.code, "GET $path -> ${resp.code}")
        // On success a body is required, and a null body throws here.
        return json.decodeFromString(app.data.AllowedVideosResponse.serializer(), resp.body!!.string())
    }
}
