/*
 * Fetches one genre cluster's allowed videos and decodes them into AllowedVideosResponse. fetch
 * checks the shared ApiBlockTracker, then runs fetchFrom on the current base URL from
 * service.urlFailover. On an I/O failure it runs fetchFrom once more on the next URL. fetchFrom
 * builds the query from the constructor values and turns 429 and other failures into exceptions.
 */
package app.data

import java.io.IOException
import kotlinx.serialization.decodeFromString
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request

internal class GenreVideosFetch(
    private val service: ApiClient,
    private val clusterLabel: String,
    private val authService: ApiClient,
    private val filters: List<String>,
    private val installId: String,
    private val region: String?,
    private val kidDateOfBirth: String?,
    private val maxHarmScore: Double,
    private val minDurationSeconds: Int,
    private val allowSpooky: Boolean,
) {
    /**
     * Fetches the videos of a genre cluster. Fails fast while a
     * rate-limit block is active, and retries once against the next
     * base URL when the first request fails with an I/O error.
     */
    suspend fun fetch(): AllowedVideosResponse {
        val pathKey = "api/youtube/genres2/videos"
        // The block check applies only when this path is listed in
        // ApiBlockTracker.allowedVideoPaths, and a remaining time of zero lets the call through.
        if (pathKey in ApiBlockTracker.allowedVideoPaths) {
            val remaining = ApiBlockTracker.remainingBlockSeconds()
            if (remaining > 0) throw TemporaryBlockException(remaining)
        }

        val primary = service.urlFailover.getCurrentBaseUrl()
        return try {
            fetchFrom(primary)
        } catch (e: ApiException) {
            throw e
        } catch (e: IOException) {
            // With no further base URL the original I/O error is rethrown. The fallback attempt is
            // not caught, so there is at most one retry.
            val fallback = service.urlFailover.nextBaseUrl(primary) ?: throw e
            fetchFrom(fallback)
        }
    }

    private suspend fun fetchFrom(baseUrl: String): AllowedVideosResponse {
        val httpUrl = baseUrl.toHttpUrl().newBuilder().apply {
            addPathSegments("api/youtube/genres2/videos")
            addQueryParameter("clusterLabel", clusterLabel)
            authService.apply { putLanguages(filters) }
            addQueryParameter("installId", installId)
            region?.let { addQueryParameter("region", it) }
            authService.apply { putAppLanguage() }
            // A null date of birth still adds the parameter name without a value, unlike region,
            // which is left out entirely.
            addQueryParameter("kidDateOfBirth", kidDateOfBirth)
            addQueryParameter("maxHarmScore", maxHarmScore.toString())
            addQueryParameter("minDurationSeconds", minDurationSeconds.toString())
            // Only sent when enabled; allowSpooky=false is never sent explicitly.
            if (allowSpooky) {
                addQueryParameter("allowSpooky", "true")
            }
        }.build()

        val request = Request.Builder().apply {
            method("GET", null)
            url(httpUrl)
            AuthorizationHeaders.buildAuthorizationHeader(path = "api/youtube/genres2/videos", jwt = null, staticToken = service.authToken)?.let { header("Authorization", it) }
        }.build()

        val response = service.executeRequest(service.httpClient.newCall(request))
        response.use { resp ->
            if (resp.code == 429) {
                val body = resp.body?.string()
                val retryAfter = ApiBlockTracker.parseRetryAfter(body ?: "")
                if (retryAfter != null) throw TemporaryBlockException(retryAfter)
            }
            if (!resp.isSuccessful) throw ApiException(resp.code, "GET ${"api/youtube/genres2/videos"} -> ${resp.code}")
            return service.json.decodeFromString<AllowedVideosResponse>(resp.body!!.string())
        }
    }
}
