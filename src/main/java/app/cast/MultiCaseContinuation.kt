/*
 * Runs one of several suspend routines, chosen by caseId, for the cast session manager, the home
 * feed and parent-screen UI state. Inputs sit in the untyped slots firstArg to sixthArg, and each
 * routine casts the slots it needs to the expected types, so the slot order set by whoever fills
 * them must match the routine. Cases 5, 8 and 12 also cast the receiver to a CoroutineScope. Each
 * routine records its outcome in manager fields, Compose state objects or callbacks rather than in
 * a result, and returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.cast

import android.os.SystemClock
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import app.cast2.CastSessionManager2
import app.cast2.RejoinOutcome
import app.cast2.RejoinTarget
import app.coroutine.tasks.SuspendTask
import app.data.ActivitySummaryResponse
import app.data.ApiClient
import app.data.ApiException
import app.data.ApiRequestCoroutine
import app.data.AppSettings
import app.data.EventTracker
import app.data.FetchActivitySummaryTask
import app.data.FetchTopicsTask
import app.data.HomeFeedRepository
import app.data.IndexedTopicComparator
import app.data.Topic
import app.data.TopicNameCache
import app.data.TopicsResponseHandler
import app.data.TvPair
import app.data.TvSessionToken
import app.data.UserProfileRequest
import app.feed.LoadCachedTopicsTask
import app.pairing.TvPairing
import app.probe.SessionJoinProbe
import app.store.SaveTopicsTask
import app.task.BackgroundTask
import app.ui.LaunchLatestTask
import app.ui2.AccountSearchModel
import app.ui2.ReportLoader
import app.util.DeviceLocale
import com.google.android.gms.cast.CastDevice
import com.synerel.bombom.GartaniaApplication
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import v.d_2

    /**
     * Sets up the network-rejoin case: caseId 4 routes to rejoinOverNetwork, which reads the
     * target from fourthArg, the manager from sixthArg and the reason string from fifthArg,
     * matching the slots filled here.
     */
    constructor(
        part1: RejoinTarget,
        part2: CastSessionManager2,
        part3: String,
    ) {
        caseId = 4
        this.fourthArg = part1
        this.sixthArg = part2
        this.fifthArg = part3
    }

            /**
             * Each case runs one routine; cases that launch work or check cancellation first cast
             * the receiver to CoroutineScope, which fails with ClassCastException if the receiver
             * is anything else.
             */
            3 -> adoptNearbyTv()
            4 -> rejoinOverNetwork()
            5 -> refreshSessionToken(receiver as CoroutineScope)
            7 -> loadTopics()
            8 -> launchForLatest(receiver as CoroutineScope)
            10 -> loadReport()
            11 -> loadActivitySummary()
            12 -> searchParentChannel(receiver as CoroutineScope)
            13 -> updateParentProfile()

    /**
     * runCatching turns any exception from adoptTv into a failed result, so the callback in
     * secondArg is invoked with a Boolean on both success and failure.
     */
    private suspend fun adoptNearbyTv(): Any? {
        val tvId = fifthArg as String
        val manager = firstArg as CastSessionManager2
        val application = thirdArg as GartaniaApplication
        val pairingCode = fourthArg as String
        val result = runCatching {
            val api = application.apiClient()
            api.adoptTv(pairingCode, tvId, null)
        }
        val adopted = !result.isFailure
        if (result.isSuccess) {
            manager.trackEvent("nearby_adopted", emptyMap())
            val nearbyTvs = manager.nearbyTvs
            // Assigning a new filtered list drops every entry with the adopted id and gives
            // observers of the state a new value.
            nearbyTvs.value = nearbyTvs.value.filter { it.id != tvId }
            manager.onNearbyTvsChanged()
        }
        (secondArg as (Boolean) -> Unit).invoke(adopted)
        return Unit
    }

    /**
     * Waits up to 20 s for a route to the target, probes whether the TV still runs the saved
     * session for up to 10 s, and then reconnects, retries later or ends the session depending on
     * the probe status.
     */
    private suspend fun rejoinOverNetwork(): Any? {
        val reason = fifthArg as String
        val target = fourthArg as RejoinTarget
        val manager = sixthArg as CastSessionManager2
        val connectingRoute = manager.connectingRoute
        val isConnected = manager.isConnected

        // A null result means the 20 s wait ran out, or the task itself produced null.
        val found = withTimeoutOrNull(20000L, SuspendTask(manager, target, null, 18))
        if (found == null) {
            Log.i("GartaniaCast", "network rejoin: " + target.deviceName + " not found within 20000ms")
            manager.trackEvent("network_rejoin_no_route", mapOf("reason" to reason))
            // Short-circuiting means rejoinMissCount only grows while this target is still current
            // and retries are allowed. The first miss sets it to 1 and schedules nothing; the
            // second makes it 2 and schedules one retry, and rejoinRetryScheduled stops a second
            // one.
            if (manager.rejoinTarget === target && manager.canRetryRejoin() &&
                ++manager.rejoinMissCount >= 2 && !manager.rejoinRetryScheduled
            ) {
                manager.rejoinRetryScheduled = true
                manager.scheduleRejoinRetry()
            }
            return Unit
        }
        // These checks use state read after the wait, so a target replaced in the meantime, or a
        // connection made or started in the meantime, stops this attempt.
        if (manager.rejoinTarget !== target || isConnected.value || connectingRoute.value != null) {
            return Unit
        }
        manager.rejoinMissCount = 0
        val route = CastSessionManager2.findRoute(manager, target)
        val extras = route?.extras
        val device = if (extras != null) CastDevice.getFromBundle(extras) else null
        if (route == null || device == null) {
            Log.i(
                "GartaniaCast",
                "network rejoin: no Cast device behind " + target.deviceName + "'s route \u2014 not reconnecting"
            )
            manager.trackEvent("network_rejoin_no_device", mapOf("reason" to reason))
            return Unit
        }
        // Keeps the attempt number between 1 and 6: after attempt 6 the counter resets to 0 and is
        // raised to 1.
        if (manager.rejoinAttempt >= 6) {
            manager.rejoinAttempt = 0
        }
        manager.rejoinAttempt++
        manager.lastRejoinAttemptAt = SystemClock.elapsedRealtime()
        val attempt = manager.rejoinAttempt.toString()
        manager.updateRejoinState()
        val probe = SessionJoinProbe(manager.application, device, target.sessionId)
        // The probe is released here unless it was handed over to the manager.
        var handedOver = false
        try {
            // If the probe does not finish within 10 s, status becomes 15, which falls through to
            // UNREACHABLE below.
            val status = withTimeoutOrNull(10000L, BackgroundTask(probe, null, 3)) ?: 15
            if (manager.rejoinTarget !== target) {
                return Unit
            }
            // Status -1 or 0 counts as joined; 2004, 2005 and 2050 count as session gone; any
            // other value, including the timeout value 15, counts as unreachable.
            val outcome = if (status != -1 && status != 0) {
                if (status != 2004 && status != 2005 && status != 2050) {
                    RejoinOutcome.UNREACHABLE
                } else {
                    RejoinOutcome.SESSION_GONE
                }
            } else {
                RejoinOutcome.JOINED
            }
            when (outcome) {
                RejoinOutcome.UNREACHABLE -> {
                    // Resetting here means two session-gone results must come without an
                    // unreachable result between them before the session is given up.
                    manager.sessionGoneCount = 0
                    Log.i(
                        "GartaniaCast",
                        "network rejoin: join probe failed (status=" + status + ", " + probe.lastError +
                            ") \u2014 retrying later"
                    )
                    manager.trackEvent(
                        "network_rejoin_join_failed",
                        mapOf(
                            "reason" to reason,
                            "statusCode" to status.toString(),
                            "detail" to probe.lastError,
                            "attempt" to attempt,
                        )
                    )
                    manager.rejoinRetryScheduled = true
                    manager.scheduleRejoinRetry()
                }
                RejoinOutcome.SESSION_GONE -> {
                    // The first session-gone result raises the count to 1 and schedules a retry to
                    // confirm; the second raises it to 2 and ends the session.
                    val confirmed = ++manager.sessionGoneCount >= 2
                    Log.i(
                        "GartaniaCast",
                        "network rejoin: " + target.deviceName + " no longer runs that session (status=" + status +
                            ") \u2014 " + (if (confirmed) "giving up" else "confirming on the next try")
                    )
                    manager.trackEvent(
                        "network_rejoin_session_gone",
                        mapOf(
                            "reason" to reason,
                            "statusCode" to status.toString(),
                            "attempt" to attempt,
                            "confirmed" to confirmed.toString(),
                        )
                    )
                    if (confirmed) {
                        manager.endSession("session gone", true)
                    } else {
                        manager.rejoinRetryScheduled = true
                        manager.scheduleRejoinRetry()
                    }
                }
                RejoinOutcome.JOINED -> {
                    // A connection made while the probe ran wins; returning here leaves handedOver
                    // false, so the probe is released.
                    if (isConnected.value || connectingRoute.value != null) {
                        return Unit
                    }
                    Log.i(
                        "GartaniaCast",
                        "network rejoin: " + target.deviceName +
                            " still runs the session \u2014 reconnecting (attempt " + attempt + ")"
                    )
                    manager.trackEvent("network_rejoin", mapOf("reason" to reason, "attempt" to attempt))
                    // The manager now owns the probe, and the finally block must not release it.
                    manager.rejoinProbe = probe
                    handedOver = true
                    if (route.id != target.routeId) {
                        Log.i("GartaniaCast", "network rejoin: " + target.deviceName + " found under a new route id")
                    }
                    // isRejoining is set before connecting. If afterwards there is neither a
                    // connecting route nor a connection, the connect was refused, so the flag is
                    // cleared while the probe stays with the manager.
                    manager.isRejoining = true
                    manager.connectToRoute(route.id, true)
                    if (connectingRoute.value == null && !isConnected.value) {
                        manager.isRejoining = false
                        manager.trackEvent("network_rejoin_probe_released", mapOf("why" to "connect_refused"))
                        manager.updateRejoinState()
                    }
                }
            }
        } finally {
            // Runs on every exit after the probe is created, including the early returns,
            // exceptions and cancellation, so an unhanded probe is always released.
            if (!handedOver) {
                probe.release()
            }
        }
        return Unit
    }

    /**
     * The token is accepted only if this coroutine is still active and the manager is still
     * connected to the same TV for the same user who is signed in. Otherwise the result is dropped
     * and tokenRequest is left as it was.
     */
    private suspend fun refreshSessionToken(scope: CoroutineScope): Any? {
        val userId = thirdArg as String
        val application = fourthArg as GartaniaApplication
        val manager = firstArg as CastSessionManager2
        val tvId = secondArg as String
        val clientId = fifthArg as String
        val result = runCatching {
            val api = application.apiClient()
            // The device id comes from the live session first, then the last known device, then
            // the manager's default.
            val deviceId = manager.sessionDeviceId ?: manager.lastDeviceId ?: manager.defaultDeviceId()
            api.fetchSessionToken(userId, tvId, deviceId, clientId)
        }
        // The answer only counts if the same session is still active.
        if (scope.isActive && manager.isConnected.value && manager.sessionTvId == tvId &&
            manager.sessionUserId == userId && application.settings().userId == userId
        ) {
            // Cleared once the session still matches, even when the fetch failed or returned a
            // blank token; in those cases the old sessionToken stays in place.
            manager.tokenRequest = null
            val token: TvSessionToken? = result.getOrNull()
            // Both token and secret must be non-blank; a fresh token also resets the retry delay
            // to 0 and records when it was fetched.
            if (token != null && !token.token.isBlank() && !token.secret.isBlank()) {
                manager.sessionToken = token
                manager.tokenFetchedAt = SystemClock.elapsedRealtime()
                manager.tokenRetryDelay = 0L
                manager.onSessionTokenRefreshed(manager.sessionTvId)
            }
        }
        return Unit
    }


    /**
     * Shows the stored topics first, then fetches fresh topics, filters and orders them, publishes
     * them and stores them again. finishLoading is reached only when the fetch succeeds and the
     * user has not changed.
     */
    private suspend fun loadTopics(): Any? {
        val requestedUserId = fifthArg as String
        val cacheKey = fourthArg as String
        val storeKey = thirdArg as String
        val repository = secondArg as HomeFeedRepository
        val configStore = repository.configStore
        val feedState = repository.feedState

        val cached: List<Topic>? = withContext(Dispatchers.IO, LoadCachedTopicsTask(configStore, storeKey, null, 5))
        if (cached != null) {
            TopicNameCache.remember(cacheKey, cached)
            // The cached list only fills an empty feed for the same user, so it never replaces
            // topics already on screen.
            if (repository.currentUserId() == requestedUserId && feedState.value == null) {
                feedState.value = cached
            }
        }

        val result = runCatching {
            val api = repository.api
            val settings = repository.settings
            val preferredTopics = settings.preferredTopics()
            val userId = settings.userId
            val languageCode = settings.languageCode()
            val childAge = settings.childAge()
            val dailyLimitMinutes = settings.dailyLimitMinutes()
            val strictMode = settings.strictMode()
            val localeTag = DeviceLocale.languageTag()
            val response = withContext(
                Dispatchers.IO,
                FetchTopicsTask(
                    api, null, api, preferredTopics, cacheKey, userId, localeTag,
                    languageCode, childAge, dailyLimitMinutes, strictMode, false
                )
            )
            HomeFeedRepository.applyTopicsResponse(
                repository,
                response,
                TopicsResponseHandler(repository, cacheKey, null, 0)
            )
        }
        // A failed fetch returns without calling finishLoading and keeps whatever the feed already
        // shows.
        if (result.isFailure) {
            return Unit
        }
        val response = result.getOrThrow()
        if (repository.currentUserId() != requestedUserId) {
            return Unit
        }
        TopicNameCache.remember(cacheKey, response.topics)
        // Keeps topics with a non-blank name whose itemCount is unknown or above 1. Counts of 2
        // and null are kept; 1 and 0 are dropped.
        val named = response.topics.filter { topic -> !topic.name.isNullOrBlank() }
        val counted = named.filter { topic ->
            val count = topic.itemCount
            count == null || count > 1
        }
        // Each topic is paired with its original position so the comparator can use it; map then
        // drops the index again.
        val ordered = counted.withIndex().sortedWith(IndexedTopicComparator(0)).map { it.value }
        // An empty result leaves the previous feed, owner and stored copy untouched.
        if (ordered.isNotEmpty()) {
            feedState.value = ordered
            repository.topicsUserId = requestedUserId
            if (ordered.isNotEmpty()) {
                withContext(Dispatchers.IO, SaveTopicsTask(configStore, storeKey, ordered, null, 2))
            }
        }
        repository.finishLoading()
        return Unit
    }

    /**
     * Consumes the channel until it is closed, and conflates bursts. If A, B and C are queued when
     * the loop wakes on A, only C is launched.
     */
    private suspend fun launchForLatest(scope: CoroutineScope): Any? {
        val channel = secondArg as Channel<Any?>
        for (element in channel) {
            // Skip ahead to the newest queued element, if any.
            var latest = element
            while (true) {
                val next = channel.tryReceive()
                // tryReceive fails when nothing is queued or the channel is closed, which ends the
                // drain.
                if (!next.isSuccess) break
                latest = next.getOrNull()
            }
            scope.launch(
                block = LaunchLatestTask(
                    latest,
                    thirdArg as d_2,
                    fourthArg as MutableState<*>,
                    fifthArg as MutableState<*>,
                    null,
                    18
                )
            )
        }
        return Unit
    }


    /**
     * Loads at most once: nothing happens if a load has finished or is running. sixthArg's value
     * is passed before fifthArg's.
     */
    private suspend fun loadReport(): Any? {
        val loader = firstArg as ReportLoader
        val api = secondArg as ApiClient
        val settings = thirdArg as AppSettings
        val tracker = fourthArg as EventTracker
        val firstSelection = (sixthArg as MutableIntState).intValue
        val secondSelection = (fifthArg as MutableIntState).intValue
        if (!loader.hasLoaded && !loader.isLoading.value) {
            loader.load(api, settings, tracker, firstSelection, secondSelection)
        }
        return Unit
    }

    /**
     * Both states are reset before the request, so earlier data or an earlier error is cleared
     * while this one runs. Afterwards exactly one of them reports the outcome.
     */
    private suspend fun loadActivitySummary(): Any? {
        val summary = firstArg as MutableState<ActivitySummaryResponse?>
        val failed = secondArg as MutableState<Boolean>
        summary.value = null
        failed.value = false
        val api = thirdArg as ApiClient
        val fromState = fourthArg as State<String>
        val toState = fifthArg as State<String>
        // The date range is read inside runCatching, so an exception there is reported as a
        // failure like a request error.
        val result = runCatching {
            val from = fromState.value
            val to = toState.value
            withContext(Dispatchers.IO, FetchActivitySummaryTask(0, null, from, to, api))
        }
        if (result.isSuccess) {
            summary.value = result.getOrNull()
        }
        if (result.exceptionOrNull() != null) {
            failed.value = true
        }
        return Unit
    }

    /**
     * The query is trimmed before the length check, so " a " becomes "a" with length 1 and is
     * ignored. A search already running also blocks a new one.
     */
    private suspend fun searchParentChannel(scope: CoroutineScope): Any? {
        val tracker = fifthArg as EventTracker
        val model = secondArg as AccountSearchModel
        val query = model.searchQuery.value.trim()
        if (query.length < 2 || model.isSearching.value) {
            return Unit
        }
        model.isSearching.value = true
        model.showProgress.value = false
        model.searchFailed.value = false
        model.errorStatus.value = null
        // The progress job is started before the search and cancelled after it whatever the
        // outcome.
        val progressJob = scope.launch(block = BackgroundTask(model, null, 13))
        val api = thirdArg as ApiClient
        val settings = fourthArg as AppSettings
        val result = runCatching {
            model.search(api, query, settings.userId, 3)
        }
        if (result.isSuccess) {
            val response = result.getOrThrow()
            val youtubeUnavailable = response.youtubeUnavailable
            model.results.value = response.channels
            model.lastQuery.value = query
            model.youtubeUnavailable.value = youtubeUnavailable
            model.totalResults.value = response.totalResults
            tracker.track(
                "parent_channel_searched",
                mapOf(
                    "source" to response.source,
                    "resultCount" to response.channels.size.toString(),
                    "youtubeUnavailable" to youtubeUnavailable.toString(),
                )
            )
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            model.searchFailed.value = true
            // Non-API errors leave errorStatus null, which makes the tracked detail "transport".
            model.errorStatus.value = (error as? ApiException)?.statusCode
            model.lastQuery.value = query
            model.results.value = emptyList()
            val detail = model.errorStatus.value?.toString() ?: "transport"
            tracker.track(
                "client_error",
                mapOf("context" to "parent_channel_search_failed", "detail" to detail)
            )
        }
        progressJob.cancel()
        // showProgress is forced off after the cancel, whatever the progress job did before it
        // stopped.
        model.showProgress.value = false
        model.isSearching.value = false
        return Unit
    }

    /**
     * Sends the profile with the current time as an ISO-8601 Instant string and the role "parent".
     * The state in fourthArg is cleared in both outcomes; success then runs the firstArg callback,
     * and failure sets the state in fifthArg.
     */
    private suspend fun updateParentProfile(): Any? {
        val api = secondArg as ApiClient
        val settings = thirdArg as AppSettings
        val result = runCatching {
            api.updateProfile(
                UserProfileRequest(
                    settings.userId,
                    settings.languageCode(),
                    settings.countryCode(),
                    Instant.now().toString(),
                    "parent"
                )
            )
        }
        (fourthArg as MutableState<Boolean>).value = false
        if (result.isSuccess) {
            (firstArg as () -> Unit).invoke()
        } else {
            (fifthArg as MutableState<Boolean>).value = true
        }
        return Unit
    }

