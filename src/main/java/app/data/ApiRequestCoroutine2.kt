/*
 * Fetches two kinds of API data, genre video batches and search shortcuts, and decodes each JSON
 * reply with the client's json instance. Each call goes through fetch, which first checks the
 * shared ApiBlockTracker, then builds the request in send and checks the response in readResponse.
 * The base URL comes from service.urlFailover, and an I/O failure is retried once against the next
 * base URL. Status 429 with a parseable retry delay becomes a TemporaryBlockException, and any
 * other non-success status becomes an ApiException.
 */
package app.data

import app.network.query
import okhttp3.Headers.Companion.toHeaders
import okhttp3.HttpUrl.Builder as RequestBuilder
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * The constructor values are the query parameters that send adds to every request this instance
 * makes.
 */
class ApiRequestCoroutine2(
    private val service: ApiClient,
    private val requestBuilder: ApiClient,
    private val headers: List<String>,
    private val installId: String,
    private val region: String?,
    private val kidDateOfBirth: String,
    private val maxHarmScore: Double,
    private val minDurationSeconds: Int,
    private val allowSpooky: Boolean,
) {
    /**
     * Fetches a batch of up to 10 genre videos, excluding live videos.
     */
    suspend fun fetchGenreVideosBatch(): GenreVideosBatchResponse = fetch(
        "api/youtube/genres2/videos/batch",
        true,
        { b ->
            b.query("excludeLiveVideos", "true")
            // The extra query runs after the standard parameters, so these two are added last.
            b.query("limit", 10.toString())
        },
    ) {
        service.json.decodeFromString<GenreVideosBatchResponse>(it)
    }

    /**
     * This request gets no app-language parameter and no extra query.
     */
    suspend fun fetchSearchShortcuts(): SearchShortcutsResponse = fetch(
        "api/youtube/search-shortcuts",
        false,
        null,
    ) {
        service.json.decodeFromString<SearchShortcutsResponse>(it)
    }

    private suspend fun <T> fetch(
        path: String,
        withAppLanguage: Boolean,
        extraQuery: ((RequestBuilder) -> Unit)?,
        decode: (String) -> T,
    ): T {
        // Fail fast while a rate-limit block is active for this path.
        if (ApiBlockTracker.allowedVideoPaths.contains(path)) {
            // The block check applies only to paths listed in allowedVideoPaths, and any other
            // path skips straight to the request.
            val remainingBlockSeconds = ApiBlockTracker.remainingBlockSeconds()
            if (remainingBlockSeconds > 0) throw TemporaryBlockException(remainingBlockSeconds)
        }
        val baseUrl = service.urlFailover.getCurrentBaseUrl()
        return try {
            readResponse(send(baseUrl, path, withAppLanguage, extraQuery), path, decode)
        } catch (e: ApiException) {
            // This catch comes first, so an ApiException is rethrown as it is and never reaches
            // the IOException branch.
            throw e
        } catch (e: IOException) {
            // On an I/O failure, retry once against the next server, if there is one.
            val fallbackBaseUrl = service.urlFailover.nextBaseUrl(baseUrl) ?: throw e
            // If the fallback also fails, its exception is thrown and no third attempt is made.
            readResponse(send(fallbackBaseUrl, path, withAppLanguage, extraQuery), path, decode)
        }
    }

    private fun <T> readResponse(
        response: Response,
        path: String,
        decode: (String) -> T,
    ): T = response.use { resp ->
        val code = resp.code
        val body = resp.body
        // If a 429 body has no parseable retry delay, the code falls through and the non-success
        // check below throws an ApiException.
        if (code == 429) {
            val bodyStr = body?.string() ?: ""
            val retrySeconds = ApiBlockTracker.parseRetryAfter(bodyStr)
            if (retrySeconds != null) {
                throw TemporaryBlockException(retrySeconds.toInt())
            }
        }
        if (!resp.isSuccessful) {
            throw ApiException(resp.code, "GET $path -> ${resp.code}")
        }
        decode(body!!.string())
    }

    private suspend fun send(
        baseUrl: String,
        path: String,
        withAppLanguage: Boolean,
        extraQuery: ((RequestBuilder) -> Unit)?,
    ): Response {
        val url = baseUrl.toHttpUrl().newBuilder().let { b ->
            b.addPathSegments(path)
            // The language parameters come from the headers list, through an extension from
            // requestBuilder.
            with(requestBuilder) { b.putLanguages(headers) }
            b.query("installId", installId)
            region?.let { r -> b.query("region", r) }
            if (withAppLanguage) with(requestBuilder) { b.putAppLanguage() }
            b.query("kidDateOfBirth", kidDateOfBirth)
            b.query("maxHarmScore", maxHarmScore.toString())
            b.query("minDurationSeconds", minDurationSeconds.toString())
            // allowSpooky is sent only when it is true, and left out otherwise.
            if (allowSpooky) b.query("allowSpooky", "true")
            extraQuery?.invoke(b)
            b.build()
        }
        val req = Request.Builder().url(
            url = url).method(
            method = "GET", null).headers(
            headers = buildMap {
                // The Authorization header is added only when a value is built for this path.
                val authValue = AuthorizationHeaders.buildAuthorizationHeader(path, null, service.authToken)
                if (authValue != null) put("Authorization", authValue)
            }.toHeaders(),
        ).build()
        return service.executeRequest(service.httpClient.newCall(req))
    }
}
