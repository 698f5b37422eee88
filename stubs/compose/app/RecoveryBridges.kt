@file:JvmName("NowPlayingBarKt")
@file:JvmMultifileClass

// Bridges: the playback recovery's names (ya/FadeTransitions.kt) for the player's own.
// - Breadcrumbs' add / addState / trail are addStep / addValue / toPathString; AdTimingState's playerStates and
//   autoplayBlockedTimes its intPair and longPair.
// - pollVideoIdMatch is awaitVideoLoaded; awaitPlaybackStateDefault and awaitSettledDefault the waits with their
//   default arguments.
// - PlayerContinuation calls the recovery as the NowPlayingBarKt facade's recoverPlayback.
package app.player

import android.webkit.WebView
import app.data.EventTracker

fun Breadcrumbs.add(step: String) = addStep(step)
fun Breadcrumbs.addState(state: Int) = addValue(state)
fun Breadcrumbs.trail(): String = toPathString()

fun AdTimingState.playerStates(): IntArray = intPair
fun AdTimingState.autoplayBlockedTimes(): LongArray = longPair

suspend fun pollVideoIdMatch(view: WebView, videoId: String, timeoutMs: Long): Boolean = awaitVideoLoaded(view, videoId, timeoutMs)

suspend fun awaitPlaybackStateDefault(players: AdTimingState, index: Int, timeoutMs: Long, trace: Breadcrumbs?): PlaybackMode =
    awaitPlaybackState(players, index, timeoutMs, trace)

suspend fun awaitSettledDefault(players: AdTimingState, index: Int, seen: PlaybackMode, trace: Breadcrumbs?): PlaybackMode =
    awaitSettled(players, index, seen, trace)

suspend fun recoverPlayback(
    webView: WebView, playerIndex: Int, videoId: String, source: String, page: AdTimingState, tracker: EventTracker,
    placement: String, startSeconds: Double?, awaitPage: (suspend (Long) -> Boolean)?, rebuildPlayer: (suspend (Int) -> Boolean)?,
    canRebuild: (() -> Boolean)?, isActive: () -> Boolean, isHidden: () -> Boolean, keepWaiting: () -> Boolean,
    breadcrumbs: Breadcrumbs, session: PlaybackSessionState, extras: ya.ExtrasProvider,
): Boolean = ya.FadeTransitions.recoverPlayback(
    webView, playerIndex, videoId, source, page, tracker, placement, startSeconds, awaitPage, rebuildPlayer, canRebuild,
    isActive, isHidden, keepWaiting, breadcrumbs, session, extras,
)

/** CastResumeTask builds its page loader in the lowered form, a suspend lambda's (Continuation completion) before its kind. */
internal fun LoadPageCoroutine(loader: suspend (Int, String, Int) -> Any?, pageIndex: Int, url: String,
        completion: kotlin.coroutines.Continuation<*>?, kind: Int) = LoadPageCoroutine(loader, pageIndex, url, kind)

/** The page's resume reads the ladders in flight as the state's pending count. */
val AdTimingState.pendingCount: Int get() = laddersInFlight

/** The page's resume reads the player's recovery lock (app.data.PlaybackFlags) as PlaybackFlags.instance.active. */
object PlaybackFlags {
    val instance: PlaybackFlags get() = this
    val active: RecoveryLock get() = RecoveryLock
}

object RecoveryLock {
    val value: Boolean get() = app.data.PlaybackFlags.recoveryLocked
}

// recoverPlayer's names: the player's start state is AdTimingState (the requested video its videoId, the started one
// its label, the pending starts its ladders in flight), the resume positions AdRequestState (resolveStartSeconds), the
// start trace Breadcrumbs, the current-video check isSameVideoPlaying; ResumeCoroutine calls it as startPlayer.
typealias PlayerStartState = AdTimingState
typealias ResumePositions = AdRequestState
typealias StartTrace = Breadcrumbs

var AdTimingState.requestedVideoId: String?
    get() = videoId
    set(value) { videoId = value }
var AdTimingState.startedVideoId: String?
    get() = label
    set(value) { label = value }
var AdTimingState.pendingStarts: Int
    get() = laddersInFlight
    set(value) { laddersInFlight = value }

fun isStillCurrent(state: AdTimingState, castSession: app.cast2.CastSessionManager2, videoId: String): Boolean =
    isSameVideoPlaying(state, castSession, videoId)

fun isRecoveryBlocked(blocked: androidx.compose.runtime.MutableState<Boolean>): Boolean = blocked.value

fun resumePositionSeconds(positions: AdRequestState, key: String, slot: Int, videoId: String): Double? =
    resolveStartSeconds(positions, key, slot, videoId)

@Suppress("UNCHECKED_CAST")
suspend fun startPlayer(
    views: Array<WebView?>, state: AdTimingState, forceReload: androidx.compose.runtime.snapshots.SnapshotStateList<Boolean>,
    playerReady: androidx.compose.runtime.snapshots.SnapshotStateList<Boolean>, loadVideo: sb.g_2, pingPlayer: sb.f_2,
    tracker: EventTracker, origin: String, activeSlot: androidx.compose.runtime.MutableIntState,
    recoveryBlocked: androidx.compose.runtime.MutableState<Boolean>, castSession: app.cast2.CastSessionManager2,
    positions: AdRequestState, positionKey: String, positionSlot: Int, visibleState: androidx.compose.runtime.MutableState<Any?>,
    generation: androidx.compose.runtime.MutableIntState, currentVideo: androidx.compose.runtime.MutableState<Any?>,
    videoId: String, lastReloadAt: LongArray,
): Enum<*> = recoverPlayer(
    views, state, forceReload, playerReady, loadVideo as suspend (Int, String, Int) -> Boolean,
    pingPlayer as suspend (Int, Long) -> Boolean, tracker, origin, activeSlot, recoveryBlocked, castSession, positions,
    positionKey, positionSlot, visibleState as androidx.compose.runtime.MutableState<Boolean>, generation,
    currentVideo as androidx.compose.runtime.MutableState<String?>, videoId, lastReloadAt,
)
