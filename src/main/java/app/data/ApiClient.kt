/*
 * Builds and sends the backend's HTTP requests. Every URL starts from the failover's current base
 * URL, every call goes through one OkHttp client on the IO dispatcher, and JSON passes through the
 * shared lenient codec. Most endpoints hand off to RemoteApiRequest, ApiRequestCoroutine or
 * package-level fetch functions with this client and the current access token. The rest build
 * their DELETE, PUT and POST requests here and turn a failing status into ApiException. Tokens are
 * read from PrefsStore and written back there when a 401 forces a refresh, and a lifted or added
 * block moves the block-rules version there.
 */
package app.data

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.Authenticator
import okhttp3.Call
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/** JSON codec shared by the API client and the stored caches. */
object ApiJson {
    /**
     * Unknown keys are skipped, null fields are left out when encoding, and a null or unknown enum
     * value in a field that has a default takes that default. A server adding fields therefore
     * does not break decoding.
     */
    val format: Json = Json { ignoreUnknownKeys = true; explicitNulls = false; coerceInputValues = true }
}

/**
 * HTTP client of the app's backend. Requests go to the current base URL of [urlFailover] (the
 * requests in this package move to the next candidate on a transport error, and turn a 429 whose
 * body says "temporarily_blocked" into [TemporaryBlockException] through [ApiBlockTracker]). The
 * access token from [prefs] goes into the Authorization header, and a 401 is answered once by
 * refreshing the token pair at `api/auth/refresh`.
 */
class ApiClient(val prefs: PrefsStore, baseUrl: String = defaultBaseUrl()) {

    /**
     * Every request below builds its URL from this object's current base URL at call time, so a
     * switch of candidate applies from the next request on.
     */
    val urlFailover = UrlFailover(baseUrl)

    /** Runs the calls made without a caller's coroutine (marking read). */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    val json: Json = ApiJson.format

    /** The access token, or "" when signed out (the form [AuthorizationHeaders] takes). */
    val authToken: String get() = prefs.accessToken.orEmpty()

    /**
     * One client serves all calls: 15 seconds to connect, 30 seconds to read, and every 401 goes
     * through TokenRefresher before the caller sees it.
     */
    val httpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .authenticator(TokenRefresher())
        .build()

    /** Answers a 401 by refreshing the token pair once and repeating the request with the new token. */
    private inner class TokenRefresher : Authenticator {
        // This is called on the thread running the request, which is why the suspend refresh is
        // wrapped in runBlocking; a null return hands the 401 to the caller.
        override fun authenticate(route: Route?, response: Response): Request? {
            // The refresh call itself, a request that already carried a refreshed token, or no
            // refresh token: the 401 stands.
            if (response.request.url.encodedPath.endsWith("/api/auth/refresh") || response.priorResponse != null) return null
            // The refresh token is read directly from the shared preferences under refresh_token.
            val refreshToken = prefs.prefs.getString("refresh_token", null) ?: return null
            // Any failure of the refresh, whether network or decoding, is caught and means no
            // retry, so the original 401 reaches the caller.
            val auth = runCatching {
                runBlocking { refreshAuth(AuthRefreshRequest(refreshToken, prefs.deviceId)) }
            }.getOrNull() ?: return null
            // The new pair is stored before the retry is built, so later requests that read the
            // stored pair get the new one; apply writes to disk in the background.
            prefs.prefs.edit()
                .putString("access_token", auth.accessToken)
                .putString("refresh_token", auth.refreshToken)
                .apply()
            // The retried request carries the new token. Because its response has a prior
            // response, a second 401 is not refreshed again.
            return response.request.newBuilder().header("Authorization", "Bearer ${auth.accessToken}").build()
        }
    }

    /** Adds the Authorization header for the current access token, when there is one. */
    fun Request.Builder.addAuthHeader(): Request.Builder = apply {
        // With an empty path and no given token, the header comes from the stored access token
        // alone; no header is added when buildAuthorizationHeader returns null.
        AuthorizationHeaders.buildAuthorizationHeader("", null, authToken)?.let { header("Authorization", it) }
    }

    /** Runs the call off the main thread. */
    suspend fun executeRequest(call: Call): Response = withContext(Dispatchers.IO) { call.execute() }

