/*
 * Fetches the list of allowed videos from the server with a GET request whose query parameters are
 * built from the caller's filters, language settings and optional randomization. Before any
 * request is made, a temporary block recorded for this path aborts the call. The request runs
 * against the current base URL first. Only an IOException moves it to the next base URL, for one
 * retry. Responses are parsed in one place, which turns 429 and other non-success codes into
 * exceptions and decodes successful bodies as AllowedVideosResponse.
 */
package app.data

import java.io.IOException
import okhttp3.Call
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import okhttp3.Response

internal suspend fun fetchAllowedVideos(
    client: ApiClient,
    config: ApiClient,
    languages: List<String>,
    installId: String?,
    region: String?,
    kidDateOfBirth: String?,
    maxHarmScore: Double,
    minDurationSeconds: Int,
    allowSpooky: Boolean,
    excludeVideoIds: List<String>,
    includeTodaySection: Boolean,
    includeNewSection: Boolean,
    randomizationSeed: String?,
    randomizationStrength: Double?,
): AllowedVideosResponse {
    val path = "api/youtube/allowed-videos"

    // Check if path is blocked by temporary block
    if (ApiBlockTracker.allowedVideoPaths.contains(path)) {
        // The block only applies while the remaining time is positive, so a listed path with zero
        // or negative seconds left goes on to a normal request.
        val remaining = ApiBlockTracker.remainingBlockSeconds()
        if (remaining > 0) {
            throw TemporaryBlockException(remaining)
        }
    }

    // This is a local builder so that the same query and authorization can be rebuilt against a
    // second base URL during failover.
    fun buildRequest(baseUrl: String): Request {
        val url = baseUrl
            .toHttpUrl()
            .newBuilder()
            .addPathSegments(path)
            .apply {
                with(config) { putLanguages(languages) }
                // OkHttp accepts a null value here and adds the parameter name without a value,
                // unlike region, which is left out when null.
                addQueryParameter("installId", installId)
                if (region != null) {
                    addQueryParameter("region", region)
                }
                with(config) { putAppLanguage() }
                addQueryParameter("kidDateOfBirth", kidDateOfBirth)
                addQueryParameter("maxHarmScore", maxHarmScore.toString())
                addQueryParameter("minDurationSeconds", minDurationSeconds.toString())
                if (allowSpooky) addQueryParameter("allowSpooky", "true")
                // Exclude live videos
                addQueryParameter("excludeLiveVideos", "true")
                // Filter out the given video ids
                if (excludeVideoIds.isNotEmpty()) {
                    // Ids are sent comma-joined, so ["a", "b"] becomes excludeVideoIds=a,b.
                    addQueryParameter("excludeVideoIds", excludeVideoIds.joinToString(","))
                }
                // Request Today/New sections
                if (includeTodaySection) {
                    addQueryParameter("includeTodaySection", "true")
                }
                if (includeNewSection) {
                    addQueryParameter("includeNewSection", "true")
                }
                addQueryParameter("limit", 20.toString())
                // Optional randomization of the result order
                if (randomizationSeed != null) {
                    addQueryParameter("randomizationSeed", randomizationSeed)
                }
                if (randomizationStrength != null) {
                    addQueryParameter("randomizationStrength", randomizationStrength.toString())
                }
                with(config) { putWindDown() }
            }.build()

        return Request.Builder()
            .url(url)
            .get()
            .apply {
                // The Authorization header is set only when a non-null value comes back.
                AuthorizationHeaders.buildAuthorizationHeader(path, null, client.authToken)?.let { header("Authorization", it) }
            }
            .build()
    }

    fun buildCall(request: Request): Call =
        client.httpClient.newCall(request)

    fun parse(response: Response): AllowedVideosResponse =
        response.use {
            if (it.code == 429) {
                // This throws only when a retry-after can be parsed from the body. Otherwise the
                // 429 falls through to the generic ApiException below.
                ApiBlockTracker.parseRetryAfter(it.body?.string().orEmpty())?.let { remaining ->
                    throw TemporaryBlockException(remaining)
                }
            }
            if (!it.isSuccessful) {
                throw ApiException(it.code, "GET $path -> ${it.code}")
            }
            client.json.decodeFromString(AllowedVideosResponse.serializer(), it.body!!.string())
        }

    val base1 = client.urlFailover.getCurrentBaseUrl()
    return try {
        val response = client.executeRequest(buildCall(buildRequest(base1)))
        parse(response)
    } catch (e: ApiException) {
        // Server errors are rethrown; other I/O failures retry on the next base URL
        throw e
    } catch (e: IOException) {
        // Failover happens at most once. If there is no next base URL, the original IOException
        // propagates, and a failure on base2 propagates without another retry.
        val base2 = client.urlFailover.nextBaseUrl(base1) ?: throw e
        val response = client.executeRequest(buildCall(buildRequest(base2)))
        parse(response)
    }
}
