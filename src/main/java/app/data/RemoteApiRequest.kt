/*
 * Wraps the app's remote HTTP API as one suspend method per endpoint. Each method builds an OkHttp
 * request, runs it synchronously on client.httpClient, and either decodes the reply into a model
 * with client.json or throws ApiException. Every method except getGenreIcons reads the base URL
 * from client.urlFailover at call time and joins a fixed path onto it through apiUrlBuilder. JSON
 * POSTs either go through executeAuthenticatedRequest and decodeJsonResponse or build the same
 * steps inline. Each response is closed by use before the method returns or throws.
 */
package app.data

import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * Holds no mutable state. client supplies the HTTP client, the JSON decoder, the failover base URL
 * and the error-message formatting. token is sent as a Bearer header only by deleteAccount,
 * getAccountProfiles, getAccountReports and getEntitlement.
 */
internal class RemoteApiRequest(
    private val client: ApiClient,
    private val token: String,
) {
    suspend fun deleteData(installId: String) {
        // Reading the base URL fresh on every call means a switch made by urlFailover between two
        // calls affects the next request.
        val base = client.urlFailover.getCurrentBaseUrl()
        val urlBuilder = apiUrlBuilder(base, "api/installs")
        urlBuilder.addPathSegment(installId)
        urlBuilder.addPathSegment("data")

        val builder = Request.Builder()
        builder.url(urlBuilder.build())
        builder.delete()

        // with(client) makes the client the receiver in scope, so its addAuthHeader can be called
        // on this builder.
        with(client) { builder.addAuthHeader() }

        // No body is read here. Any status outside 200..299 throws ApiException with a fixed
        // message carrying only the code, such as "DELETE data -> 404".
        client.httpClient.newCall(builder.build()).execute().use { resp ->
            if (!resp.isSuccessful) throw ApiException(resp.code, "DELETE data -> ${resp.code}")
        }
    }

    /**
     * Unlike the other deletes, this sets the Authorization header from the constructor token
     * rather than from the client's addAuthHeader, and the URL carries no id segment.
     */
    suspend fun deleteAccount() {
        val base = client.urlFailover.getCurrentBaseUrl()
        val builder = Request.Builder()
        builder.url(apiUrlBuilder(base, "api/me").build())
        builder.delete()
        builder.header("Authorization", "Bearer $token")

        client.httpClient.newCall(builder.build()).execute().use { resp ->
            if (!resp.isSuccessful) throw ApiException(resp.code, "DELETE account -> ${resp.code}")
        }
    }

    suspend fun deleteProfile(installId: String) {
        val base = client.urlFailover.getCurrentBaseUrl()
        val urlBuilder = apiUrlBuilder(base, "api/profiles")
        // Gives api/profiles/{installId}, encoded the same way as in deleteData.
        urlBuilder.addPathSegment(installId)

        val builder = Request.Builder()
        builder.url(urlBuilder.build())
        builder.delete()

        with(client) { builder.addAuthHeader() }

        client.httpClient.newCall(builder.build()).execute().use { resp ->
            if (!resp.isSuccessful) throw ApiException(resp.code, "DELETE profile -> ${resp.code}")
        }
    }

    /**
     * The body is read before the status check, so client.errorMessage can build the error text
     * from the server's reply; a missing body becomes an empty string. On success the same text is
     * decoded as ProfileModel. A malformed payload throws from the decoder after use has closed
     * the response.
     */
    suspend fun createProfile(body: String): ProfileModel {
        val base = client.urlFailover.getCurrentBaseUrl()
        val builder = Request.Builder()
        builder.url(apiUrlBuilder(base, "api/profiles").build())
        builder.post(body.toRequestBody("application/json".toMediaType()))
        with(client) { builder.addAuthHeader() }

        val c = client.httpClient.newCall(builder.build())
        val resp = c.execute()
        return resp.use { r ->
            val raw = r.body?.string().orEmpty()
            if (!r.isSuccessful) throw ApiException(r.code, client.errorMessage(r.code, raw))
            client.json.decodeFromString(ProfileModel.serializer(), raw)
        }
    }

    /**
     * Follows the same steps as createProfile, inlined rather than routed through
     * executeAuthenticatedRequest and decodeJsonResponse.
     */
    suspend fun addParentChannel(body: String): ParentChannelAddResponse {
        val base = client.urlFailover.getCurrentBaseUrl()
        val builder = Request.Builder()
        builder.url(apiUrlBuilder(base, "api/youtube/parent-channels").build())
        builder.post(body.toRequestBody("application/json".toMediaType()))
        with(client) { builder.addAuthHeader() }

        val c = client.httpClient.newCall(builder.build())
        val resp = c.execute()
        return resp.use { r ->
            val raw = r.body?.string().orEmpty()
            if (!r.isSuccessful) throw ApiException(r.code, client.errorMessage(r.code, raw))
            client.json.decodeFromString(ParentChannelAddResponse.serializer(), raw)
        }
    }

    suspend fun getBlockedShows(body: String): BlockedShowResponse {
        val base = client.urlFailover.getCurrentBaseUrl()
        val builder = Request.Builder()
        // Despite the get prefix, this is a POST, because the query travels in the JSON body.
        builder.url(apiUrlBuilder(base, "api/youtube/blocked-shows").build())
        builder.post(body.toRequestBody("application/json".toMediaType()))
        with(client) { builder.addAuthHeader() }

        val c = client.httpClient.newCall(builder.build())
        val resp = c.execute()
        return resp.use { r ->
            val raw = r.body?.string().orEmpty()
            if (!r.isSuccessful) throw ApiException(r.code, client.errorMessage(r.code, raw))
            client.json.decodeFromString(BlockedShowResponse.serializer(), raw)
        }
    }

    suspend fun getBlockedVideos(body: String): BlockedVideoResponse {
        val base = client.urlFailover.getCurrentBaseUrl()
        val builder = Request.Builder()
        // Mirrors getBlockedShows with the blocked-videos path and result type.
        builder.url(apiUrlBuilder(base, "api/youtube/blocked-videos").build())
        builder.post(body.toRequestBody("application/json".toMediaType()))
        with(client) { builder.addAuthHeader() }

        val c = client.httpClient.newCall(builder.build())
        val resp = c.execute()
        return resp.use { r ->
            val raw = r.body?.string().orEmpty()
            if (!r.isSuccessful) throw ApiException(r.code, client.errorMessage(r.code, raw))
            client.json.decodeFromString(BlockedVideoResponse.serializer(), raw)
        }
    }

    // Requests an absolute URL instead of a path below the API base URL.
    suspend fun getGenreIcons(url: String): GenreIconPack {
        val builder = Request.Builder()
        // The string is used as-is, and OkHttp's url(String) rejects a value that is not an http
        // or https URL. No method is set, so the request is a GET.
        builder.url(url)
        with(client) { builder.addAuthHeader() }
        val c = client.httpClient.newCall(builder.build())
        val resp = c.execute()
        return resp.use { r ->
            if (!r.isSuccessful) throw ApiException(r.code, "GET $url -> ${r.code}")
            val raw = r.body!!.string()
            client.json.decodeFromString(GenreIconPack.serializer(), raw)
        }
    }

    suspend fun startTvSession(body: String): TvSession {
        val base = client.urlFailover.getCurrentBaseUrl()
        val response = executeAuthenticatedRequest(
            requestPath = "api/tvlink/session",
            basePath = base,
            body = body,
        )

        // decodeJsonResponse closes the response, throws ApiException on a non-2xx status and
        // passes the raw text to this lambda only on success.
        return decodeJsonResponse(response) { client.json.decodeFromString(TvSession.serializer(), it) }
    }

    suspend fun startAnalyticsSession(body: String): TvTelemetryConfiguration {
        val base = client.urlFailover.getCurrentBaseUrl()
        val response = executeAuthenticatedRequest(
            requestPath = "analytics/tv/session",
            basePath = base,
            body = body,
        )

        return decodeJsonResponse(response) { client.json.decodeFromString(TvTelemetryConfiguration.serializer(), it) }
    }

    suspend fun getAccountProfiles(): AccountProfilesResponse {
        val base = client.urlFailover.getCurrentBaseUrl()

        val url = apiUrlBuilder(base, "api/me/profiles").build()
        val headers = Headers.Builder()
        headers.add("Authorization", "Bearer $token")
        // headers() replaces every header on the builder, so Authorization is the only one set
        // explicitly.
        val request = Request.Builder().url(url).headers(headers.build()).get().build()

        client.httpClient.newCall(request).execute().use { r ->
            if (!r.isSuccessful) {
                throw ApiException(r.code, "GET account profiles -> ${r.code}")
            }
            val raw = r.body!!.string()
            return client.json.decodeFromString(
                AccountProfilesResponse.serializer(),
                raw,
            )
        }
    }

    suspend fun getAccountReports(): AccountWeeklyReportsResponse {
        val base = client.urlFailover.getCurrentBaseUrl()
        val urlBuilder = apiUrlBuilder(base, "api/me/reports")
        urlBuilder.addQueryParameter("limit", "52")
        val url = urlBuilder.build()
        val headers = Headers.Builder()
        headers.add("Authorization", "Bearer $token")
        val request = Request.Builder().url(url).headers(headers.build()).get().build()

        client.httpClient.newCall(request).execute().use { r ->
            if (!r.isSuccessful) {
                // Like getAccountProfiles, the failure message is fixed text plus the code.
                throw ApiException(r.code, "GET account reports -> ${r.code}")
            }
            val raw = r.body!!.string()
            return client.json.decodeFromString(
                AccountWeeklyReportsResponse.serializer(),
                raw,
            )
        }
    }

    suspend fun pairTv(body: String): TvPair {
        val base = client.urlFailover.getCurrentBaseUrl()
        val response = executeAuthenticatedRequest(
            requestPath = "api/tvlink/pair",
            basePath = base,
            body = body,
        )

        // Decodes the pairing result as TvPair through the shared helper.
        return decodeJsonResponse(response) { client.json.decodeFromString(TvPair.serializer(), it) }
    }

    suspend fun signUpWithEmail(body: String): AuthTokenResponse {
        val base = client.urlFailover.getCurrentBaseUrl()
        // Sign-up, login, refresh and reset calls all go through executeAuthenticatedRequest, so
        // they carry whatever addAuthHeader adds even before any sign-in.
        val response = executeAuthenticatedRequest(
            requestPath = "api/auth/email/signup",
            basePath = base,
            body = body,
        )

        return decodeJsonResponse(response) { client.json.decodeFromString(AuthTokenResponse.serializer(), it) }
    }

    suspend fun confirmPasswordReset(body: String): AuthTokenResponse {
        val base = client.urlFailover.getCurrentBaseUrl()
        val response = executeAuthenticatedRequest(
            requestPath = "api/auth/email/password-reset/confirm",
            basePath = base,
            body = body,
        )

        return decodeJsonResponse(response) { client.json.decodeFromString(AuthTokenResponse.serializer(), it) }
    }

    suspend fun getEntitlement(): EntitlementResponse {
        val base = client.urlFailover.getCurrentBaseUrl()

        val url = apiUrlBuilder(base, "api/me/entitlement").build()
        val headers = Headers.Builder()
        headers.add("Authorization", "Bearer $token")
        val request = Request.Builder().url(url).headers(headers.build()).get().build()

        // Same GET pattern as getAccountProfiles, using the constructor token.
        client.httpClient.newCall(request).execute().use { r ->
            if (!r.isSuccessful) {
                throw ApiException(r.code, "GET entitlement -> ${r.code}")
            }
            val raw = r.body!!.string()
            return client.json.decodeFromString(
                EntitlementResponse.serializer(),
                raw,
            )
        }
    }

    suspend fun loginWithEmail(body: String): AuthTokenResponse {
        val base = client.urlFailover.getCurrentBaseUrl()
        val response = executeAuthenticatedRequest(
            requestPath = "api/auth/email/login",
            basePath = base,
            body = body,
        )

        return decodeJsonResponse(response) { client.json.decodeFromString(AuthTokenResponse.serializer(), it) }
    }

    suspend fun refreshAuth(body: String): AuthTokenResponse {
        val base = client.urlFailover.getCurrentBaseUrl()
        val response = executeAuthenticatedRequest(
            requestPath = "api/auth/refresh",
            basePath = base,
            body = body,
        )

        return decodeJsonResponse(response) { client.json.decodeFromString(AuthTokenResponse.serializer(), it) }
    }

    suspend fun requestPasswordReset(body: String): EmailAuthAction {
        val base = client.urlFailover.getCurrentBaseUrl()
        val response = executeAuthenticatedRequest(
            requestPath = "api/auth/email/password-reset/request",
            basePath = base,
            body = body,
        )

        // A reset request answers with an EmailAuthAction, not a token pair.
        return decodeJsonResponse(response) { client.json.decodeFromString(EmailAuthAction.serializer(), it) }
    }

    suspend fun sendEmailVerification(body: String): EmailAuthAction {
        val base = client.urlFailover.getCurrentBaseUrl()
        val response = executeAuthenticatedRequest(
            requestPath = "api/auth/email/verification/send",
            basePath = base,
            body = body,
        )

        return decodeJsonResponse(response) { client.json.decodeFromString(EmailAuthAction.serializer(), it) }
    }

    suspend fun verifyEmail(body: String): AuthTokenResponse {
        val base = client.urlFailover.getCurrentBaseUrl()
        val response = executeAuthenticatedRequest(
            requestPath = "api/auth/email/verify",
            basePath = base,
            body = body,
        )

        // Verification answers with a token pair, unlike sendEmailVerification.
        return decodeJsonResponse(response) { client.json.decodeFromString(AuthTokenResponse.serializer(), it) }
    }

    /** Sets the signed-in account's own password (`api/me/password`); the answer is its new token pair. */
    suspend fun setAccountPassword(body: String): AuthTokenResponse {
        val base = client.urlFailover.getCurrentBaseUrl()
        val response = executeAuthenticatedRequest(requestPath = "api/me/password", basePath = base, body = body)
        return decodeJsonResponse(response) { client.json.decodeFromString(AuthTokenResponse.serializer(), it) }
    }

    suspend fun signInWithGoogle(body: String): AuthTokenResponse {
        val base = client.urlFailover.getCurrentBaseUrl()
        val response = executeAuthenticatedRequest(
            requestPath = "api/auth/google",
            basePath = base,
            body = body,
        )

        return decodeJsonResponse(response) { client.json.decodeFromString(AuthTokenResponse.serializer(), it) }
    }

    /**
     * Being inline lets the decode lambda run in the caller's context without allocating, and use
     * closes the response whether decode returns or throws.
     */
    private suspend inline fun <T> decodeJsonResponse(response: Response, decode: (String) -> T): T {
        response.use { r ->
            val raw = r.body?.string().orEmpty()
            if (!r.isSuccessful) throw ApiException(r.code, client.errorMessage(r.code, raw))
            // This return leaves decodeJsonResponse from inside use, which is allowed because use
            // is inline; the response is closed first.
            return decode(raw)
        }
    }

    // Sends the body as application/json in a POST request with the client's auth header.
    private fun executeAuthenticatedRequest(basePath: String, requestPath: String, body: String): Response {
        val builder = Request.Builder()
        builder.url(apiUrlBuilder(basePath, requestPath).build())
        builder.post(body.toRequestBody("application/json".toMediaType()))
        with(client) { builder.addAuthHeader() }

        // Returns an open response that the caller must close; every caller here hands it straight
        // to decodeJsonResponse. Network failures surface as exceptions from execute.
        return client.httpClient.newCall(builder.build()).execute()
    }

    // Parses the base URL and appends the given path segments.
    private fun apiUrlBuilder(base: String, path: String): HttpUrl.Builder {
        // toHttpUrl throws IllegalArgumentException when base is not a valid http or https URL.
        val parser = base.toHttpUrl()
        val builder = parser.newBuilder()
        builder.addPathSegments(path)
        return builder
    }
}
