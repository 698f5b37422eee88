/*
 * Groups suspend helpers that screens run in coroutines for startup, default profile setup,
 * parental gating, feed refresh, casting, rate-limit countdowns and timed hints. Most of them
 * return nothing and write their results into Compose state holders passed by the caller, so the
 * UI updates when a value changes. Network calls are wrapped in runCatching, so a failure leaves
 * the caller's state as it was. Two methods loop until their coroutine is cancelled. The class has
 * no fields: shared state lives in app.state, the feed repository, RateLimit and Warmup.
 */
package app.ui.dispatch

import android.content.Context
import android.util.Log
import androidx.biometric.BiometricManager
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentActivity
import cast.CastTarget
import app.cast2.CastSessionManager2 as CastViewModel
import app.cast2.PlaybackStatus as PlaybackState
import app.cast2.CastPairing
import com.synerel.bombom.GartaniaApplication
import com.synerel.bombom.R
import app.data.ApiClient
import app.data.AuthorizationHeaders
import app.data.PrefsStore as ContentItem
import app.data.CreateProfileRequest
import app.data.EventTracker
import app.data.FilterLevelsResponse
import app.data.HomeFeedRepository
import app.data.ProfileMerge
import app.data.fetchTvlinkPairs
import app.data.fetchWatchList
import app.data.ApiException as HttpStatusException
import app.data.FilterLevelsResponse as ParentSettings
import app.data.fetchFilterLevels
import app.data.ApiBlockTracker as RateLimit
import app.data.ActiveLevelState as RateLimitState
import app.data.TemporaryBlockException as RateLimitedException
import kotlinx.coroutines.yield
import app.data.CachedLanguageLoader as ResultLoader
import app.data.UpdateState as UpdateStatus
import app.ui2.BlockListViewModel as ContentOpener
import app.ui2.nudgeAnalyticsParams
import app.data.AccountRecovery as PlaybackLauncher
import app.ui.dispatch.Warmup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import app.ui2.ParentalUi
import java.io.IOException
import java.time.Instant

class OnboardingRequest {
    /**
     * Ensure the backend has at least one profile for this parent, creating a
     * default one when the list is empty. The check is only marked as done
     * once it went through; any failure is swallowed and the next call tries again.
     */
    suspend fun ensureDefaultProfile(app: GartaniaApplication) {
        val state = app.state
        if (state.prefs.getBoolean("default_profile_ensured", false)) return
        val profileName = state.profileName()
        val deviceId = state.deviceId
        runCatching {
            val api = app.api
            // Remote profiles are merged into prefs before the emptiness check, so local state
            // follows the server even when nothing is created.
            val remote = api.fetchProfiles(state.installId).profiles
            ProfileMerge.applyToPrefs(remote, state)
            if (remote.isEmpty()) {
                // The boolean argument is true when no birth date is stored.
                api.postEntity(
                    CreateProfileRequest(
                        deviceId,
                        state.installId,
                        1,
                        profileName,
                        state.birthDate() == null,
                        state.filterLevel(),
                        Instant.now().toString(),
                        "ensure_default",
                    )
                )
            }
            // Reached only after the fetch and any create succeed, so an exception inside
            // runCatching leaves the flag false.
            state.prefs.edit().putBoolean("default_profile_ensured", true).apply()
        }
    }

    suspend fun runStartup(
        scope: CoroutineScope,
        context: Context?,
        app: GartaniaApplication,
        ready: MutableState<Boolean>,
        background: suspend CoroutineScope.() -> Unit,
        warmUp: suspend CoroutineScope.(Context) -> Unit,
        preload: suspend CoroutineScope.(GartaniaApplication) -> Unit,
    ) {
        // The background block starts first and runs alongside warm-up and preload. The join below
        // makes ready mean that all three have finished.
        val job = scope.launch(block = background)
        // context must be non-null. A null throws NullPointerException after the background job
        // has already been launched.
        val startContext = context!!
        // One-time warm-up for the whole process
        if (!Warmup.started) {
            // The flag is set before warm-up runs, so later calls skip it even while the first
            // warm-up is still running or if it threw.
            Warmup.started = true
            val applicationContext = startContext.applicationContext
            withContext(Dispatchers.IO) { warmUp(applicationContext) }
        }
        // Preload is capped at 6 seconds. On timeout it is cancelled, and startup goes on without
        // waiting further.
        withTimeoutOrNull(6000L) { preload(app) }
        job.join()
        ready.value = true
    }

