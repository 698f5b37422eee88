package app.data

import android.content.Context
import androidx.compose.runtime.MutableState
import app.ui.NudgeAnalytics
import app.util.Locales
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
 * Each public constructor packs its arguments into the nine positional slots, and caseIndex picks
 * which run method reads them back. Slot order does not always follow parameter order, so any
 * constructor change must be matched in the method that reads the slots.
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
     * Slots 1 and 2 stay null here, so this case reads only slots 3 to 7.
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

    /**
     * updateNudgeState goes to slot 4, reviewPromptState to slot 5 and pendingChoiceState to slot
     * 6. The last two are stored in the opposite order from the parameters.
     */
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
     * endCallback goes to slot 5 and startCallback to slot 6. They are stored in the opposite
     * order from the parameters, and runDragGestures reads them back in that order.
     */
    constructor(
        node: y.g0_2,
        pointerScope: b2.z_2,
        density: b3.a_2,
        dragTarget: c0.j1_2,
        startCallback: y.b0_2,
        endCallback: y.b0_2,
        tracker: c0.u_2
    ) : this(8, node, pointerScope, density, dragTarget, endCallback, startCallback, tracker, null)

    /**
     * Any index outside 0 to 7 falls to the drag branch, not only 8.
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
            else -> runDragGestures(scope)
        }
    }

    private suspend fun runLanguageMixFetch(): Any? {
        val region = thirdArg as String?
        val appLanguage = fourthArg as String?
        val paramsOwner = fifthArg as ApiClient
        val api = sixthArg as ApiClient
        val items = seventhArg as List<*>
        val path = "api/youtube/language-mix"
        // The rate-limit check runs before any network work, so a call made inside the wait window
        // fails fast with the remaining seconds.
        if (RateLimits.paths.contains(path)) {
            val wait = RateLimits.secondsRemaining()
            if (wait > 0) {
                throw RateLimitedException(wait)
            }
        }
        val baseUrl = api.hosts.baseUrl()
        return try {
            requestLanguageMix(api, paramsOwner, items, region, appLanguage, baseUrl, path)
        } catch (e: ApiException) {
            throw e
        } catch (e: IOException) {
            // Network failure: retry once against the fallback host, if there is one
            val fallbackUrl = api.hosts.fallbackFor(baseUrl) ?: throw e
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
        val urlBuilder = baseUrl.toHttpUrl().newBuilder()
        urlBuilder.addPathSegments(path)
        paramsOwner.appendListQuery(urlBuilder, items)
        // A null region sends no region parameter at all, instead of an empty one.
        if (region != null) {
            urlBuilder.addQueryParameter("region", region)
        }
        // A null or blank app language is left out of the query.
        appLanguage?.takeIf { it.isNotBlank() }?.let { urlBuilder.addQueryParameter("appLanguage", it) }
        val requestBuilder = Request.Builder().url(urlBuilder.build())
        // The Authorization header is added only when one is produced for this path.
        AuthHeaders.forRequest(path, null, api.credentials)?.let { requestBuilder.header("Authorization", it) }
        val call = api.httpClient.newCall(requestBuilder.build())
        return api.execute(call).use { response ->
            val body = response.body
            // A 429 response carries the wait time in its body
            if (response.code == 429) {
                // If the 429 body has no parsable wait time, this falls through to the generic
                // ApiException carrying code 429.
                RateLimits.retryAfterSeconds(body?.string() ?: "")?.let { throw RateLimitedException(it.toInt()) }
            }
            if (!response.isSuccessful) {
                throw ApiException(response.code, "GET $path -> ${response.code}")
            }
            // A successful response with no body throws a NullPointerException here rather than an
            // ApiException.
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
        // The request runs on Dispatchers.IO. Any failure, including failure to encode the
        // payload, is caught here.
        val result = runCatching {
            val payload = api.json.encodeToString(ResetRequest.serializer(), ResetRequest(emailState.value))
            withContext(Dispatchers.IO) { api.sendPasswordReset(payload) }
        }
        result.onSuccess { response ->
            messageState.value = response.message ?: context.getString(R.string.reset_instructions_sent)
            sentState.value = true
        }
        // The error text can be null when the exception has no message.
        result.exceptionOrNull()?.let { errorState.value = it.message }
        // The loading flag is cleared after both success and failure.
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
        val query = queryState.value.trim()
        // Queries shorter than 2 characters after trimming clear the results. They also reset
        // lastQuery so that typing the same query again triggers a fresh fetch.
        if (!enabledState.value || query.length < 2) {
            resultsState.value = emptyList()
            lastQueryState.value = ""
            return Unit
        }
        // The duplicate check ignores case, so "Cat" after "cat" makes no request.
        if (query.equals(lastQueryState.value, ignoreCase = true)) {
            return Unit
        }
        // Debounce typing
        delay(150L)
        val result = runCatching {
            val languages = settings.contentLanguages()
            withContext(Dispatchers.IO) { api.searchSuggestions(query, languages) }
        }
        // lastQuery is recorded only on success, so a failed query is retried on the next run.
        // Results keep the first item for each name, compared case-insensitively.
        result.onSuccess { response ->
            lastQueryState.value = query
            resultsState.value = response.items
                .filter { it.name.isNotBlank() }
                .distinctBy { it.name.lowercase(Locale.ROOT) }
        }
        return Unit
    }

    private suspend fun runNotifications(): Any? {
        val settings = fourthArg as Settings
        // At most one fetch per account passes this gate. A blocked call returns without touching
        // any state.
        if (!RequestGate.tryAcquire("notifications:" + settings.accountId)) {
            return Unit
        }
        val api = sixthArg as ApiClient
        val result = runCatching {
            val accountId = settings.accountId
            withContext(Dispatchers.IO) { api.fetchNotifications(accountId) }
        }
        val dialogOpenState = fifthArg as MutableState<Boolean>
        val hintState = seventhArg as MutableState<Any?>
        // A fetch failure is ignored silently.
        val feed = result.getOrElse { return Unit }
        val match = feed.sections.firstNotNullOfOrNull { section ->
            section.items.firstOrNull { !it.read && it.target() != null && settings.isNew(it.id) }
        } ?: return Unit
        // After the 700 ms wait the dialog state is read again, so no hint is set if a dialog
        // opened in the meantime.
        delay(700L)
        if (!dialogOpenState.value) {
            hintState.value = match.id
        }
        return Unit
    }

    private suspend fun runCompleteOnboarding(scope: CoroutineScope): Any? {
        val api = sixthArg as ApiClient
        val settings = secondArg as Settings
        // The settings sync is launched in the caller's scope and never awaited.
        scope.launch { api.syncSettings(settings) }
        val warmupJob = scope.launch { OnboardingWarmup.run() }
        val context = firstArg as Context
        // The context must itself be a GartaniaApplication, or this cast throws.
        val appScope = (context as GartaniaApplication).appScope
        val syncService = seventhArg as SyncService
        // The sync runs in the app scope, so it outlives cancellation of the caller's scope.
        val syncJob = appScope.launch { syncService.sync(context) }
        // Give the background sync a short head start without blocking on it
        withTimeoutOrNull(3000L) { syncJob.join() }
        // Warmup is awaited with no timeout.
        warmupJob.join()
        // The completion flags are set and persisted before the callback runs, so the callback
        // already sees onboarding as complete.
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
        val appScope = (context.applicationContext as GartaniaApplication).appScope
        val api = sixthArg as ApiClient
        val items = seventhArg as List<*>
        val languageState = secondArg as MutableState<String>
        val mix = LanguageMixRepository.load(appScope, api, items, Locales.deviceLanguage(), languageState.value)
        (thirdArg as MutableState<LanguageMix?>).value = mix
        (fourthArg as MutableState<Boolean>).value = false
        // The shown event is logged at most once for each loggedState.
        if (mix != null && !loggedState.value) {
            loggedState.value = true
            val analytics = firstArg as Analytics
            val appLanguageInMix = mix.languages.any { it.code == mix.appLanguage }
            analytics.log(
                "onboarding_language_mix_shown",
                mapOf(
                    "basis" to mix.basis,
                    "mix" to mix.languages.joinToString(",") { it.code },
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
            val channelId = item.channelId
            if (scope == "channel" && channelId != null) {
                api.unblock("api/youtube/blocked-channels", channelId, settings.authToken)
            } else {
                val token = settings.authToken
                if (videoId == null) {
                    return Unit
                }
                api.unblock("api/youtube/blocked-videos", videoId, token)
            }
        }
        val analytics = fourthArg as Analytics
        val blockedState = fifthArg as MutableState<List<BlockedItem>?>
        // On failure the blocked list is left unchanged. The key is still removed from the pending
        // set below.
        if (result.isSuccess) {
            analytics.log("video_unblocked", mapOf("videoId" to (videoId ?: ""), "scope" to scope))
            blockedState.value = blockedState.value?.filter { io.sentry.config.a_2.c(it) != key }
        }
        val pendingState = seventhArg as MutableState<Set<String>>
        pendingState.value = pendingState.value - key
        return Unit
    }

    private suspend fun checkReviewPrompt(): Any? {
        val analytics = firstArg as Analytics
        val state = eighthArg as ReviewPromptState
        val settings = thirdArg as Settings
        val prefs = settings.prefs
        // The prompt-shown event is logged once for each ReviewPromptState.
        if (state.pending && !state.logged) {
            state.logged = true
            kotlin.jvm.internal.k.x("entry_count", state.entryCount.toString(), analytics, "review_prompt_shown", 4)
        }
        (secondArg as suspend () -> Unit).invoke()
        settings.refreshNudgeState()
        // Once handled, later runs do nothing beyond the callback and the nudge refresh above.
        if (state.handled) {
            return Unit
        }
        // The update nudge takes precedence. When it shows, the review nudge is skipped for this
        // run.
        if (NudgeRules.shouldShowUpdateNudge(
                settings.availableUpdateVersion(),
                prefs.getLong("update_nudge_last_prompted_at", 0L),
                settings.installedVersion(),
                settings.updateNudgeCooldown()
            )
        ) {
            delay(700L)
            (fourthArg as MutableState<Boolean>).value = true
            settings.markUpdateNudgePrompted()
            analytics.log("update_nudge_shown", NudgeAnalytics.paramsFor(settings, "parent"))
            state.handled = true
            return Unit
        }
        val storeReviewUrl = prefs.getString("store_review_url", null)
        if (!NudgeRules.shouldShowReviewNudge(
                settings.reviewDueAt(),
                prefs.getInt("store_review_later_count", 0),
                settings.reviewLaterLimit(),
                storeReviewUrl
            )
        ) {
            state.handled = true
            return Unit
        }
        delay(900L)
        // The review nudge is shown only if no pending choice appeared during the 900 ms wait.
        if ((sixthArg as MutableState<Pair<*, *>?>).value == null) {
            // Ask again in one week
            settings.setReviewDueAt(System.currentTimeMillis() + 604800000L)
            settings.setReviewStage(NudgeRules.stageFor(1))
            state.pending = false
            (fifthArg as MutableState<Boolean>).value = false
            (seventhArg as MutableState<Boolean>).value = true
            analytics.log(
                "store_review_nudge_shown",
                mapOf(
                    "channel" to settings.reviewChannel(),
                    "later_count" to prefs.getInt("store_review_later_count", 0).toString()
                )
            )
        }
        // The state is marked handled even when the review nudge was suppressed by a pending
        // choice.
        state.handled = true
        return Unit
    }

    private suspend fun runDragGestures(scope: CoroutineScope): Any? {
        val node = firstArg as y.g0_2
        try {
            val dragState = node.u
            y.u1_2.c(
                secondArg as b2.z_2,
                y.w_2(
                    fifthArg as y.b0_2,
                    kotlin.jvm.internal.x_2(0),
                    dragState,
                    thirdArg as b3.a_2,
                    seventhArg as c0.u_2,
                    sixthArg as y.b0_2,
                    fourthArg as c0.j1_2,
                    null
                )
            )
        } catch (e: CancellationException) {
            // On cancellation this call runs before the exception is either rethrown or swallowed.
            node.y_3?.k(y.m_2.a)
            // The cancellation is rethrown only when the surrounding scope itself is inactive.
            // Otherwise the task returns normally.
            if (!scope.isActive) {
                throw e
            }
        }
        return Unit
    }
}
