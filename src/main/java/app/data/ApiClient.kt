package app.data

import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.Authenticator
import okhttp3.Call
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.Route

/** JSON codec shared by the API client and the stored caches. */
object ApiJson {
    val format: Json = Json { ignoreUnknownKeys = true; explicitNulls = false; coerceInputValues = true }
}

/**
 * HTTP client of the app's backend. Requests go to the current base URL of [urlFailover]; a
 * transport error moves to the next candidate. The access token from [prefs] goes into the
 * Authorization header, and a 401 is answered once by refreshing the token pair at
 * `api/auth/refresh`. A 429 whose body says "temporarily_blocked" is absorbed by [ApiBlockTracker]
 * and thrown as [TemporaryBlockException].
 */
class ApiClient(val prefs: PrefsStore, baseUrl: String = defaultBaseUrl()) {

    val urlFailover = UrlFailover(baseUrl)

    /** Runs the calls made without a caller's coroutine (marking read). */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    val json: Json = ApiJson.format

    /** The access token, or "" when signed out (the form [AuthorizationHeaders] takes). */
    val authToken: String get() = prefs.accessToken.orEmpty()

    val httpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .authenticator(TokenRefresher())
        .build()

    /** Answers a 401 by refreshing the token pair once and repeating the request with the new token. */
    private inner class TokenRefresher : Authenticator {
        override fun authenticate(route: Route?, response: Response): Request? {
            val path = response.request.url.encodedPath
            // The refresh call itself, a request that already carried a refreshed token, or no
            // refresh token: the 401 stands.
            if (path.endsWith("/$REFRESH_PATH") || response.priorResponse != null) return null
            val refreshToken = prefs.prefs.getString("refresh_token", null) ?: return null
            val auth = runCatching {
                refreshAuth(AuthRefreshRequest(refreshToken, prefs.deviceId))
            }.getOrNull() ?: return null
            prefs.prefs.edit()
                .putString("access_token", auth.accessToken)
                .putString("refresh_token", auth.refreshToken)
                .apply()
            return response.request.newBuilder().header("Authorization", "Bearer ${auth.accessToken}").build()
        }
    }

    /** Posts the refresh token and returns the new pair; no Authorization header is sent. */
    fun refreshAuth(body: AuthRefreshRequest): AuthTokenResponse {
        val request = Request.Builder()
            .url(url(urlFailover.getCurrentBaseUrl(), REFRESH_PATH))
            .post(json.encodeToString(AuthRefreshRequest.serializer(), body).toRequestBody(JSON))
            .build()
        return httpClient.newCall(request).execute().use { decode(it, REFRESH_PATH, AuthTokenResponse.serializer()) }
    }

    /** Adds the Authorization header for the current access token, when there is one. */
    fun Request.Builder.addAuthHeader(): Request.Builder = apply {
        if (authToken.isNotEmpty()) header("Authorization", "Bearer $authToken")
    }

    /** Runs the call off the main thread. */
    suspend fun executeRequest(call: Call): Response = withContext(Dispatchers.IO) { call.execute() }

    /** The server's error text from a JSON body ("error", "message" or "detail"), else the status. */
    fun errorMessage(code: Int, body: String): String {
        val obj = runCatching { json.parseToJsonElement(body).jsonObject }.getOrNull()
        val text = obj?.let { o ->
            listOf("error", "message", "detail").firstNotNullOfOrNull { o[it]?.let { e -> runCatching { e.jsonPrimitive.contentOrNull }.getOrNull() } }
        }
        return text ?: "HTTP $code"
    }

    /** Adds the selected content languages as one comma-joined `languages` parameter. */
    fun putLanguages(builder: HttpUrl.Builder, languages: List<String>) {
        if (languages.isNotEmpty()) builder.addQueryParameter("languages", languages.joinToString(","))
    }

    /** Adds the app's interface language, when one is chosen. */
    fun putAppLanguage(builder: HttpUrl.Builder) {
        prefs.appLanguageCode.takeIf { it.isNotBlank() }?.let { builder.addQueryParameter("appLanguage", it) }
    }

    /** Marks the request as made during the wind-down of today's screen time. */
    fun putWindDown(builder: HttpUrl.Builder) {
        if (prefs.screenTimeFade() > 0f) builder.addQueryParameter("windDown", "true")
    }

    /**
     * Sends [request] (built for a base URL by [build]) to the current server and, on a transport
     * error, once to the next; refuses a blocked path before any call.
     */
    private suspend fun <T> call(path: String, build: (String) -> Request, read: (Response) -> T): T {
        val remaining = ApiBlockTracker.remainingBlockSeconds()
        if (path in ApiBlockTracker.allowedVideoPaths && remaining > 0) throw TemporaryBlockException(remaining)
        val primary = urlFailover.getCurrentBaseUrl()
        return try {
            executeRequest(httpClient.newCall(build(primary))).use(read)
        } catch (e: ApiException) {
            throw e
        } catch (e: IOException) {
            val fallback = urlFailover.nextBaseUrl(primary) ?: throw e
            executeRequest(httpClient.newCall(build(fallback))).use(read)
        }
    }