    /** The server's error text from a JSON body ("error", "message" or "detail"), else the status. */
    fun errorMessage(code: Int, body: String): String {
        // A body that is not a JSON object gives null here instead of throwing.
        val obj = runCatching { json.parseToJsonElement(body).jsonObject }.getOrNull()
        // Keys are tried in order and the first that holds a non-null primitive wins; an object or
        // array under error is skipped and message is tried next. For example, {"message":"x"}
        // gives x.
        val text = obj?.let { o ->
            listOf("error", "message", "detail").firstNotNullOfOrNull { o[it]?.let { e -> runCatching { e.jsonPrimitive.contentOrNull }.getOrNull() } }
        }
        // For example, an empty body with code 500 gives HTTP 500.
        return text ?: "HTTP $code"
    }

    /** Adds the selected content languages as one comma-joined `languages` parameter. */
    fun HttpUrl.Builder.putLanguages(languages: List<String>) {
        // An empty list adds no parameter at all, not an empty one; en and fr become
        // languages=en,fr.
        if (languages.isNotEmpty()) addQueryParameter("languages", languages.joinToString(","))
    }

    /** Adds the app's interface language, when one is chosen. */
    fun HttpUrl.Builder.putAppLanguage() {
        // A blank code counts as no choice and sends nothing.
        prefs.appLanguageCode.takeIf { it.isNotBlank() }?.let { addQueryParameter("appLanguage", it) }
    }

    /** Marks the request as made during the wind-down of today's screen time. */
    fun HttpUrl.Builder.putWindDown() {
        // Any fade above zero counts, so the flag is on for the whole wind-down, not only at its
        // end.
        if (prefs.screenTimeFade() > 0f) addQueryParameter("windDown", "true")
    }

    /** Posts the refresh token (`api/auth/refresh`) and returns the new token pair. */
    suspend fun refreshAuth(body: AuthRefreshRequest): AuthTokenResponse =
        RemoteApiRequest(this, authToken).refreshAuth(json.encodeToString(AuthRefreshRequest.serializer(), body))

    /** POST of a JSON text to [path], the answer dropped. */
    suspend fun post(path: String, bodyJson: String) = postRequest(path, bodyJson)

    /**
     * This only forwards to post.
     */
    suspend fun postToPath(path: String, bodyJson: String) = post(path, bodyJson)

    /** A new profile row (`api/profiles`); the server's copy is returned. */
    suspend fun postEntity(body: CreateProfileRequest): ProfileModel =
        RemoteApiRequest(this, authToken).createProfile(json.encodeToString(CreateProfileRequest.serializer(), body))

    suspend fun getProfiles(installId: String): ProfilesResponse = fetchProfiles(installId)

    /**
     * Uses the given token instead of the stored one, so an account's profiles can be read with a
     * token not kept in prefs.
     */
    suspend fun getSelfProfiles(token: String): AccountProfilesResponse = RemoteApiRequest(this, token).getAccountProfiles()

    suspend fun deleteProfile(installId: String) = RemoteApiRequest(this, authToken).deleteProfile(installId)

    /** Marks a notification group read, in the background; a failure is dropped. */
    fun markNotificationRead(groupKey: String?) {
        // The request body is built now, with the device id of this moment, before the background
        // launch.
        val body = NotificationsMarkReadRequest(prefs.deviceId, groupKey)
        // This is launched in the client's own supervisor scope, so it outlives the caller, and
        // one failed call does not cancel the scope's other work.
        scope.launch {
            // runCatching catches everything here, cancellation included.
            runCatching { post("api/notifications/read", json.encodeToString(NotificationsMarkReadRequest.serializer(), body)) }
        }
    }

    /** Sends feedback text, and a star [rating] when given, with an optional contact e-mail; true when the server took it. */
    suspend fun sendFeedback(prefs: PrefsStore, message: String, email: String, rating: Int? = null): Boolean = runCatching {
        // A blank message or e-mail is sent as null. The time is the moment of sending in ISO-8601
        // form, and the locale is a BCP 47 tag.
        val body = SupportFeedbackRequest(
            installId = prefs.deviceId, rating = rating, message = message.ifBlank { null }, contactEmail = email.ifBlank { null },
            appVersion = prefs.installedVersion(),
            clientChangedAt = java.time.Instant.now().toString(), locale = java.util.Locale.getDefault().toLanguageTag(),
        )
        // Any exception while building or posting makes the result false.
        post("api/support/feedback", json.encodeToString(SupportFeedbackRequest.serializer(), body))
    }.isSuccess