    suspend fun checkParentPasscode(
        context: Context,
        messageRes: Int,
        onCancel: () -> Unit,
        onSuccess: () -> Unit,
        unlocked: MutableState<Boolean>,
    ) {
        // A context that is not a FragmentActivity goes straight to the unlocked path.
        val activity = context as? FragmentActivity
        val authenticators =
            BiometricManager.Authenticators.BIOMETRIC_WEAK or BiometricManager.Authenticators.DEVICE_CREDENTIAL
        // The prompt is shown only when weak biometrics or the device credential can authenticate.
        // Otherwise unlocked is set with neither onSuccess nor onCancel called.
        if (activity != null &&
            BiometricManager.from(activity).canAuthenticate(authenticators) == BiometricManager.BIOMETRIC_SUCCESS
        ) {
            val title = activity.getString(R.string.parent_passcode_required)
            val message = activity.getString(messageRes)
            ParentalUi.showPasscodePrompt(
                activity,
                title,
                message,
                { onSuccess() },
                { unlocked.value = true },
                onCancel,
            )
        } else {
            unlocked.value = true
        }
    }

    suspend fun refreshItems(feed: HomeFeedRepository, owner: String) {
        val api = feed.api
        // Waits for the three load jobs so this refresh starts after them. A null job is skipped.
        feed.firstLoadJob?.join()
        feed.secondLoadJob?.join()
        feed.thirdLoadJob?.join()
        // The owner check is repeated after every suspension point because the active profile can
        // change while suspended. Results for a profile that is no longer active are dropped.
        if (feed.activeProfileId() != owner) return
        val key = feed.session.key
        yield()
        if (feed.activeProfileId() != owner) return
        // The watch list is fetched only when none is loaded yet. mapNotNull drops entries that
        // carry no video.
        if (feed.videos() == null) {
            runCatching { withContext(Dispatchers.IO) { api.fetchWatchList(key) } }
                .onSuccess { response ->
                    if (feed.activeProfileId() == owner) {
                        feed.setVideos(response.videos.mapNotNull { it.video })
                    }
                }
        }
        yield()
        // Recent entries are fetched only when none are present, and under the same owner guard.
        if (feed.activeProfileId() != owner || feed.recent() != null) return
        runCatching { api.fetchRecent(key) }
            .onSuccess { response ->
                if (feed.activeProfileId() == owner) {
                    feed.recentItems.value = response.entries
                }
            }
    }

    suspend fun showUpdateNudge(
        events: EventTracker,
        item: ContentItem,
        status: MutableState<UpdateStatus>,
        nudgeVisible: MutableState<Boolean>,
    ) {
        // The nudge is hidden at once unless an update is available.
        if (status.value != UpdateStatus.UPDATE_AVAILABLE) {
            nudgeVisible.value = false
            return
        }
        // If the coroutine is cancelled during this delay, the nudge is neither shown nor tracked.
        delay(1200L)
        nudgeVisible.value = true
        events.track("update_nudge_shown", nudgeAnalyticsParams(item, "parent_row"))
    }

    suspend fun loadTvLinkPairs(app: GartaniaApplication, accessToken: String, model: CastViewModel) {
        runCatching {
            val api = app.api
            withContext(Dispatchers.IO) { api.fetchTvlinkPairs(accessToken) }
        }.onSuccess { pairs ->
            model.targets.value = pairs.map { pair ->
                val name = pair.displayName ?: model.context.getString(R.string.cast_tv_default_name)
                // Each pair becomes a target whose id is its pairId prefixed with "tvlink:". A
                // missing display name falls back to a string resource.
                CastTarget("tvlink:" + pair.pairId, name, true)
            }
            // The availability flags are only ever set to true here. An empty list replaces the
            // targets but leaves the flags as they were.
            if (pairs.isNotEmpty()) {
                model.hasTvLinks = true
                model.tvLinkAvailable.value = true
            }
        }.onFailure {
            // A failure is only logged, and the current targets stay in place.
            Log.i("GartaniaCast", "pair list failed: " + it.message)
        }
    }

    suspend fun loadInfo(api: ApiClient): FilterLevelsResponse {
        // While the languages path is blocked and block time remains, the method throws without
        // touching the network.
        if (RateLimit.allowedVideoPaths.contains("api/youtube/languages")) {
            val remaining = RateLimit.remainingBlockSeconds()
            if (remaining > 0) throw RateLimitedException(remaining)
        }
        val baseUrl = api.urlFailover.getCurrentBaseUrl()
        return try {
            requestLanguages(api, baseUrl)
        } catch (e: HttpStatusException) {
            throw e
        } catch (e: IOException) {
            // Network failure: retry once against the fallback host, if any
            val fallback = api.urlFailover.nextBaseUrl(baseUrl) ?: throw e
            requestLanguages(api, fallback)
        }
    }