    private fun <T> decode(response: Response, path: String, deserializer: DeserializationStrategy<T>?): T {
        val raw = response.body?.string().orEmpty()
        if (response.code == 429) ApiBlockTracker.parseRetryAfter(raw)?.let { throw TemporaryBlockException(it) }
        if (!response.isSuccessful) throw ApiException(response.code, errorMessage(response.code, raw))
        @Suppress("UNCHECKED_CAST")
        return if (deserializer == null) Unit as T else json.decodeFromString(deserializer, raw)
    }

    private fun request(base: String, path: String, query: Map<String, String?>, method: String, body: RequestBody?): Request {
        val url = url(base, path).newBuilder().apply { query.forEach { (k, v) -> if (v != null) addQueryParameter(k, v) } }.build()
        return Request.Builder().url(url).method(method, body).addAuthHeader().build()
    }

    /** GET [path] with [query] and decode the answer. */
    suspend fun <T> get(path: String, query: Map<String, String?>, deserializer: DeserializationStrategy<T>): T =
        call(path, { request(it, path, query, "GET", null) }) { decode(it, path, deserializer) }

    /** Sends [bodyJson] with [method] to [path]; decodes the answer when [deserializer] is given. */
    suspend fun <T> send(method: String, path: String, bodyJson: String, deserializer: DeserializationStrategy<T>?): T =
        call(path, { request(it, path, emptyMap(), method, bodyJson.toRequestBody(JSON)) }) { decode(it, path, deserializer) }

    /** POST of a JSON text to [path], the answer dropped. */
    suspend fun post(path: String, bodyJson: String) {
        send<Unit>("POST", path, bodyJson, null)
    }

    suspend fun postToPath(path: String, bodyJson: String) = post(path, bodyJson)

    /** POST of [body] encoded with [serializer]; the answer decoded with [deserializer]. */
    suspend fun <B, T> postJson(path: String, body: B, serializer: SerializationStrategy<B>, deserializer: DeserializationStrategy<T>): T =
        send("POST", path, json.encodeToString(serializer, body), deserializer)

    /** POST of a form to [path]; the answer decoded with [deserializer]. */
    suspend fun <T> postForm(path: String, fields: Map<String, String>, deserializer: DeserializationStrategy<T>): T =
        call(path, { base ->
            val form = FormBody.Builder().apply { fields.forEach { (k, v) -> add(k, v) } }.build()
            request(base, path, emptyMap(), "POST", form)
        }) { decode(it, path, deserializer) }

    /** A new profile row (`api/profiles`); the server's copy is returned. */
    suspend fun postEntity(body: CreateProfileRequest): ProfileModel =
        postJson("api/profiles", body, CreateProfileRequest.serializer(), ProfileModel.serializer())

    suspend fun getProfiles(installId: String): ProfilesResponse = fetchProfiles(installId)

    suspend fun getSelfProfiles(token: String): AccountProfilesResponse = RemoteApiRequest(this, token).getAccountProfiles()

    suspend fun deleteProfile(installId: String) = RemoteApiRequest(this, authToken).deleteProfile(installId)

    /** Marks a notification group read, in the background; a failure is dropped. */
    fun markNotificationRead(groupKey: String?) {
        val body = NotificationsMarkReadRequest(prefs.deviceId, groupKey)
        scope.launch {
            runCatching { post("api/notifications/read", json.encodeToString(NotificationsMarkReadRequest.serializer(), body)) }
        }
    }

    /** Sends feedback text with an optional contact e-mail; true when the server took it. */
    suspend fun sendFeedback(prefs: PrefsStore, message: String, email: String): Boolean = runCatching {
        val body = SupportFeedbackRequest(
            installId = prefs.deviceId, message = message, contactEmail = email.ifBlank { null },
            clientChangedAt = java.time.Instant.now().toString(), locale = java.util.Locale.getDefault().toLanguageTag(),
        )
        post("api/support/feedback", json.encodeToString(SupportFeedbackRequest.serializer(), body))
    }.isSuccess

    suspend fun fetchWeeklyReports(installId: String): WeeklyReportsResponse = fetchReports(installId)

    suspend fun fetchCatalogLanguages(): CatalogLanguagesResponse =
        get("api/youtube/catalog-languages", emptyMap(), CatalogLanguagesResponse.serializer())

    companion object {
        const val DEFAULT_BASE_URL = "https://api.tvapp.example"
        private const val REFRESH_PATH = "api/auth/refresh"
        private val JSON = "application/json".toMediaType()

        /** Languages offered when the server sent no catalog. */
        val supportedLanguages: List<String> get() = app.ui.countriesByLanguage.keys.toList()

        /** The `gartania.baseUrl` system property, else the production host. */
        fun defaultBaseUrl(): String = System.getProperty("gartania.baseUrl")?.takeIf { it.isNotBlank() } ?: DEFAULT_BASE_URL

        private fun url(base: String, path: String): HttpUrl = base.toHttpUrl().newBuilder().addPathSegments(path).build()
    }
}