    /**
     * The app's configuration (`api/app-version`, the request of ApiRequestCoroutine): the latest and minimum versions
     * as the update and force update, the update nudge's pacing, the store-review links and the contact links;
     * [installer] is the store that installed the app and [signer] the digest of its signing certificate.
     */
    suspend fun postForm(installer: String?, signer: String?): AppConfigResponse = coroutineScope {
        // ApiRequestCoroutine runs as a suspend function of this scope and its result is cast. Its
        // first argument is 1 here, 0 for the activity summary and 3 for the channel search.
        ApiRequestCoroutine(1, installer, signer, this@ApiClient).invoke(this) as AppConfigResponse
    }

    suspend fun fetchWeeklyReports(installId: String): WeeklyReportsResponse = fetchReports(installId)

    /**
     * The request takes no query parameters.
     */
    suspend fun fetchCatalogLanguages(): CatalogLanguagesResponse =
        getJson("api/youtube/catalog-languages", emptyMap(), CatalogLanguagesResponse.serializer())

    /** Activity report of one profile ([installId]) for a period ("week", "month"). */
    suspend fun getActivitySummary(period: String, installId: String?): ActivitySummaryResponse = coroutineScope {
        // installId comes before period in this call's arguments, the reverse of this method's
        // parameters.
        ApiRequestCoroutine(0, installId, period, this@ApiClient).invoke(this) as ActivitySummaryResponse
    }

    /** Removes one blocked item: DELETE [path]/[id] with the given access token. */
    suspend fun unblock(path: String, id: String, token: String?) {
        // The block belongs to the active profile, as the block did (hideVideos): its install id goes with it.
        val url = urlFailover.getCurrentBaseUrl().toHttpUrl().newBuilder().addPathSegments(path).addPathSegment(id)
            .addQueryParameter("installId", prefs.activeProfileId).build()
        // The header is built from this path, the given token and the stored one; addAuthHeader
        // passes an empty path and null instead.
        val request = Request.Builder().url(url).delete().apply {
            AuthorizationHeaders.buildAuthorizationHeader(path, token, authToken)?.let { header("Authorization", it) }
        }.build()
        // use closes the response even when the status throws. The body is not read, so the
        // exception carries only the method, path and code.
        executeRequest(httpClient.newCall(request)).use { response ->
            if (!response.isSuccessful) throw ApiException(response.code, "DELETE $path -> ${response.code}")
        }
        // A block lifted changes the rules as a block does (hideVideos): the rules version moves on.
        prefs.bumpBlockRulesVersion()
    }

    /** The channels a parent added for the profile [installId] (`api/youtube/parent-channels`). */
    suspend fun parentChannels(installId: String): ParentChannelsResponse = fetchParentChannels(installId)

    /** YouTube channels matching [query] for the profile [installId] (`api/youtube/parent-channels/search`), with the
     *  count of channels refused for children: the request of ApiRequestCoroutine. */
    suspend fun searchParentChannels(query: String, installId: String): ParentChannelSearchResponse = coroutineScope {
        // Same pattern as the app-config call, with the query first and the install id second.
        ApiRequestCoroutine(3, query, installId, this@ApiClient).invoke(this) as ParentChannelSearchResponse
    }

    /** Adds a channel to a profile's allowed channels: POST `api/youtube/parent-channels`; the server's copy of the
     *  channel comes back. */
    suspend fun addParentChannel(body: ParentChannelAddRequest): ParentChannelAddResponse = withContext(Dispatchers.IO) {
        // Encoding and the request both run on the IO dispatcher.
        RemoteApiRequest(this@ApiClient, authToken).addParentChannel(json.encodeToString(ParentChannelAddRequest.serializer(), body))
    }

    /** Takes a channel off the profile [installId]'s allowed channels: DELETE `api/youtube/parent-channels/{channelId}`;
     *  the answer is the channel as it now stands, `added` false. */
    suspend fun removeParentChannel(installId: String, channelId: String): ParentChannelAddResponse {
        // channelId is added as one encoded path segment, so a slash inside it does not split the
        // path.
        val url = urlFailover.getCurrentBaseUrl().toHttpUrl().newBuilder().addPathSegments("api/youtube/parent-channels")
            .addPathSegment(channelId).addQueryParameter("installId", installId).build()
        val request = Request.Builder().url(url).delete().addAuthHeader().build()
        // The body is read once into raw and serves both the error text and the decoding; a
        // missing body reads as empty text.
        return executeRequest(httpClient.newCall(request)).use { response ->
            val raw = response.body?.string().orEmpty()
            if (!response.isSuccessful) throw ApiException(response.code, errorMessage(response.code, raw))
            // Decoding errors reach the caller as serialization exceptions, not as ApiException.
            json.decodeFromString(ParentChannelAddResponse.serializer(), raw)
        }
    }