    private suspend fun requestLanguages(api: ApiClient, baseUrl: String): FilterLevelsResponse {
        val path = "api/youtube/languages"
        // The segments api, youtube and languages are appended to whatever path the base URL
        // already has.
        val url = baseUrl.toHttpUrl().newBuilder().addPathSegments(path).build()
        val builder = Request.Builder().url(url)
        // The Authorization header is added only when the builder returns a value.
        val authorization = AuthorizationHeaders.buildAuthorizationHeader(path, null, api.authToken)
        if (authorization != null) {
            builder.header("Authorization", authorization)
        }
        val call = api.httpClient.newCall(builder.build())
        // use closes the response whichever way the block exits.
        return api.executeRequest(call).use { response ->
            val body = response.body
            // A 429 whose body yields a retry-after value becomes RateLimitedException. Otherwise
            // it falls through to the generic status error.
            if (response.code == 429) {
                val retryAfter = RateLimit.parseRetryAfter(body?.string() ?: "")
                if (retryAfter != null) throw RateLimitedException(retryAfter.toInt())
            }
            if (!response.isSuccessful) {
                val code = response.code
                throw HttpStatusException(code, "GET $path -> $code")
            }
            api.json.decodeFromString(FilterLevelsResponse.serializer(), body!!.string())
        }
    }

    /**
     * Delegates to the cached loader with an empty list and the two strings unchanged.
     */
    suspend fun fetchFromServer(scope: CoroutineScope, service: ApiClient, first: String, second: String) =
        ResultLoader.fetchCached(scope, service, emptyList(), first, second)

    suspend fun tickPlaybackPosition(
        dragging: MutableState<Boolean>,
        playback: MutableState<PlaybackState>,
        resumeAt: MutableLongState,
        position: MutableIntState,
    ) {
        // After a 1-second start delay, this loops until cancelled and advances position by one
        // second per tick. It advances only while not dragging, while the player is playing with a
        // known duration, and once the wall clock passes resumeAt. It is capped at the duration:
        // with a duration of 90 and a position of 90, the position stays at 90.
        delay(1000L)
        while (true) {
            if (!dragging.value &&
                playback.value.playerState == "playing" &&
                playback.value.durationSeconds > 0 &&
                System.currentTimeMillis() >= resumeAt.longValue
            ) {
                position.intValue = (position.intValue + 1).coerceAtMost(playback.value.durationSeconds)
            }
            delay(1000L)
        }
    }

    suspend fun pairTv(model: CastViewModel, app: GartaniaApplication, code: String, state: MutableState<Boolean>) {
        CastPairing.pair(model, app, code, state)
    }

    suspend fun runRateLimitCountdown(
        limit: RateLimitState,
        onStart: (Int, Int) -> Unit,
        onExpired: () -> Unit,
        secondsLeft: MutableIntState,
    ) {
        onStart(limit.level, limit.retryAfterSeconds)
        while (true) {
            // Every 250 ms the remaining seconds are re-read into secondsLeft. The loop ends once
            // they reach zero or below.
            secondsLeft.intValue = RateLimit.remainingBlockSeconds()
            if (secondsLeft.intValue <= 0) break
            delay(250L)
        }
        val state = RateLimit.blockState
        val current = state.value
        // Clear the limit only if nobody replaced it in the meantime
        if (current != null && current.endsAtElapsedMs <= RateLimit.clock() && state.compareAndSet(current, null)) {
            onExpired()
        }
    }

    suspend fun openItem(opener: ContentOpener, api: ApiClient, item: ContentItem, events: EventTracker) {
        opener.loadShows(api, item, events, null, null)
    }

    suspend fun loadParentSettings(
        api: ApiClient,
        includeAll: MutableState<Boolean>,
        settings: MutableState<ParentSettings?>,
    ) {
        runCatching {
            // The flag is read before switching to IO. A failed fetch leaves settings unchanged.
            val flag = includeAll.value
            withContext(Dispatchers.IO) { api.fetchFilterLevels(flag) }
        }.onSuccess { settings.value = it }
    }

    suspend fun launchPlayback(launcher: PlaybackLauncher, api: ApiClient, item: ContentItem, events: EventTracker) {
        launcher.recoverProfiles(api, item, events)
    }

    suspend fun putAppLanguageFlow(app: GartaniaApplication, target: String, language: String) {
        runCatching {
            // Any failure of the language update is swallowed without logging.
            app.api.putAppLanguage(target, app.state.deviceId, ParentalUi.deviceLabel(), language)
        }
    }

    suspend fun scheduleHint(
        visible: MutableState<Boolean>,
        firstBlock: MutableState<Boolean>,
        secondBlock: MutableState<Boolean>,
        thirdBlock: MutableState<Boolean>,
    ) {
        // The hint is hidden first and stays hidden while any block flag is true. Otherwise it
        // appears after 5 seconds, unless the coroutine is cancelled first.
        visible.value = false
        if (firstBlock.value || secondBlock.value || thirdBlock.value) return
        delay(5000L)
        visible.value = true
    }
}
