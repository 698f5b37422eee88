package app.data

import app.bootstrap.z_2
import d5.w_2
import n.t_2
import uc.n_2
import uc.v_2

internal class RemoteApiRequest(
    private val client: ApiClient,
    private val token: String,
) {
    suspend fun deleteData(installId: String) {
        val base = client.baseUrlProvider.getActiveBaseUrl()
        // The install id and the fixed segment are appended in order, giving a path of the form
        // api/installs/{installId}/data below the base URL.
        val urlBuilder = apiUrlBuilder(base, "api/installs")
        urlBuilder.a(installId)
        urlBuilder.a("data")

        val builder = z_2(13)
        builder.e = urlBuilder.d()
        z_2.p(builder)

        ApiClient.addAuthHeader(client, builder)

        // The response is closed by use even when the status check throws; only the status code
        // goes into the error, the body is never read.
        client.client.a(builder.m()).f().use { resp ->
            if (!resp.g()) throw ApiException(resp.h, "DELETE data -> ${resp.h}")
        }
    }

    suspend fun deleteAccount() {
        val base = client.baseUrlProvider.getActiveBaseUrl()
        val builder = z_2(13)
        builder.e = apiUrlBuilder(base, "api/me").d()
        z_2.p(builder)
        // Unlike the other calls, the bearer header comes from this request's own token rather
        // than from ApiClient.addAuthHeader.
        builder.v("Authorization", "Bearer $token")

        client.client.a(builder.m()).f().use { resp ->
            if (!resp.g()) throw ApiException(resp.h, "DELETE account -> ${resp.h}")
        }
    }

    suspend fun deleteProfile(installId: String) {
        val base = client.baseUrlProvider.getActiveBaseUrl()
        // The path ends in the install id, one segment below api/profiles.
        val urlBuilder = apiUrlBuilder(base, "api/profiles")
        urlBuilder.a(installId)

        val builder = z_2(13)
        builder.e = urlBuilder.d()
        z_2.p(builder)

        ApiClient.addAuthHeader(client, builder)

        client.client.a(builder.m()).f().use { resp ->
            if (!resp.g()) throw ApiException(resp.h, "DELETE profile -> ${resp.h}")
        }
    }

    suspend fun createProfile(body: String): ProfileModel {
        val base = client.baseUrlProvider.getActiveBaseUrl()
        val builder = z_2(13)
        builder.e = apiUrlBuilder(base, "api/profiles").d()
        // Attaches the body as application/json and sets the method to POST in one call.
        kotlin.jvm.internal.k.w("application/json", body, builder, "POST")
        ApiClient.addAuthHeader(client, builder)

        val c = client.client.a(builder.m())
        val resp = c.f()
        return resp.use { r ->
            val raw = r.k?.q().orEmpty()
            // The status check comes after reading the body so the server's error text can go into
            // the exception.
            if (!r.g()) throw ApiException(r.h, ApiClient.errorMessage(r.h, raw))
            client.httpClient.a(raw, ProfileModel.serializer())
        }
    }

    suspend fun addParentChannel(body: String): ParentChannelAddResponse {
        val base = client.baseUrlProvider.getActiveBaseUrl()
        val builder = z_2(13)
        builder.e = apiUrlBuilder(base, "api/youtube/parent-channels").d()
        kotlin.jvm.internal.k.w("application/json", body, builder, "POST")
        ApiClient.addAuthHeader(client, builder)

        val c = client.client.a(builder.m())
        val resp = c.f()
        return resp.use { r ->
            val raw = r.k?.q().orEmpty()
            if (!r.g()) throw ApiException(r.h, ApiClient.errorMessage(r.h, raw))
            client.httpClient.a(raw, ParentChannelAddResponse.serializer())
        }
    }

    suspend fun getBlockedShows(body: String): BlockedShowResponse {
        val base = client.baseUrlProvider.getActiveBaseUrl()
        val builder = z_2(13)
        builder.e = apiUrlBuilder(base, "api/youtube/blocked-shows").d()
        kotlin.jvm.internal.k.w("application/json", body, builder, "POST")
        ApiClient.addAuthHeader(client, builder)

        val c = client.client.a(builder.m())
        val resp = c.f()
        return resp.use { r ->
            val raw = r.k?.q().orEmpty()
            if (!r.g()) throw ApiException(r.h, ApiClient.errorMessage(r.h, raw))
            client.httpClient.a(raw, BlockedShowResponse.serializer())
        }
    }

    suspend fun getBlockedVideos(body: String): BlockedVideoResponse {
        val base = client.baseUrlProvider.getActiveBaseUrl()
        val builder = z_2(13)
        builder.e = apiUrlBuilder(base, "api/youtube/blocked-videos").d()
        kotlin.jvm.internal.k.w("application/json", body, builder, "POST")
        ApiClient.addAuthHeader(client, builder)

        val c = client.client.a(builder.m())
        val resp = c.f()
        return resp.use { r ->
            val raw = r.k?.q().orEmpty()
            if (!r.g()) throw ApiException(r.h, ApiClient.errorMessage(r.h, raw))
            client.httpClient.a(raw, BlockedVideoResponse.serializer())
        }
    }

    // Requests an absolute URL instead of a path below the API base URL.
    suspend fun getGenreIcons(url: String): GenreIconPack {
        val builder = z_2(13)
        // The URL is taken as given, so the active base URL does not apply to this request.
        builder.B(url)
        ApiClient.addAuthHeader(client, builder)
        val c = client.client.a(builder.m())
        val resp = c.f()
        return resp.use { r ->
            if (!r.g()) throw ApiException(r.h, "GET $url -> ${r.h}")
            // The body is read only after a successful status and is asserted non-null; an empty
            // response throws instead of decoding an empty string.
            val raw = r.k!!.q()
            client.httpClient.a(raw, GenreIconPack.serializer())
        }
    }

    suspend fun startTvSession(body: String): TvSession {
        val base = client.baseUrlProvider.getActiveBaseUrl()
        // Each of these POST calls resolves the base URL at call time, so a change of active base
        // URL applies to the next request.
        val response = executeAuthenticatedRequest(
            requestPath = "api/tvlink/session",
            basePath = base,
            body = body,
        )

        return decodeJsonResponse(response) { client.httpClient.a(it, TvSession.serializer()) }
    }

    suspend fun startAnalyticsSession(body: String): TvTelemetryConfiguration {
        val base = client.baseUrlProvider.getActiveBaseUrl()
        val response = executeAuthenticatedRequest(
            requestPath = "analytics/tv/session",
            basePath = base,
            body = body,
        )

        return decodeJsonResponse(response) { client.httpClient.a(it, TvTelemetryConfiguration.serializer()) }
    }

    suspend fun getAccountProfiles(): AccountProfilesResponse {
        val base = client.baseUrlProvider.getActiveBaseUrl()

        val url = apiUrlBuilder(base, "api/me/profiles").d()
        // The request is built directly with a fixed GET method, the token's bearer header and no
        // body, instead of through the shared builder.
        val headers = w_2(1)
        headers.p("Authorization", "Bearer $token")
        val request = t_2(url, "GET", headers.d(), null, emptyMap())

        client.client.a(request).f().use { r ->
            if (!r.g()) {
                throw ApiException(r.h, "GET account profiles -> ${r.h}")
            }
            // Read after the status check, so failure messages carry only the code and never the
            // body.
            val raw = r.k!!.q()
            return client.httpClient.a(
                raw,
                AccountProfilesResponse.serializer(),
            )
        }
    }

    suspend fun getAccountReports(): AccountWeeklyReportsResponse {
        val base = client.baseUrlProvider.getActiveBaseUrl()
        val urlBuilder = apiUrlBuilder(base, "api/me/reports")
        // The report list is capped at 52 entries by a query parameter.
        urlBuilder.c("limit", "52")
        val url = urlBuilder.d()
        val headers = w_2(1)
        headers.p("Authorization", "Bearer $token")
        val request = t_2(url, "GET", headers.d(), null, emptyMap())

        client.client.a(request).f().use { r ->
            if (!r.g()) {
                throw ApiException(r.h, "GET account reports -> ${r.h}")
            }
            val raw = r.k!!.q()
            return client.httpClient.a(
                raw,
                AccountWeeklyReportsResponse.serializer(),
            )
        }
    }

    suspend fun pairTv(body: String): TvPair {
        val base = client.baseUrlProvider.getActiveBaseUrl()
        val response = executeAuthenticatedRequest(
            requestPath = "api/tvlink/pair",
            basePath = base,
            body = body,
        )

        return decodeJsonResponse(response) { client.httpClient.a(it, TvPair.serializer()) }
    }

    suspend fun signUpWithEmail(body: String): AuthTokenResponse {
        val base = client.baseUrlProvider.getActiveBaseUrl()
        val response = executeAuthenticatedRequest(
            requestPath = "api/auth/email/signup",
            basePath = base,
            body = body,
        )

        return decodeJsonResponse(response) { client.httpClient.a(it, AuthTokenResponse.serializer()) }
    }

    suspend fun confirmPasswordReset(body: String): AuthTokenResponse {
        val base = client.baseUrlProvider.getActiveBaseUrl()
        val response = executeAuthenticatedRequest(
            requestPath = "api/auth/email/password-reset/confirm",
            basePath = base,
            body = body,
        )

        return decodeJsonResponse(response) { client.httpClient.a(it, AuthTokenResponse.serializer()) }
    }

    suspend fun getEntitlement(): EntitlementResponse {
        val base = client.baseUrlProvider.getActiveBaseUrl()

        val url = apiUrlBuilder(base, "api/me/entitlement").d()
        val headers = w_2(1)
        headers.p("Authorization", "Bearer $token")
        val request = t_2(url, "GET", headers.d(), null, emptyMap())

        client.client.a(request).f().use { r ->
            if (!r.g()) {
                throw ApiException(r.h, "GET entitlement -> ${r.h}")
            }
            val raw = r.k!!.q()
            return client.httpClient.a(
                raw,
                EntitlementResponse.serializer(),
            )
        }
    }

    suspend fun loginWithEmail(body: String): AuthTokenResponse {
        val base = client.baseUrlProvider.getActiveBaseUrl()
        val response = executeAuthenticatedRequest(
            requestPath = "api/auth/email/login",
            basePath = base,
            body = body,
        )

        return decodeJsonResponse(response) { client.httpClient.a(it, AuthTokenResponse.serializer()) }
    }

    suspend fun refreshAuth(body: String): AuthTokenResponse {
        val base = client.baseUrlProvider.getActiveBaseUrl()
        val response = executeAuthenticatedRequest(
            requestPath = "api/auth/refresh",
            basePath = base,
            body = body,
        )

        return decodeJsonResponse(response) { client.httpClient.a(it, AuthTokenResponse.serializer()) }
    }

    suspend fun requestPasswordReset(body: String): EmailAuthAction {
        val base = client.baseUrlProvider.getActiveBaseUrl()
        val response = executeAuthenticatedRequest(
            requestPath = "api/auth/email/password-reset/request",
            basePath = base,
            body = body,
        )

        return decodeJsonResponse(response) { client.httpClient.a(it, EmailAuthAction.serializer()) }
    }

    suspend fun sendEmailVerification(body: String): EmailAuthAction {
        val base = client.baseUrlProvider.getActiveBaseUrl()
        val response = executeAuthenticatedRequest(
            requestPath = "api/auth/email/verification/send",
            basePath = base,
            body = body,
        )

        return decodeJsonResponse(response) { client.httpClient.a(it, EmailAuthAction.serializer()) }
    }

    suspend fun verifyEmail(body: String): AuthTokenResponse {
        val base = client.baseUrlProvider.getActiveBaseUrl()
        val response = executeAuthenticatedRequest(
            requestPath = "api/auth/email/verify",
            basePath = base,
            body = body,
        )

        return decodeJsonResponse(response) { client.httpClient.a(it, AuthTokenResponse.serializer()) }
    }

    /**
     * Shared by the POST calls: closes the response on every path, reads the body before the
     * status check so errors include it, and decodes only on success.
     */
    private suspend inline fun <T> decodeJsonResponse(response: v_2, decode: (String) -> T): T {
        response.use { r ->
            val raw = r.k?.q().orEmpty()
            if (!r.g()) throw ApiException(r.h, ApiClient.errorMessage(r.h, raw))
            return decode(raw)
        }
    }

    // Sends the body as application/json in a POST request with the client's auth header.
    private fun executeAuthenticatedRequest(basePath: String, requestPath: String, body: String): v_2 {
        val builder = z_2(13)
        builder.e = apiUrlBuilder(basePath, requestPath).d()
        kotlin.jvm.internal.k.w("application/json", body, builder, "POST")
        ApiClient.addAuthHeader(client, builder)

        return client.client.a(builder.m()).f()
    }

    // Parses the base URL and appends the given path segments.
    private fun apiUrlBuilder(base: String, path: String): n_2 {
        val parser = n_2()
        // The base URL is parsed with no existing URL to resolve against, so it must be absolute.
        parser.f(null, base)
        val builder = parser.d().f()
        // The path is added below whatever path the base URL already has.
        builder.b(path)
        return builder
    }
}