    /**
     * Removes the resource [id] under [path] for [paramName]=[paramValue]: DELETE `{path}/{id}?{paramName}={paramValue}`
     * (the TV-link pair removal: `api/tvlink/pairs/{pairId}?deviceId=`).
     */
    suspend fun removeById(path: String, id: String, paramName: String, paramValue: String) {
        // For example, path api/tvlink/pairs, id p1 and deviceId d give DELETE on the base URL
        // plus api/tvlink/pairs/p1?deviceId=d. addPathSegments splits path on slashes, while id
        // stays one segment.
        val url = urlFailover.getCurrentBaseUrl().toHttpUrl().newBuilder().addPathSegments(path)
            .addPathSegment(id).addQueryParameter(paramName, paramValue).build()
        val request = Request.Builder().url(url).delete().addAuthHeader().build()
        executeRequest(httpClient.newCall(request)).use { response ->
            if (!response.isSuccessful) throw ApiException(response.code, "DELETE $path -> ${response.code}")
        }
    }

    /** Sends the password-reset e-mail; [bodyJson] is a [PasswordResetRequest]. */
    suspend fun sendPasswordReset(bodyJson: String): EmailAuthAction =
        RemoteApiRequest(this, authToken).requestPasswordReset(bodyJson)

    /** The entitlement of an install, asked by install id when there is no account token. */
    suspend fun fetchResource(installId: String): EntitlementResponse = fetchEntitlement(installId)

    companion object {
        const val DEFAULT_BASE_URL = "https://api.tvapp.example"

        /** Languages offered when the server sent no catalog. */
        val supportedLanguages: List<String> get() = app.ui.countriesByLanguage.keys.toList()

        /** The `gartania.baseUrl` system property, else the production host. */
        fun defaultBaseUrl(): String = System.getProperty("gartania.baseUrl")?.takeIf { it.isNotBlank() } ?: DEFAULT_BASE_URL

        /** Warms [viewModel]'s feed for [key] (HomeRefreshTriggerCount): the warm-up videos of its filters, kept while the key holds. */
        suspend fun prefetchFeed(viewModel: HomeFeedRepository, key: String) {
            // A failed warm-up request leaves the previous warm-up list untouched.
            val items = runCatching { viewModel.api.warmupVideos(viewModel.filterKey()) }.getOrNull() ?: return
            // If another request key became current while this one was in flight, the result is
            // dropped, so a stale feed does not overwrite the newer one.
            if (viewModel.lastRequestKey != key) return
            // The same list object is kept and refilled in place, not replaced.
            viewModel.warmupState.clear()
            viewModel.warmupState.addAll(items)
        }
    }

    /** Verifies an e-mail address by the token of its link (`api/auth/email/verify`); [bodyJson] is an
     *  [EmailVerifyRequest]. The answer is the account's token pair. */
    suspend fun verifyEmail(bodyJson: String): AuthTokenResponse = RemoteApiRequest(this, authToken).verifyEmail(bodyJson)

    /** Sets the new password of a reset link (`api/auth/email/password-reset/confirm`); [bodyJson] is a
     *  [PasswordResetConfirmRequest]. The answer is the account's token pair. */
    suspend fun confirmPasswordReset(bodyJson: String): AuthTokenResponse =
        RemoteApiRequest(this, authToken).confirmPasswordReset(bodyJson)

    /** A profile's answers (dob, languages, consent time and source) by its installId: PUT `api/profiles`. */
    suspend fun updateUserProfile(body: UserProfileRequest) =
        putRequest("api/profiles", json.encodeToString(UserProfileRequest.serializer(), body))

    /** The profiles registered for one device (`api/profiles?deviceId=`). */
    suspend fun getPath(deviceId: String): ProfilesResponse = fetchProfiles(deviceId)

    /** Changes to one profile row: PUT `api/profiles/{id}`. */
    suspend fun updatePath(id: String, request: UpdateProfileRequest) =
        putRequest("api/profiles/$id", json.encodeToString(UpdateProfileRequest.serializer(), request))

