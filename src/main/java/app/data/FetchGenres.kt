package app.data

import java.io.IOException
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import okhttp3.Response

/**
 * Fetches the topic tree from `GET api/youtube/genres2`.
 *
 * The query carries the language selectors added by [ApiClient.putLanguages]
 * plus the profile filters, and the request is signed with an
 * `Authorization` header when one is available.
 *
 * Throws [RateLimitException] while the path is blocked or on HTTP 429 with a
 * parsed retry delay; [ApiException] for other non-2xx responses. On an I/O
 * failure the request is retried once against the next server base.
 */
suspend fun fetchGenres(
    client: ApiClient,
    streamLanguages: List<String>,
    topicLanguageCode: String,
    installId: String,
    region: String?,
    kidDateOfBirth: String?,
    maxHarmScore: Double,
    minDurationSeconds: Int,
    allowSpooky: Boolean,
    includeIconData: Boolean,
): TopicsResponse {
    // The same string is the URL path, the rate-limit lookup key and the input to the
    // Authorization signature, so changing it changes all three.
    val path = "api/youtube/genres2"

    // Only paths listed in allowedVideoPaths honour an active block; any other path skips the
    // check and goes straight to the network.
    if (path in ApiBlockTracker.allowedVideoPaths) {
        val waitSec = ApiBlockTracker.remainingBlockSeconds()
        if (waitSec > 0) throw TemporaryBlockException(waitSec)
    }

    val servers = client.urlFailover
    var currentBase = servers.getCurrentBaseUrl()

    // The URL and signature are rebuilt per base, so a retry against another server carries the
    // same query and a fresh header.
    suspend fun executeWith(base: String): TopicsResponse {
        val urlBuilder = base.toHttpUrl().newBuilder()
        urlBuilder.addPathSegments(path)
        with(client) { urlBuilder.putLanguages(streamLanguages) }
        urlBuilder.addQueryParameter("topicLanguageCode", topicLanguageCode)
        urlBuilder.addQueryParameter("installId", installId)
        if (region != null) {
            urlBuilder.addQueryParameter("region", region)
        }
        // Unlike region, this is added even when null, which okhttp writes as a bare
        // "kidDateOfBirth" with no value.
        urlBuilder.addQueryParameter("kidDateOfBirth", kidDateOfBirth)
        urlBuilder.addQueryParameter("maxHarmScore", maxHarmScore.toString())
        urlBuilder.addQueryParameter("minDurationSeconds", minDurationSeconds.toString())
        if (allowSpooky) {
            urlBuilder.addQueryParameter("allowSpooky", "true")
        }
        if (includeIconData) {
            urlBuilder.addQueryParameter("includeIconData", "true")
        }
        urlBuilder.addQueryParameter("sort", "entertaining")
        urlBuilder.addQueryParameter("excludeLiveVideos", "true")
        val url = urlBuilder.build()

        val authorization = AuthorizationHeaders.buildAuthorizationHeader(path, null, client.authToken)
        val req = Request.Builder()
            .url(url)
            .get()
            .apply { if (authorization != null) header("Authorization", authorization) }
            .build()
        val resp: Response = client.executeRequest(client.httpClient.newCall(req))

        resp.use {
            // A 429 whose body yields no retry delay falls through and is reported as an
            // ApiException like any other non-2xx.
            if (resp.code == 429) {
                val body = resp.body?.string().orEmpty()
                val waitSec = ApiBlockTracker.parseRetryAfter(body)
                if (waitSec != null) {
                    throw TemporaryBlockException(waitSec)
                }
            }
            if (!resp.isSuccessful) {
                throw ApiException(resp.code, "GET $path -> ${resp.code}")
            }
            val raw = resp.body!!.string()
            return client.json.decodeFromString(TopicsResponse.serializer(), raw)
        }
    }

    return try {
        executeWith(currentBase)
    } catch (e: ApiException) {
        throw e
    } catch (e: IOException) {
        // Only one fallback is tried; an I/O failure on the alternate base propagates to the
        // caller.
        val alt = servers.nextBaseUrl(currentBase)
        if (alt == null) throw e
        currentBase = alt
        executeWith(currentBase)
    }
}
