/*
 * Runs one of eight UI background jobs as a suspend function of a CoroutineScope: language-mix
 * fetch, password reset, search suggestions, a notification hint, finishing onboarding, loading
 * the cached language mix, unblocking a video or channel, and review or update nudges. Each public
 * constructor fixes a case index and packs its arguments into eight untyped slots in its own
 * order. invoke dispatches on that index, and the matching private method casts the slots back.
 * Results go out mainly through the MutableState holders passed in, analytics events and settings
 * writes. A constructor's slot order and its method's casts must be changed together.
 */
package app.data

import android.content.Context
import androidx.compose.runtime.MutableState
import app.data.PrefsStore as Settings
import app.ui.LanguageSupport
import app.data.EventTracker as Analytics
import app.data.LanguageMixResponse as LanguageMix
import app.data.TemporaryBlockException as RateLimitedException
import app.data.ApiBlockTracker as RateLimits
import app.data.PasswordResetRequest as ResetRequest
import app.data.SearchCompletion as Suggestion
import app.data.RateLimiter as RequestGate
import app.data.BlockedVideoItem as BlockedItem
import com.synerel.bombom.GartaniaApplication
import com.synerel.bombom.R
import java.io.IOException
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request

/**
 * The suppression covers generic casts such as MutableState<String>; because generics are erased,
 * a wrong element type is not caught at the cast but later, when the value is used.
 */