    /** PUT of a JSON text to [path] with the auth header; a non-2xx status throws [ApiException]. */
    private suspend fun putRequest(path: String, bodyJson: String) = withContext(Dispatchers.IO) {
        // The JSON text is sent as it is, typed application/json with no charset named.
        val body = with(okhttp3.RequestBody.Companion) { bodyJson.toRequestBody(with(okhttp3.MediaType.Companion) { "application/json".toMediaType() }) }
        // Unlike the DELETE helpers, this adds no query string; ids travel in the path.
        val request = Request.Builder().url(urlFailover.getCurrentBaseUrl().toHttpUrl().newBuilder().addPathSegments(path).build())
            .put(body).addAuthHeader().build()
        // A blocking execute is used because the whole block already runs on the IO dispatcher;
        // the response body is not read.
        httpClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw ApiException(response.code, "PUT $path -> ${response.code}")
        }
    }

    /** The device's FCM token and its language: PUT `api/installs/{installId}/push-token`. */
    suspend fun registerPushToken(installId: String, token: String, language: String) = putRequest("api/installs/$installId/push-token",
        kotlinx.serialization.json.buildJsonObject { put("token", kotlinx.serialization.json.JsonPrimitive(token)); put("language", kotlinx.serialization.json.JsonPrimitive(language)) }.toString())

    /** Search completions for [query] (`api/youtube/search-completions`) in the content [languages]. */
    suspend fun searchSuggestions(query: String, languages: List<String>): SearchCompletionsResponse =
        getJson("api/youtube/search-completions", mapOf("q" to query, "languages" to languages.joinToString(",")), SearchCompletionsResponse.serializer())

    /** The language mix of the catalog for [languages] (`api/youtube/language-mix`), with the device region and app language. */
    suspend fun fetchLanguageMix(languages: List<String>, region: String?, appLanguage: String?): LanguageMixResponse? = coroutineScope {
        // OnboardingTask is handed this client in both of its first two places and runs in this
        // scope; a null answer is passed through.
        OnboardingTask(this@ApiClient, this@ApiClient, languages, region, appLanguage).invoke(this) as LanguageMixResponse?
    }

    /** Sends the settings chosen in onboarding to the active profile's install: PUT `api/installs/{installId}/settings`. */
    suspend fun syncSettings(settings: PrefsStore) = putRequest(
        "api/installs/${settings.activeProfileId}/settings",
        kotlinx.serialization.json.buildJsonObject {
            // Each language becomes a string element of a JSON array, in the stored order.
            put("languages", kotlinx.serialization.json.JsonArray(settings.languages.map { kotlinx.serialization.json.JsonPrimitive(it) }))
            put("appLanguage", kotlinx.serialization.json.JsonPrimitive(settings.appLanguageCode))
            // The filter level, the minimum duration and the spooky flag go out as JSON primitives
            // of their stored types.
            put("contentFilterLevel", kotlinx.serialization.json.JsonPrimitive(settings.contentFilterLevel))
            put("minVideoDurationSeconds", kotlinx.serialization.json.JsonPrimitive(settings.minVideoDurationSeconds))
            put("allowSpookyVideos", kotlinx.serialization.json.JsonPrimitive(settings.allowSpookyVideos))
        }.toString(),
    )

    /**
     * The active profile's screen-time settings, as the parent leaves the schedule sheet: the schedule (every field
     * written) and the two choices beside it, stop right away or gently and the pause between videos. PUT
     * `api/installs/{installId}/screen-time`.
     */
    suspend fun syncScreenTime(settings: PrefsStore) = putRequest(
        "api/installs/${settings.activeProfileId}/screen-time",
        kotlinx.serialization.json.JsonObject(
            Json(json) { encodeDefaults = true }.encodeToJsonElement(ScreenTimeSchedule.serializer(), settings.screenTimeSchedule).jsonObject +
                mapOf("stopWhenLimitReached" to kotlinx.serialization.json.JsonPrimitive(settings.prefs.getBoolean("screen_time_strict", false)),
                    "switchDelay" to kotlinx.serialization.json.JsonPrimitive(settings.prefs.getBoolean("screen_time_switch_delay", false))),
        ).toString(),
    )

    /** The shows a parent can block for one profile (`api/youtube/blocked-shows`), each with its blocked flag, up to
     *  the filter level [maxHarmScore] and age [maxAge]. */
    suspend fun getBlockableShows(installId: String, languages: List<String>, region: String?, maxHarmScore: Int, maxAge: Int,
        allowSpooky: Boolean, appLanguage: String): BlockableShowsResponse =
        getJson("api/youtube/blocked-shows", listOfNotNull("installId" to installId, "languages" to languages.joinToString(","),
            region?.let { "region" to it }, "maxHarmScore" to maxHarmScore.toString(), "maxAge" to maxAge.toString(),
            "allowSpooky" to allowSpooky.toString(), "appLanguage" to appLanguage).toMap(), BlockableShowsResponse.serializer())

    /** Blocks a show for a profile: POST `api/youtube/blocked-shows`. */
    suspend fun postEntity(body: BlockedShowRequest) = post("api/youtube/blocked-shows", json.encodeToString(BlockedShowRequest.serializer(), body))

    /** Unblocks a show for a profile: POST [path] with the show's key and `blocked` false. */
    suspend fun postJson(path: String, showKey: String, installId: String) =
        post(path, kotlinx.serialization.json.JsonObject(mapOf("installId" to kotlinx.serialization.json.JsonPrimitive(installId),
            "showKey" to kotlinx.serialization.json.JsonPrimitive(showKey), "blocked" to kotlinx.serialization.json.JsonPrimitive(false))).toString())

    /** Signs in with a Google ID token: POST `api/auth/google`; [bodyJson] is a [SocialAuthRequest]. The answer is
     *  the account's token pair. */
    suspend fun signInWithGoogle(bodyJson: String): AuthTokenResponse = RemoteApiRequest(this, authToken).signInWithGoogle(bodyJson)

    /** The host of the base URL that requests go to now (the failover's current candidate). */
    fun host(): String = urlFailover.getCurrentBaseUrl().toHttpUrl().host

    /** A genre icon pack, by the absolute URL that a topics answer names (its `iconPackUrl`). */
    suspend fun fetchImages(url: String): GenreIconPack = RemoteApiRequest(this, authToken).getGenreIcons(url)

    /** A page of the home feed (`api/youtube/allowed-videos`): the request of FetchAllowedVideos.kt, in the order the
     *  home feed gives the filter. */
    suspend fun fetchAllowedVideos(languages: List<String>, installId: String?, kidDateOfBirth: String?, maxHarmScore: Double,
        minDurationSeconds: Int, allowSpooky: Boolean, includeTodaySection: Boolean, includeNewSection: Boolean,
        excludeVideoIds: List<String>, region: String?, randomizationSeed: String?, randomizationStrength: Double?): AllowedVideosResponse =
        app.data.fetchAllowedVideos(this, this, languages, installId, region, kidDateOfBirth, maxHarmScore, minDurationSeconds,
            allowSpooky, excludeVideoIds, includeTodaySection, includeNewSection, randomizationSeed, randomizationStrength)

    /** The topics of what the active profile may watch (`api/youtube/genres2`), named in [topicLanguageCode], each with
     *  its icon inline when [includeIconData]. [filterKey] is the key the caller keeps the answer under; the filter
     *  itself is read from [prefs]. */
    suspend fun topics(filterKey: String, topicLanguageCode: String, includeIconData: Boolean = false): TopicsResponse =
        fetchGenres(this, prefs.pendingLanguages, topicLanguageCode, prefs.activeProfileId, app.account.AccountHelper.countryCode(),
            prefs.kidDobOrDefault, prefs.contentFilterLevel.toDouble(), prefs.minVideoDurationSeconds, prefs.allowSpookyVideos, includeIconData)

    /** Videos picked for the active profile from what it watched (`api/youtube/recommended-videos`), with titles in
     *  [appLanguage]; [filterKey] as for [topics]. */
    suspend fun recommendedVideos(filterKey: String, appLanguage: String): List<Video> =
        getJson("api/youtube/recommended-videos", feedQuery() + ("appLanguage" to appLanguage), AllowedVideosResponse.serializer()).videos

    /** One video of each topic the active profile may watch (`api/youtube/warmup-videos`); [filterKey] as for [topics]. */
    suspend fun warmupVideos(filterKey: String): List<Video> =
        getJson("api/youtube/warmup-videos", feedQuery(), AllowedVideosResponse.serializer()).videos

    /** The active profile's filter as query parameters, as the feed requests send it. */
    private fun feedQuery(): Map<String, String> = listOfNotNull(
        "languages" to prefs.pendingLanguages.joinToString(","), "installId" to prefs.activeProfileId,
        app.account.AccountHelper.countryCode()?.let { "region" to it }, "kidDateOfBirth" to prefs.kidDobOrDefault,
        "maxHarmScore" to prefs.contentFilterLevel.toDouble().toString(), "minDurationSeconds" to prefs.minVideoDurationSeconds.toString(),
        "allowSpooky" to prefs.allowSpookyVideos.toString(), "excludeLiveVideos" to "true",
    ).toMap()

    /**
     * Blocks videos for the active profile (POST `api/youtube/blocked-videos`): [video]'s whole channel when
     * [wholeChannel], else each of [ids]. A block is a new block rule, so the rules version moves on and what was
     * loaded under the old rules is asked for again; a block the server did not take leaves the version as it was.
     */
    suspend fun hideVideos(ids: Set<String>, wholeChannel: Boolean, video: Video) {
        // A whole-channel block is one request carrying the video's id with scope channel, and ids
        // is ignored; a null video id then means no request at all. Otherwise each id is its own
        // request.
        val blocks = if (wholeChannel) listOfNotNull(video.id?.let { BlockedVideoRequest(prefs.activeProfileId, it, scope = "channel") })
            else ids.map { BlockedVideoRequest(prefs.activeProfileId, it) }
        // Requests run one after another and counting continues past a failure, so a partial
        // success still counts. For example, three ids with one refused give taken 2.
        val taken = blocks.count { request ->
            val body = json.encodeToString(BlockedVideoRequest.serializer(), request)
            // Each failure is caught, so the remaining blocks are still tried.
            runCatching { withContext(Dispatchers.IO) { RemoteApiRequest(this@ApiClient, authToken).getBlockedVideos(body) } }.isSuccess
        }
        // If every block is refused, or there was nothing to send, the version stays and nothing
        // is reloaded.
        if (taken > 0) prefs.bumpBlockRulesVersion()
    }

    /** Reports a video whose embed failed with [errorCode] (`api/youtube/embed-errors`: a guess, the first commit names
     *  only the call); a failure is dropped. */
    suspend fun reportEmbedError(videoId: String, prefs: PrefsStore, errorCode: String?) {
        // org.json removes a key whose value is null, so a null errorCode leaves that field out of
        // the body.
        val body = org.json.JSONObject().put("installId", prefs.deviceId).put("profileId", prefs.activeProfileId)
            .put("videoId", videoId).put("errorCode", errorCode)
        runCatching { post("api/youtube/embed-errors", body.toString()) }
    }

    /** What [installId] watched, newest first (`api/youtube/watch-list`). */
    suspend fun fetchWatchHistory(installId: String): Result<List<WatchListVideoItem>> = runCatching { fetchWatchList(installId).videos }

    /** The full report of one week (`api/reports/{id}`). */
    suspend fun fetchWeeklyReport(report: WeeklyReportSummary, prefs: PrefsStore, installId: String): Result<ReportPayload> =
        runCatching { checkNotNull(fetchByPath("api/reports/${report.id}").payload) }

    /** The weekly reports of [installId]: the account's list of it ([installs], from `api/me/reports`) for an
     *  install of another device, else `api/reports` for the install; [devices] are this device's installs. */
    suspend fun fetchReports(installId: String, devices: List<DeviceOption>, installs: Map<String, List<WeeklyReportSummary>>): Result<List<WeeklyReportSummary>> =
        runCatching { installs[installId]?.takeIf { devices.none { it.id == installId } } ?: fetchReports(installId).reports }

    /** The profiles of this device (`api/profiles?deviceId=`), empty when they cannot be had. */
    suspend fun fetchProfiles(prefs: PrefsStore): List<ProfileModel> = runCatching { fetchProfiles(prefs.deviceId).profiles }.getOrDefault(emptyList())

    /**
     * Whether [installId] already has something of its own: one item of its watch list
     * (`api/youtube/watch-list`, `k=1`) is asked for. AccountRecovery keeps a placeholder profile that has.
     */
    suspend fun hasPendingItems(installId: String): Boolean = fetchWatchListFirstPage(installId).videos.isNotEmpty()

    /** Stamps the profile row [profileId] as changed now by account recovery (PUT `api/profiles/{id}`). */
    suspend fun checkpointProfileMetadata(profileId: String) =
        updatePath(profileId, UpdateProfileRequest(clientChangedAt = java.time.Instant.now().toString(), source = "account_recovery"))

    /** The search-shortcut tiles for the filter given (`api/youtube/search-shortcuts`): the request of ApiRequestCoroutine2. */
    suspend fun fetchSearchShortcuts(languages: List<String>, installId: String, region: String?, kidDateOfBirth: String,
        maxHarmScore: Double, minDurationSeconds: Int, allowSpooky: Boolean): SearchShortcutsResponse =
        ApiRequestCoroutine2(this, this, languages, installId, region, kidDateOfBirth, maxHarmScore, minDurationSeconds, allowSpooky).fetchSearchShortcuts()

    /** The genre rails, up to 10 videos each (`api/youtube/genres2/videos/batch`): the request of ApiRequestCoroutine2. */
    suspend fun fetchGenreVideos(languages: List<String>, installId: String, region: String?, kidDateOfBirth: String,
        maxHarmScore: Double, minDurationSeconds: Int, allowSpooky: Boolean): GenreVideosBatchResponse =
        ApiRequestCoroutine2(this, this, languages, installId, region, kidDateOfBirth, maxHarmScore, minDurationSeconds, allowSpooky).fetchGenreVideosBatch()

    /** Creates an account with e-mail and password (`api/auth/email/signup`); [bodyJson] is an [EmailSignupRequest].
     *  The answer is the new account's token pair, with the verification e-mail's block. */
    suspend fun signUpWithEmail(bodyJson: String): AuthTokenResponse = RemoteApiRequest(this, authToken).signUpWithEmail(bodyJson)

    /** Logs in with e-mail and password (`api/auth/email/login`); [bodyJson] is an [EmailLoginRequest]. */
    suspend fun login(bodyJson: String): AuthTokenResponse = RemoteApiRequest(this, authToken).loginWithEmail(bodyJson)

    /** POST of [bodyJson] to [path] without the account's token (a sign-in by e-mailed code), the answer decoded as [T];
     *  a failure status throws [ApiException] with the server's error text. */
    suspend inline fun <reified T> publicPostRequest(path: String, bodyJson: String): T =
        json.decodeFromString(kotlinx.serialization.serializer<T>(), publicPost(path, bodyJson))

    /** The answer's text of [publicPostRequest]. */
    suspend fun publicPost(path: String, bodyJson: String): String = withContext(Dispatchers.IO) {
        // No Authorization header is added, so this works before sign-in; a signed-in user's token
        // is not sent either.
        val request = Request.Builder()
            .url(urlFailover.getCurrentBaseUrl().toHttpUrl().newBuilder().addPathSegments(path).build())
            .post(bodyJson.toRequestBody("application/json".toMediaType()))
            .build()
        // A blocking execute is used because the block runs on the IO dispatcher.
        httpClient.newCall(request).execute().use { response ->
            val raw = response.body?.string().orEmpty()
            // The error text is the server's error, message or detail field when present, else
            // HTTP followed by the code.
            if (!response.isSuccessful) throw ApiException(response.code, errorMessage(response.code, raw))
            // The raw text is returned for publicPostRequest to decode with the reified type's
            // serializer.
            raw
        }
    }

    /** Sends the e-mail address's verification link again (`api/auth/email/verification/send`); [bodyJson] is an
     *  [EmailVerificationSendRequest]. */
    suspend fun sendEmailVerification(bodyJson: String): EmailAuthAction =
        RemoteApiRequest(this, authToken).sendEmailVerification(bodyJson)

    /** Sets the signed-in account's password (`api/me/password`, AccountLinkCoroutine); [bodyJson] is a
     *  [PasswordResetConfirmRequest] with the password, its confirmation, a display name and the active profile.
     *  The answer is the account's new token pair. */
    suspend fun postForm(bodyJson: String): AuthTokenResponse = RemoteApiRequest(this, authToken).setAccountPassword(bodyJson)

    /** The app language chosen for [deviceId]'s install: PUT `api/installs/{deviceId}/settings` with `appLanguage`. */
    suspend fun updateLanguage(deviceId: String, language: String) = putRequest("api/installs/$deviceId/settings",
        kotlinx.serialization.json.buildJsonObject { put("appLanguage", kotlinx.serialization.json.JsonPrimitive(language)) }.toString())
}
