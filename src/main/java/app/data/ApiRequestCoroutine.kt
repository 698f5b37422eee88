/*
 * Runs one of four GET calls to a backend API, chosen by an integer index, and returns the decoded
 * JSON body. Each private method takes the same path. It checks a shared block window in
 * ApiBlockTracker, builds the URL on the base URL the failover reports as current, and sends it
 * through the ApiClient's HTTP client. A 429 with a parseable wait becomes
 * TemporaryBlockException, and any other non-2xx status becomes ApiException. An IOException
 * triggers a single retry on the next base URL.
 */
package app.data

import kotlinx.coroutines.CoroutineScope
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * Acts as a suspend function value that callers can invoke directly. installId and extraParam go
 * into different query parameters in each case, so what they carry depends on caseIndex.
 */
internal class ApiRequestCoroutine(
    private val caseIndex: Int,
    private val installId: String?,
    private val extraParam: String?,
    private val service: ApiClient,
) : suspend (CoroutineScope) -> Any {

    /**
     * 0 runs the activity summary, 1 the app version and 2 the founding status. Every other value,
     * negatives included, falls through to the parent channel search. The return type is Any, so
     * callers must cast to the matching response class.
     */
    override suspend fun invoke(scope: CoroutineScope): Any = when (caseIndex) {
        0 -> `fetchActivitySummary`()
        1 -> `fetchAppVersion`()
        2 -> `fetchFoundingStatus`()
        else -> `searchParentChannels`()
    }

    /**
     * The token and failover are read from service once, so both attempts share the same token.
     * The fallback is also chosen relative to the URL that was actually tried first.
     */
    private suspend fun `fetchAppVersion`(): AppConfigResponse {
        val path = "api/app-version"
        val authToken = service.authToken
        val urlFailover = service.urlFailover
        // The wait check applies only when this path is listed in allowedVideoPaths. If a window
        // remains, for example 12 seconds, TemporaryBlockException(12) is thrown before any
        // request is built or sent.
        if (ApiBlockTracker.allowedVideoPaths.contains(path)) {
            val wait = ApiBlockTracker.remainingBlockSeconds()
            if (wait > 0) {
                throw TemporaryBlockException(wait)
            }
        }
        val baseUrl = urlFailover.getCurrentBaseUrl()

        // Builds the whole request for a given base URL, so the same parameters and header can be
        // replayed on the fallback host. addPathSegments splits the path on slashes and appends
        // the segments after any path the base URL already has.
        fun buildRequest(urlStr: String): Request {
            val httpUrl = urlStr.toHttpUrl().newBuilder().apply {
                addPathSegments(path)
                // Here a null installId or extraParam simply leaves that parameter out, while
                // platform and version are always sent with fixed values.
                installId?.let { addQueryParameter("installer", it) }
                extraParam?.let { addQueryParameter("signer", it) }
                addQueryParameter("platform", "android")
                addQueryParameter("version", "1.0.43")
            }.build()
            return Request.Builder().url(httpUrl).apply {
                // The Authorization header is set only when buildAuthorizationHeader returns a
                // non-null value; otherwise the request goes out without one.
                AuthorizationHeaders.buildAuthorizationHeader(path, null, authToken)?.let { header("Authorization", it) }
            }.build()
        }

        // use closes the response on every exit, including the thrown exceptions. On a 429 the
        // body is read once and handed to parseRetryAfter. If that yields, say, 30,
        // TemporaryBlockException(30) is thrown; if it yields null, the 429 falls through to the
        // generic ApiException.
        fun parse(response: Response): AppConfigResponse = response.use {
            val body = it.body
            // A 429 body may carry the number of seconds to wait before retrying.
            if (it.code == 429) {
                val retryAfter = ApiBlockTracker.parseRetryAfter(body?.string() ?: "")
                if (retryAfter != null) {
                    throw TemporaryBlockException(retryAfter.toInt())
                }
            }
            if (!it.isSuccessful) {
                throw ApiException(it.code, "GET $path -> ${it.code}")
            }
            service.json.decodeFromString(AppConfigResponse.serializer(), body!!.string())
        }

        return try {
            parse(service.executeRequest(service.httpClient.newCall(buildRequest(baseUrl))))
        } catch (e: ApiException) {
            throw e
        } catch (e: IOException) {
            // On a network failure, retry once against the next base URL.
            val fallbackUrl = urlFailover.nextBaseUrl(baseUrl) ?: throw e
            // The fallback is attempted once, and only when nextBaseUrl returns a URL; otherwise
            // the original IOException is rethrown. Any exception from this second attempt
            // propagates to the caller.
            parse(service.executeRequest(service.httpClient.newCall(buildRequest(fallbackUrl))))
        }
    }

    /**
     * Same check, build, parse and failover flow as fetchAppVersion, against the founding status
     * path and decoding FoundingStatusResponse.
     */
    private suspend fun `fetchFoundingStatus`(): FoundingStatusResponse {
        val path = "api/founding-status"
        val authToken = service.authToken
        val urlFailover = service.urlFailover
        if (ApiBlockTracker.allowedVideoPaths.contains(path)) {
            val wait = ApiBlockTracker.remainingBlockSeconds()
            if (wait > 0) {
                throw TemporaryBlockException(wait)
            }
        }
        val baseUrl = urlFailover.getCurrentBaseUrl()

        fun buildRequest(urlStr: String): Request {
            val httpUrl = urlStr.toHttpUrl().newBuilder().apply {
                addPathSegments(path)
                // Unlike the app version request, both values are added unconditionally. OkHttp
                // writes a null value as a bare parameter name with no equals sign.
                addQueryParameter("installId", installId)
                addQueryParameter("profileInstallId", extraParam)
            }.build()
            return Request.Builder().url(httpUrl).apply {
                AuthorizationHeaders.buildAuthorizationHeader(path, null, authToken)?.let { header("Authorization", it) }
            }.build()
        }

        fun parse(response: Response): FoundingStatusResponse = response.use {
            val body = it.body
            // A 429 body may carry the number of seconds to wait before retrying.
            if (it.code == 429) {
                val retryAfter = ApiBlockTracker.parseRetryAfter(body?.string() ?: "")
                if (retryAfter != null) {
                    throw TemporaryBlockException(retryAfter.toInt())
                }
            }
            if (!it.isSuccessful) {
                throw ApiException(it.code, "GET $path -> ${it.code}")
            }
            service.json.decodeFromString(FoundingStatusResponse.serializer(), body!!.string())
        }

        return try {
            parse(service.executeRequest(service.httpClient.newCall(buildRequest(baseUrl))))
        } catch (e: ApiException) {
            throw e
        } catch (e: IOException) {
            // On a network failure, retry once against the next base URL.
            val fallbackUrl = urlFailover.nextBaseUrl(baseUrl) ?: throw e
            parse(service.executeRequest(service.httpClient.newCall(buildRequest(fallbackUrl))))
        }
    }

    /**
     * Same flow against the activity summary path, with extraParam sent as the period parameter
     * and the body decoded into ActivitySummaryResponse.
     */
    private suspend fun `fetchActivitySummary`(): ActivitySummaryResponse {
        val path = "api/youtube/activity-summary"
        val authToken = service.authToken
        val urlFailover = service.urlFailover
        if (ApiBlockTracker.allowedVideoPaths.contains(path)) {
            val wait = ApiBlockTracker.remainingBlockSeconds()
            if (wait > 0) {
                throw TemporaryBlockException(wait)
            }
        }
        val baseUrl = urlFailover.getCurrentBaseUrl()

        fun buildRequest(urlStr: String): Request {
            val httpUrl = urlStr.toHttpUrl().newBuilder().apply {
                addPathSegments(path)
                addQueryParameter("installId", installId)
                addQueryParameter("period", extraParam)
            }.build()
            return Request.Builder().url(httpUrl).apply {
                AuthorizationHeaders.buildAuthorizationHeader(path, null, authToken)?.let { header("Authorization", it) }
            }.build()
        }

        fun parse(response: Response): ActivitySummaryResponse = response.use {
            val body = it.body
            // A 429 body may carry the number of seconds to wait before retrying.
            if (it.code == 429) {
                val retryAfter = ApiBlockTracker.parseRetryAfter(body?.string() ?: "")
                if (retryAfter != null) {
                    throw TemporaryBlockException(retryAfter.toInt())
                }
            }
            if (!it.isSuccessful) {
                throw ApiException(it.code, "GET $path -> ${it.code}")
            }
            service.json.decodeFromString(ActivitySummaryResponse.serializer(), body!!.string())
        }

        return try {
            parse(service.executeRequest(service.httpClient.newCall(buildRequest(baseUrl))))
        } catch (e: ApiException) {
            throw e
        } catch (e: IOException) {
            // On a network failure, retry once against the next base URL.
            val fallbackUrl = urlFailover.nextBaseUrl(baseUrl) ?: throw e
            parse(service.executeRequest(service.httpClient.newCall(buildRequest(fallbackUrl))))
        }
    }

    /**
     * Same flow for the parent channel search. Here installId supplies the search text q,
     * extraParam is sent as installId, and refusals is always true.
     */
    private suspend fun `searchParentChannels`(): ParentChannelSearchResponse {
        val path = "api/youtube/parent-channels/search"
        val authToken = service.authToken
        val urlFailover = service.urlFailover
        if (ApiBlockTracker.allowedVideoPaths.contains(path)) {
            val wait = ApiBlockTracker.remainingBlockSeconds()
            if (wait > 0) {
                throw TemporaryBlockException(wait)
            }
        }
        val baseUrl = urlFailover.getCurrentBaseUrl()

        fun buildRequest(urlStr: String): Request {
            val httpUrl = urlStr.toHttpUrl().newBuilder().apply {
                addPathSegments(path)
                addQueryParameter("q", installId)
                addQueryParameter("installId", extraParam)
                addQueryParameter("refusals", "true")
            }.build()
            return Request.Builder().url(httpUrl).apply {
                AuthorizationHeaders.buildAuthorizationHeader(path, null, authToken)?.let { header("Authorization", it) }
            }.build()
        }

        fun parse(response: Response): ParentChannelSearchResponse = response.use {
            val body = it.body
            // A 429 body may carry the number of seconds to wait before retrying.
            if (it.code == 429) {
                val retryAfter = ApiBlockTracker.parseRetryAfter(body?.string() ?: "")
                if (retryAfter != null) {
                    throw TemporaryBlockException(retryAfter.toInt())
                }
            }
            if (!it.isSuccessful) {
                throw ApiException(it.code, "GET $path -> ${it.code}")
            }
            service.json.decodeFromString(ParentChannelSearchResponse.serializer(), body!!.string())
        }

        return try {
            parse(service.executeRequest(service.httpClient.newCall(buildRequest(baseUrl))))
        } catch (e: ApiException) {
            throw e
        } catch (e: IOException) {
            // On a network failure, retry once against the next base URL.
            val fallbackUrl = urlFailover.nextBaseUrl(baseUrl) ?: throw e
            // The fallback request carries the same query and header as the first, because
            // buildRequest varies only the base URL.
            parse(service.executeRequest(service.httpClient.newCall(buildRequest(fallbackUrl))))
        }
    }
}