@Suppress("UNCHECKED_CAST")
class OnboardingTask private constructor(
    private val caseIndex: Int,
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val thirdArg: Any?,
    private val fourthArg: Any?,
    private val fifthArg: Any?,
    private val sixthArg: Any?,
    private val seventhArg: Any?,
    private val eighthArg: Any?
) : suspend (CoroutineScope) -> Any? {

    /**
     * Case 0 puts region, appLanguage, paramsOwner, api and items into slots three to seven and
     * leaves the first two slots null.
     */
    constructor(
        api: ApiClient,
        paramsOwner: ApiClient,
        items: List<*>,
        region: String?,
        appLanguage: String?
    ) : this(0, null, null, region, appLanguage, paramsOwner, api, items, null)

    constructor(
        api: ApiClient,
        emailState: MutableState<*>,
        context: Context,
        messageState: MutableState<*>,
        sentState: MutableState<*>,
        errorState: MutableState<*>,
        loadingState: MutableState<*>
    ) : this(1, emailState, context, messageState, sentState, errorState, api, loadingState, null)

    constructor(
        queryState: MutableState<*>,
        enabledState: MutableState<*>,
        resultsState: MutableState<*>,
        lastQueryState: MutableState<*>,
        api: ApiClient,
        settings: Settings
    ) : this(2, queryState, null, enabledState, resultsState, lastQueryState, api, settings, null)

    constructor(
        settings: Settings,
        api: ApiClient,
        dialogOpenState: MutableState<*>,
        hintState: MutableState<*>
    ) : this(3, null, null, null, settings, dialogOpenState, api, hintState, null)

    constructor(
        context: Context,
        settings: Settings,
        finished: AtomicBoolean,
        analytics: Analytics,
        onFinished: () -> Unit,
        api: ApiClient,
        syncService: SyncService
    ) : this(4, context, settings, finished, analytics, onFinished, api, syncService, null)

    constructor(
        context: Context,
        api: ApiClient,
        items: List<*>,
        analytics: Analytics,
        languageState: MutableState<*>,
        mixState: MutableState<*>,
        loadingState: MutableState<*>,
        loggedState: MutableState<*>
    ) : this(5, analytics, languageState, mixState, loadingState, loggedState, api, items, context)

    constructor(
        key: String,
        item: BlockedItem,
        api: ApiClient,
        settings: Settings,
        analytics: Analytics,
        blockedState: MutableState<*>,
        pendingState: MutableState<*>
    ) : this(6, item, key, settings, analytics, blockedState, api, pendingState, null)

    constructor(
        state: ReviewPromptState,
        analytics: Analytics,
        beforeCheck: suspend () -> Unit,
        settings: Settings,
        updateNudgeState: MutableState<*>,
        pendingChoiceState: MutableState<*>,
        reviewPromptState: MutableState<*>,
        reviewNudgeState: MutableState<*>
    ) : this(7, analytics, beforeCheck, settings, updateNudgeState, reviewPromptState, pendingChoiceState, reviewNudgeState, state)

    /**
     * Only case 4 uses scope, to launch child jobs; any other index value returns Unit without
     * doing anything.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (caseIndex) {
            0 -> runLanguageMixFetch()
            1 -> runResetPassword()
            2 -> runSuggestionSearch()
            3 -> runNotifications()
            4 -> runCompleteOnboarding(scope)
            5 -> runLanguageMix()
            6 -> runUnblockVideo()
            7 -> checkReviewPrompt()
            else -> Unit
        }
    }

    private suspend fun runLanguageMixFetch(): Any? {
        val region = thirdArg as String?
        val appLanguage = fourthArg as String?
        val paramsOwner = fifthArg as ApiClient
        val api = sixthArg as ApiClient
        val items = seventhArg as List<*>
        val path = "api/youtube/language-mix"
        // The block check applies only when this path is listed in allowedVideoPaths; a positive
        // remaining wait throws before any request is built.
        if (RateLimits.allowedVideoPaths.contains(path)) {
            val wait = RateLimits.remainingBlockSeconds()
            if (wait > 0) {
                throw RateLimitedException(wait)
            }
        }
        val baseUrl = api.urlFailover.getCurrentBaseUrl()
        // Only IOException leads to the fallback host. ApiException is rethrown first, so HTTP
        // errors are not retried, and a null nextBaseUrl rethrows the original IOException.
        return try {
            requestLanguageMix(api, paramsOwner, items, region, appLanguage, baseUrl, path)
        } catch (e: ApiException) {
            throw e
        } catch (e: IOException) {
            // Network failure: retry once against the fallback host, if there is one
            val fallbackUrl = api.urlFailover.nextBaseUrl(baseUrl) ?: throw e
            requestLanguageMix(api, paramsOwner, items, region, appLanguage, fallbackUrl, path)
        }
    }

    private suspend fun requestLanguageMix(
        api: ApiClient,
        paramsOwner: ApiClient,
        items: List<*>,
        region: String?,
        appLanguage: String?,
        baseUrl: String,
        path: String
    ): LanguageMix {
        // addPathSegments splits the path on slashes and appends the segments after the base URL's
        // own path.
        val urlBuilder = baseUrl.toHttpUrl().newBuilder()
        urlBuilder.addPathSegments(path)
        // putLanguages is an extension visible only inside an ApiClient receiver, hence
        // with(paramsOwner); items is cast unchecked to List<String>.
        with(paramsOwner) { urlBuilder.putLanguages(items as List<String>) }
        if (region != null) {
            urlBuilder.addQueryParameter("region", region)
        }
        // A null or blank appLanguage adds no parameter, while region is added whenever it is
        // non-null, even if empty.
        appLanguage?.takeIf { it.isNotBlank() }?.let { urlBuilder.addQueryParameter("appLanguage", it) }
        val requestBuilder = Request.Builder().url(urlBuilder.build())
        AuthorizationHeaders.buildAuthorizationHeader(path, null, api.authToken)?.let { requestBuilder.header("Authorization", it) }
        val call = api.httpClient.newCall(requestBuilder.build())
        // use closes the response on every path, including the throws below.
        return api.executeRequest(call).use { response ->
            val body = response.body
            // A 429 response carries the wait time in its body
            if (response.code == 429) {
                // If parseRetryAfter returns null, the 429 falls through to the non-success check
                // and becomes an ApiException with code 429.
                RateLimits.parseRetryAfter(body?.string() ?: "")?.let { throw RateLimitedException(it.toInt()) }
            }
            if (!response.isSuccessful) {
                throw ApiException(response.code, "GET $path -> ${response.code}")
            }
            // The body is only decoded after a success code, and a null body throws here.
            api.json.decodeFromString(LanguageMix.serializer(), body!!.string())
        }
    }

    private suspend fun runResetPassword(): Any? {
        val emailState = firstArg as MutableState<String>
        val context = secondArg as Context
        val messageState = thirdArg as MutableState<String>
        val sentState = fourthArg as MutableState<Boolean>
        val errorState = fifthArg as MutableState<String?>
        val api = sixthArg as ApiClient
        val loadingState = seventhArg as MutableState<Boolean>
        // runCatching captures failures from both the JSON encoding and the network call; only the
        // call is moved to Dispatchers.IO.
        val result = runCatching {
            val payload = api.json.encodeToString(ResetRequest.serializer(), ResetRequest(emailState.value))
            withContext(Dispatchers.IO) { api.sendPasswordReset(payload) }
        }
        result.onSuccess { response ->
            messageState.value = response.message ?: context.getString(R.string.reset_instructions_sent)
            sentState.value = true
        }
        // On failure only errorState changes, so messageState and sentState keep their previous
        // values.
        result.exceptionOrNull()?.let { errorState.value = it.message }
        // Loading is cleared last on both outcomes.
        loadingState.value = false
        return Unit
    }

    private suspend fun runSuggestionSearch(): Any? {
        val queryState = firstArg as MutableState<String>
        val enabledState = thirdArg as MutableState<Boolean>
        val resultsState = fourthArg as MutableState<List<Suggestion>>
        val lastQueryState = fifthArg as MutableState<String>
        val api = sixthArg as ApiClient
        val settings = seventhArg as Settings
        // Trimming happens before the length check and the comparison, so "  ab " counts as length
        // 2.
        val query = queryState.value.trim()
        // Disabled or too-short queries clear both results and lastQuery, so the same text typed
        // again later is not skipped by the equality check.
        if (!enabledState.value || query.length < 2) {
            resultsState.value = emptyList()
            lastQueryState.value = ""
            return Unit
        }
        // Text equal to the last successful query, ignoring case, leaves the current results
        // untouched.
        if (query.equals(lastQueryState.value, ignoreCase = true)) {
            return Unit
        }
        // Debounce typing
        delay(150L)
        val result = runCatching {
            val languages = settings.languages
            withContext(Dispatchers.IO) { api.searchSuggestions(query, languages) }
        }
        result.onSuccess { response ->
            lastQueryState.value = query
            // Blank completions are dropped, and entries that differ only in case collapse to the
            // first one; for example, "Cats" then "cats" keeps "Cats".
            resultsState.value = response.completions
                .filter { it.text.isNotBlank() }
                .distinctBy { it.text.lowercase(Locale.ROOT) }
        }
        return Unit
    }

    private suspend fun runNotifications(): Any? {
        val settings = fourthArg as Settings
        // When the gate refuses this account's key, the method returns before any network work.
        if (!RequestGate.tryAcquire("notifications:" + settings.accountId)) {
            return Unit
        }
        val api = sixthArg as ApiClient
        val result = runCatching {
            val accountId = settings.deviceId
            withContext(Dispatchers.IO) { api.fetchNotifications(accountId) }
        }
        val dialogOpenState = fifthArg as MutableState<Boolean>
        val hintState = seventhArg as MutableState<Any?>
        // A failed fetch ends quietly without touching either state.
        val feed = result.getOrElse { return Unit }
        // Groups are scanned in order, and the first item that is unread, has a route or URL, and
        // is new per settings.isNew is chosen.
        val match = feed.groups.firstNotNullOfOrNull { section ->
            section.items.firstOrNull { !it.read && (it.ctaRoute ?: it.effectiveCtaUrl) != null && settings.isNew(it.id) }
        } ?: return Unit
        delay(700L)
        // The dialog state is read after the 700 ms wait, so the hint is set only if no dialog
        // opened in the meantime.
        if (!dialogOpenState.value) {
            hintState.value = match.id
        }
        return Unit
    }

    private suspend fun runCompleteOnboarding(scope: CoroutineScope): Any? {
        val api = sixthArg as ApiClient
        val settings = secondArg as Settings
        // The settings sync is a child of scope that is never awaited; the warmup is also a child
        // but is joined below.
        scope.launch { api.syncSettings(settings) }
        val warmupJob = scope.launch { OnboardingWarmup.run() }
        val context = firstArg as Context
        // The context must itself be a GartaniaApplication, or this cast throws.
        val appScope = (context as GartaniaApplication).appScope
        val syncService = seventhArg as SyncService
        // This job runs in the application scope, so it can outlive the caller's scope.
        val syncJob = appScope.launch { syncService.sync(context) }
        // Give the background sync a short head start without blocking on it
        withTimeoutOrNull(3000L) { syncJob.join() }
        warmupJob.join()
        // Completion is recorded only after warmup finishes, in this order: in-memory flag,
        // AtomicBoolean, persisted preference via apply, analytics event, then the callback last.
        settings.onboardingComplete = true
        (thirdArg as AtomicBoolean).set(true)
        settings.prefs.edit().putBoolean("onboarding_complete", true).apply()
        (fourthArg as Analytics).log("onboarding_completed")
        (fifthArg as () -> Unit).invoke()
        return Unit
    }

    private suspend fun runLanguageMix(): Any? {
        val loggedState = fifthArg as MutableState<Boolean>
        val context = eighthArg as Context
        // Unlike case 4, this goes through applicationContext, so any Context belonging to the
        // application works.
        val appScope = (context.applicationContext as GartaniaApplication).appScope
        val api = sixthArg as ApiClient
        val items = seventhArg as List<*>
        val languageState = secondArg as MutableState<String>
        // The system language code and the chosen app language are both passed to the cached
        // loader, which may return null.
        val mix = CachedLanguageLoader.fetchCached(appScope, api, items as List<String>, LanguageSupport.systemLanguageCode(), languageState.value)
        (thirdArg as MutableState<LanguageMix?>).value = mix
        (fourthArg as MutableState<Boolean>).value = false
        // loggedState makes the shown event fire at most once per holder, and only for a non-null
        // mix; mixState and loading above are set even when mix is null.
        if (mix != null && !loggedState.value) {
            loggedState.value = true
            val analytics = firstArg as Analytics
            // This is true when any mix entry's code equals mix.appLanguage.
            val appLanguageInMix = mix.mix.any { it.code == mix.appLanguage }
            analytics.log(
                "onboarding_language_mix_shown",
                mapOf(
                    "basis" to mix.basis,
                    "mix" to mix.mix.joinToString(",") { it.code },
                    "regions" to mix.regions.joinToString(","),
                    "app_language_in_mix" to appLanguageInMix.toString()
                )
            )
        }
        return Unit
    }

    private suspend fun runUnblockVideo(): Any? {
        val key = secondArg as String
        val item = firstArg as BlockedItem
        val videoId = item.videoId
        val scope = item.scope
        val result = runCatching {
            val api = sixthArg as ApiClient
            val settings = thirdArg as Settings
            val channelId = item.channelKey
            // Channel-scope items that have a channel key go to the channel endpoint; everything
            // else uses the video endpoint with videoId.
            if (scope == "channel" && channelId != null) {
                api.unblock("api/youtube/blocked-channels", channelId, settings.accessToken)
            } else {
                val token = settings.accessToken
                if (videoId == null) {
                    return Unit
                }
                api.unblock("api/youtube/blocked-videos", videoId, token)
            }
        }
        val analytics = fourthArg as Analytics
        val blockedState = fifthArg as MutableState<List<BlockedItem>?>
        if (result.isSuccess) {
            // A null videoId is logged as an empty string.
            analytics.log("video_unblocked", mapOf("videoId" to (videoId ?: ""), "scope" to scope))
            // Every item whose key (channelKey for channel scope, videoId otherwise) equals key is
            // removed; a null list stays null.
            blockedState.value = blockedState.value?.filter { (if (it.scope == "channel") it.channelKey else it.videoId) != key }
        }
        val pendingState = seventhArg as MutableState<Set<String>>
        // The key leaves the pending set whether the unblock succeeded or failed.
        pendingState.value = pendingState.value - key
        return Unit
    }

    private suspend fun checkReviewPrompt(): Any? {
        val analytics = firstArg as Analytics
        val state = eighthArg as ReviewPromptState
        val settings = thirdArg as Settings
        val prefs = settings.prefs
        // The shown event is guarded by state.logged and comes before the handled check, so it can
        // be logged even when the nudges were already handled.
        if (state.pending && !state.logged) {
            state.logged = true
            analytics.log("review_prompt_shown", mapOf("entry_count" to state.entryCount.toString()))
        }
        (secondArg as suspend () -> Unit).invoke()
        settings.migrateUpdateNudgeSnooze()
        // handled makes the decision run once per state object, and each exit below sets it.
        if (state.handled) {
            return Unit
        }
        // The update nudge is checked before the review nudge; a missing last-prompted value reads
        // as 0L.
        if (NudgeRules.shouldShowUpdateNudge(
                settings.latestKnownAppVersion,
                prefs.getLong("update_nudge_last_prompted_at", 0L),
                settings.installedVersion(),
                settings.updateNudgePacing.restMillis
            )
        ) {
            // The update nudge state is set after the wait, then marked prompted and logged with
            // the "parent" analytics parameters.
            delay(700L)
            (fourthArg as MutableState<Boolean>).value = true
            settings.markUpdateNudgePrompted()
            analytics.log("update_nudge_shown", settings.nudgeAnalyticsParams("parent"))
            state.handled = true
            return Unit
        }
        val storeReviewUrl = prefs.getString("store_review_url", null)
        // When the review rules refuse, the state is marked handled without any UI change.
        if (!NudgeRules.shouldShowReviewNudge(
                settings.storeReviewSnoozedUntil,
                prefs.getInt("store_review_later_count", 0),
                settings.reviewLaterLimit(),
                storeReviewUrl
            )
        ) {
            state.handled = true
            return Unit
        }
        delay(900L)
        // The review nudge is shown only if no pending choice exists after the 900 ms wait;
        // otherwise nothing is shown, but handled is still set below.
        if ((sixthArg as MutableState<Pair<*, *>?>).value == null) {
            // Ask again in one week
            settings.storeReviewSnoozedUntil = System.currentTimeMillis() + 604800000L
            // The review stage is set from NudgeRules.stageFor(1) at the same time as the snooze.
            settings.setReviewStage(NudgeRules.stageFor(1))
            state.pending = false
            (fifthArg as MutableState<Boolean>).value = false
            (seventhArg as MutableState<Boolean>).value = true
            analytics.log(
                "store_review_nudge_shown",
                mapOf(
                    "channel" to settings.storeReviewChannel,
                    "later_count" to prefs.getInt("store_review_later_count", 0).toString()
                )
            )
        }
        state.handled = true
        return Unit
    }
}
