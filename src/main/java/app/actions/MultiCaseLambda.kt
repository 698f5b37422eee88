/*
 * Packs eleven UI callbacks into one function object, selected by caseId: tab selection, shelf
 * filter choice, screen-time value change, a bounded slider, a lazy-list row block, PIN entry,
 * paywall tracking, a lifecycle observer, a playback relaunch breaker and a recovery cover. The
 * four untyped fields hold the values each case captures, and invoke casts them back to concrete
 * types. A caller must pair each caseId with fields of the matching types, or a cast throws
 * ClassCastException. Cases 6, 8, 9 and else return an object for the caller to keep, and every
 * other case returns Unit.
 */
package app.actions

import android.os.SystemClock
import android.util.Log
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.lifecycle.LifecycleOwner
import app.billing.BillingManager
import app.actions.ComposableRouteLambda as NavOptionsLambda
import com.synerel.bombom.GartaniaApplication
import app.data.AllowedVideosResponse
import app.data.ApiClient
import app.data.EventTracker
import app.data.PeriodMode
import app.data.PrefsStore
import app.data.ScreenTimeSchedule
import app.data.StatusReport
import app.data.Video
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.onboarding.trackFieldChanged as recordFieldAction
import app.player.PlaybackResumeGuard
import app.player.ResetAction
import app.player.EmbedBlockedOverlay.Companion.reportRecoveryCover as updateRecoveryCover
import app.player.RecoveryCoverDisposer as DisposeHandler
import app.ui2.ListItemRow as VideoRowContent
import app.search.ListItemAccessor
import app.cast.coroutines.SwitchingSuspendLambda
import app.search.ListItemAccessor as ContentTypeLambda
import app.search.ScreenMode

/**
 * The fields are positional captures whose meaning depends entirely on caseId, so the same slot
 * holds a route in case 0 and a Video in case 9.
 */
class MultiCaseLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val caseId: Int
) : (Any?) -> Any? {

    /**
     * Takes the String as its third argument and stores it in first; the stored values are the
     * same as the primary constructor's, only the argument order differs.
     */
    constructor(second: Any?, third: Any?, first: String, fourth: Any?, caseId: Int) :
        this(first, second, third, fourth, caseId)

    /**
     * Builds case 4 directly: the label goes to first, items to second, row state to third, click
     * handler to fourth, and caseId is fixed at 4.
     */
    constructor(items: List<*>, rowState: i2.b1_2, onItemClick: Function2<*, *, *>, first: String) :
        this(first, items, rowState, onItemClick, 4)

    /**
     * value is the argument the UI passes to the callback, and its type depends on the case, for
     * example TabItem, ScreenMode, Int, Float, String or LazyListScope.
     */
    override fun invoke(value: Any?): Any? {
        when (caseId) {
            0 -> {
                val tab = value as TabItem
                // Stamped on every tab tap before the branch, so both the re-select path and the
                // navigate path record it.
                StatusReport.lastProbeTime = SystemClock.elapsedRealtime()
                // Re-selecting the current tab runs the tab action, any other tab navigates to its route.
                if (first as String == tab.route) {
                    (second as CoroutineScope).launch(block = SwitchingSuspendLambda(
                        tab,
                        fourth as GartaniaApplication,
                        null,
                        14
                    ))
                } else {
                    (third as e5.f0_2).navigate(
                        tab.route,
                        androidx.navigation.navOptions(NavOptionsLambda(0) as androidx.navigation.NavOptionsBuilder.() -> Unit)
                    )
                }
            }
            1 -> {
                val mode = value as ScreenMode
                val counts = first as AllowedVideosResponse
                val recentWatchIds = second as List<String>
                val eventTracker = third as EventTracker
                val selectedFilter = fourth as MutableState<ScreenMode>
                // Ordinals 0, 1 and 2 read today, newVideos and the recent watch list; a null list
                // falls through to 0, so a null today list sends videoCount "0".
                val visibleCount = when (mode.ordinal) {
                    0 -> counts.today?.size
                    1 -> counts.newVideos?.size
                    2 -> recentWatchIds.size
                    else -> throw NoWhenBranchMatchedException()
                } ?: 0
                eventTracker.track(
                    "home_shelf_opened", mapOf(
                        Pair("section", mode.name.lowercase()),
                        Pair("videoCount", visibleCount.toString())
                    )
                )
                // The event is tracked before the filter changes, so its section name is the mode
                // being opened, not the one being left.
                selectedFilter.value = mode
            }
            2 -> {
                val draft = first as MutableState<ScreenTimeSchedule>
                val originalDraft = second as Set<String>
                val pauseAllEnabled = third as MutableSet<String>
                val eventTracker = fourth as EventTracker
                val appSettings = value as Int
                // Negative input is clamped to 0, so -5 is stored as 0, and the period mode is
                // forced to EVERYDAY whatever it was.
                draft.value = draft.value.copy(
                    PeriodMode.EVERYDAY,
                    if (appSettings < 0) 0 else appSettings
                )
                // Runs after the draft is replaced, reporting a change to the "screen_time" field
                // with the two captured sets.
                recordFieldAction(
                    originalDraft,
                    pauseAllEnabled,
                    eventTracker,
                    "screen_time"
                )
            }
            3 -> {
                val maxValue = first as Int?
                val haptics = second as HapticFeedback
                val onValueChange = third as (Int) -> Unit
                val overshot = fourth as MutableState<Boolean>
                // roundToInt rounds ties upward, so 3.5 becomes 4 and 3.4 becomes 3.
                val rounded = (value as Float).roundToInt()
                // Haptic feedback only once, the first time the slider passes the maximum.
                if (maxValue != null && rounded > maxValue && !overshot.value) {
                    // The flag is never cleared here, so later overshoots stay silent until other
                    // code resets it.
                    overshot.value = true
                    haptics.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                }
                // The upper bound is maxValue squeezed into 1..10, or 10 when there is none:
                // maxValue 15 with 12 gives 10, maxValue 0 gives an upper bound of 1, and 0 with
                // no maxValue gives 1.
                onValueChange(rounded.coerceIn(1, if (maxValue != null) maxValue.coerceIn(1, 10) else 10))
            }
            4 -> {
                val items = second as List<*>
                val rowState = third as i2.b1_2
                val onItemClick = fourth as Function2<*, *, *>
                val rowLabel = first as String
                val scope = value as LazyListScope
                val keySelector = ListItemAccessor(19)
                val size = items.size
                val keyForIndex = app.ui.IndexedItemKey(28, keySelector, items)
                val contentTypeForIndex = ContentTypeLambda(2, items)
                val rowContent = VideoRowContent(items, rowState, onItemClick, rowLabel, 0)
                // Registers one item per list entry, each with its own key and content type, and
                // draws each row with the captured state, click handler and label.
                scope.items(
                    size,
                    keyForIndex,
                    contentTypeForIndex as (Int) -> Any?,
                    app.ui.lazyItemLambdaInstance(-632812321, true, rowContent) as @androidx.compose.runtime.Composable androidx.compose.foundation.lazy.LazyItemScope.(Int) -> Unit
                )
            }
            5 -> {
                val expectedCode = first as String
                val onUnlocked = second as () -> Unit
                val legacyTimeLimit = third as MutableState<String>
                val extendSessionLimits = fourth as MutableState<Boolean>
                // Non-digits are dropped and at most four digits are kept, so "12a345" becomes
                // "1234".
                legacyTimeLimit.value = (value as String).filter(
                    Char::isDigit
                ).take(4)
                // The mismatch flag is reset on every keystroke and set again only when a full
                // four-digit entry fails.
                extendSessionLimits.value = false
                if (legacyTimeLimit.value.length == 4) {
                    if (legacyTimeLimit.value == expectedCode) {
                        // The verification time is recorded before onUnlocked runs, so the unlock
                        // callback already sees the new stamp.
                        app.util.FloatUtils.pinVerifiedAt = SystemClock.elapsedRealtime()
                        onUnlocked()
                    } else {
                        extendSessionLimits.value = true
                    }
                }
            }
            6 -> {
                val surfaceActionColor = first as String
                val requestContentFilter = second as EventTracker
                val advancedPrefValue = third as LinkedHashMap<String, String>
                val weekdayMaxMinutes = fourth as BillingManager
                // The "surface" pair is added last, so it replaces any "surface" key already in
                // the captured map.
                requestContentFilter.track(
                    "paywall_shown",
                    advancedPrefValue + mapOf(Pair("surface", surfaceActionColor))
                )
                // The returned handler gets the same billing manager, tracker, map and surface, so
                // it can act on them when the caller disposes it.
                return DisposeHandler(weekdayMaxMinutes, requestContentFilter, advancedPrefValue, surfaceActionColor)
            }
            7 -> {
                val onChange = first as String
                val day = second as (Any?) -> Unit
                val setValue = third as ScreenTimeSchedule
                val clearError = fourth as ((String, Int?) -> Unit)?
                val weekdayMaxMinutes = value as Int?
                day.invoke(
                    setValue.withDateOverride(
                        weekdayMaxMinutes,
                        onChange
                    )
                )
                // Skipped when clearError is null; otherwise it receives the field name and the
                // same nullable value passed to withDateOverride.
                clearError?.invoke("dateOverride", weekdayMaxMinutes)
            }
            8 -> {
                val customValue = first as LifecycleOwner
                val allowedRatings = second as CoroutineScope
                val maxDescriptionLength = third as ApiClient
                val setTextValue = fourth as PrefsStore
                // A new observer is created and added on each call, and the returned object is
                // given both the owner and this observer.
                val registerTime = EntitlementRefreshObserver(allowedRatings, maxDescriptionLength, setTextValue, 1)
                customValue.lifecycle.addObserver(registerTime)
                return app.ui.compose.RemoveObserverOnDispose(17, customValue, registerTime)
            }
            9 -> {
                val video = first as Video
                val eventTracker = second as EventTracker
                val keptFlags = third as Array<String>
                val saveType = fourth as MutableState<Boolean>
                val restoredResolution = video.id
                val now = System.currentTimeMillis()
                // Relaunch breaker: trips once 6 starts of the same video fall inside 15000 ms.
                val tripped = synchronized(PlaybackResumeGuard) {
                    // A null id never trips and leaves the guard state untouched.
                    if (restoredResolution == null) return@synchronized false
                    // A different video starts a fresh count.
                    if (restoredResolution != PlaybackResumeGuard.currentVideoId) {
                        PlaybackResumeGuard.currentVideoId = restoredResolution
                        PlaybackResumeGuard.lock.clear()
                        PlaybackResumeGuard.active = false
                    }
                    // Fast path: this video already tripped the breaker.
                    if (PlaybackResumeGuard.active) return@synchronized false
                    PlaybackResumeGuard.lock.addLast(now)
                    // Drop start times older than the window.
                    while (!PlaybackResumeGuard.lock.isEmpty() && now - PlaybackResumeGuard.lock.first() > 15000L) {
                        PlaybackResumeGuard.lock.removeFirst()
                    }
                    if (PlaybackResumeGuard.lock.size < 6) return@synchronized false
                    // Once set, later starts of the same id take the fast path and return false
                    // until a different video resets the guard.
                    PlaybackResumeGuard.active = true
                    true
                }
                // Logging and analytics stay outside the lock.
                if (tripped) {
                    saveType.value = true
                    Log.w("BombomPlayer", "relaunch breaker TRIPPED for ${video.id} — 6 starts inside 15000ms with no playback")
                    // keptFlags must have at least one element, since its first entry goes into
                    // the detail string.
                    eventTracker.track(
                        "client_error", mapOf(
                            Pair("context", "player_relaunch_loop"),
                            Pair("detail", "surface=player video=${video.id} starts=6 windowMs=15000 arrival=${keptFlags[0]}"),
                            Pair("videoId", video.id)
                        )
                    )
                }
                // Returned whether or not the breaker tripped.
                return ResetAction(2)
            }
            else -> {
                // Every caseId outside 0..9 ends up here, so a wrong id fails on these casts
                // rather than being ignored.
                val accountId = first as String
                val videoId = second as Video
                val eventTracker = third as EventTracker
                val showRecoveryCover = fourth as MutableState<Boolean>
                val id = videoId.id
                // Shows the cover and reports it, then returns a handler holding the same four
                // values for the caller to dispose.
                updateRecoveryCover(eventTracker, id, accountId, showRecoveryCover, true)
                return DisposeHandler(eventTracker, id, accountId, showRecoveryCover)
            }
        }
        // Reached only by cases 0 to 5 and 7, which have no return of their own.
        return Unit
    }
}
