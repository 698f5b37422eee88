/*
 * Builds and sends the child's search request and exposes the preference reads its loaders use.
 * fetchSearchResults first refuses to call while ApiBlockTracker reports a block still running. It
 * then assembles one fixed parameter list that the first attempt and the single failover attempt
 * both reuse, so both servers receive identical queries. The PrefsStore and HomeFeedRepository
 * extensions only rename existing properties, so changing one of them changes what every search
 * sends.
 */
package app.search

import app.account.AccountHelper
import app.data.AllowedVideosResponse
import app.data.ApiBlockTracker
import app.data.ApiClient
import app.data.ApiException
import app.data.AuthorizationHeaders
import app.data.HomeFeedRepository
import app.data.PrefsStore
import app.data.TemporaryBlockException
import java.io.IOException
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request

// The search's requests and the settings it reads, by the names its loaders (HomeSearchLoader, SearchRefreshTask) call them.

/**
 * The child's search (`api/youtube/search-videos`, HomeSearchLoader): [query] in the content [languages], titles in
 * [appLanguage], asked from the [context] screen, first at [baseUrl] and once at the next server on an I/O failure, with the
 * active profile's filter (the content filter level [scoreThreshold] as maxHarmScore, as the feed sends it), at most
 * [limit] videos, [strict] when the strict filter is on. A 429 with a retry time throws [TemporaryBlockException].
 */
suspend fun ApiClient.fetchSearchResults(query: String, languages: List<String>, appLanguage: String, context: String, baseUrl: String,
        scoreThreshold: Double, limit: Int, strict: Boolean): AllowedVideosResponse {
    val path = "api/youtube/search-videos"
    // This check runs before any network work. If the search path is one ApiBlockTracker gates
    // and, say, 30 seconds remain, the call throws TemporaryBlockException(30) without contacting
    // either server.
    if (path in ApiBlockTracker.allowedVideoPaths) ApiBlockTracker.remainingBlockSeconds().let { if (it > 0) throw TemporaryBlockException(it) }
    // listOfNotNull drops languages when the list is empty, region when no country code is known,
    // and appLanguage when it is blank. The other pairs are always sent, with numbers and booleans
    // as their toString text, so a threshold of 3.0 goes out as "3.0".
    val params = listOfNotNull("q" to query, languages.takeIf { it.isNotEmpty() }?.let { "languages" to it.joinToString(",") },
        "installId" to prefs.activeProfileId, AccountHelper.countryCode()?.let { "region" to it },
        appLanguage.takeIf { it.isNotBlank() }?.let { "appLanguage" to it }, "kidDateOfBirth" to prefs.kidDobOrDefault,
        "maxHarmScore" to scoreThreshold.toString(), "minDurationSeconds" to prefs.minVideoDurationSeconds.toString(),
        "allowSpooky" to prefs.allowSpookyVideos.toString(), "excludeLiveVideos" to "true", "includeSuggestions" to "true",
        "limit" to limit.toString(), "context" to context, "strictFilter" to strict.toString())
    // This function is local so both attempts share path and params; each call builds its own URL
    // from the base it is given.
    suspend fun get(base: String): AllowedVideosResponse {
        val url = base.toHttpUrl().newBuilder().addPathSegments(path).apply { params.forEach { (k, v) -> addQueryParameter(k, v) } }.build()
        val request = Request.Builder().url(url).apply {
            // The Authorization header is added only when buildAuthorizationHeader returns a
            // non-null value.
            AuthorizationHeaders.buildAuthorizationHeader(path, null, authToken)?.let { header("Authorization", it) }
        }.build()
        return executeRequest(httpClient.newCall(request)).use { resp ->
            val body = resp.body?.string().orEmpty()
            // The body is read before the status checks so that a 429's retry time can be parsed
            // from it. If no retry time parses, control falls through to the ApiException below.
            if (resp.code == 429) ApiBlockTracker.parseRetryAfter(body)?.let { throw TemporaryBlockException(it.toInt()) }
            // Any other non-2xx status, and a 429 without a usable retry time, becomes an
            // ApiException carrying the status code.
            if (!resp.isSuccessful) throw ApiException(resp.code, "GET $path -> ${resp.code}")
            json.decodeFromString(AllowedVideosResponse.serializer(), body)
        }
    }
    // The ApiException clause comes first, so a status error is rethrown as is and never retried
    // elsewhere; only other IOExceptions lead to a retry, and only one. If nextBaseUrl gives null
    // the first exception propagates, and a failure at the second server is not caught.
    return try { get(baseUrl) } catch (e: ApiException) { throw e } catch (e: IOException) {
        get(urlFailover.nextBaseUrl(baseUrl) ?: throw e)
    }
}

/** The seed of the [counter]th request of a list named [prefix] today: [HomeFeedRepository.buildRequestKey]. */
fun HomeFeedRepository.Companion.buildSeed(counter: Int, prefix: String): String = HomeFeedRepository.buildRequestKey(counter, prefix)

/** The repository's count of seeded requests, [HomeFeedRepository.requestCount]. */
var HomeFeedRepository._requestCount: Int
    get() = requestCount
    set(value) { requestCount = value }

/** The content languages a search looks in: the profile's chosen ones, none meaning all, as the feed's. */
fun PrefsStore.getSearchLanguages(): List<String> = pendingLanguages

/** The app (interface) language code; blank when none was chosen. */
val PrefsStore.appLanguage: String get() = appLanguageCode

/**
 * Returns the same code as the appLanguage property, so it is blank when none was chosen.
 */
fun PrefsStore.getAppLanguageCode(): String = appLanguageCode

/** The server the app talks to first. */
fun PrefsStore.getDefaultBaseUrl(): String = ApiClient.defaultBaseUrl()

/** The highest harm score a search may show: the content filter level, as the feed's maxHarmScore. */
fun PrefsStore.getSearchScoreThreshold(): Double = contentFilterLevel.toDouble()

/** Videos asked for per search: a feed page. */
fun PrefsStore.getSearchResultLimit(): Int = 20

/** The filter is strict when the parent set it below its default level (5). */
fun PrefsStore.isStrictFilterEnabled(): Boolean = contentFilterLevel < 5

/** The shortest video the lists show, in seconds. */
val PrefsStore.minVideoDuration: Int get() = minVideoDurationSeconds
