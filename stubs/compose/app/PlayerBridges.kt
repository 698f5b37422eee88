// Bridges: the player's names for things that stand in the app under other names.
// - The page-event bridge (PlayerJsBridge) names its task PostEventTask and its fields' types PlayerWebView,
//   PlayerSession, PlayerSettings, PlaybackController and PlayerListener: the task is PlayerEventTask, field by field
//   in the same order (TouchAwareWebView, AdTimingState, AdRequestState, CookieStore, IdSet).
// - PlayerEventTask calls the player's functions of the NowPlayingBarKt facade as FadeTransitions' (isErrorCode,
//   resolveStartSeconds, scheduleResumeAfterDelay, handleEmbedErrorSkip, buildPlayerHtml = buildYoutubePlayerHtml),
//   PlaybackResume.save as saveResumePosition, CastSessionManager2's sessionActive as isSessionActive, and the
//   autoplay at a video's end, player.FadeTransitions.advanceAutoplay, as the companion's advanceToNextVideo.
// - WallState is ConsecutiveVideoBlocker: the wall (blockedState), the video it demands sign-in for (currentVideoId)
//   and the consecutive failed videos (recentVideoIds), under the same monitor.
// - RetrySlot: the recently viewed ids the up-next pick skips are video ids.
package app.player

import android.app.Activity
import android.content.Context
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.cast2.CastSessionManager2
import app.data.ApiClient
import app.data.EventTracker
import app.data.PrefsStore
import app.data.Video

typealias PlayerWebView = TouchAwareWebView
typealias PlayerSession = AdTimingState
typealias PlayerSettings = AdRequestState
typealias PlaybackController = CookieStore
typealias PlayerListener = IdSet
typealias RetrySlot = String
typealias WallState = ConsecutiveVideoBlocker

val ConsecutiveVideoBlocker.wallActive get() = blockedState
val ConsecutiveVideoBlocker.signInDemandedVideoId get() = currentVideoId
val ConsecutiveVideoBlocker.consecutiveFailedVideos get() = recentVideoIds

val CastSessionManager2.isSessionActive get() = sessionActive
fun CastSessionManager2.isWaitingForCast(): Boolean = isWaitingForCast

fun PlaybackResume.saveResumePosition(context: Context, video: Video, playlist: List<Video>, position: Int, profileId: String) =
    save(context, video, playlist, position, profileId)

fun FadeTransitions.Companion.isErrorCode(code: String?): Boolean = app.player.isErrorCode(code)

fun FadeTransitions.Companion.resolveStartSeconds(adRequest: AdRequestState, currentResumeVideoId: String?, targetSeconds: Int,
        videoId: String): Double? = app.player.resolveStartSeconds(adRequest, currentResumeVideoId, targetSeconds, videoId)

fun FadeTransitions.Companion.scheduleResumeAfterDelay(promptVisible: MutableState<Boolean>, resumeRequested: MutableState<Boolean>,
        deadlineMillis: w0.b1_2) = app.player.scheduleResumeAfterDelay(promptVisible, resumeRequested, deadlineMillis)

fun FadeTransitions.Companion.buildPlayerHtml(videoId: String, width: Int, height: Int, startMuted: Boolean, startSeconds: Int): String =
    buildYoutubePlayerHtml(videoId, width, height, startMuted, startSeconds)

/** [handleEmbedErrorSkip] with PlayerEventTask's field types, each the state that function takes in its place. */
@Suppress("UNCHECKED_CAST")
fun FadeTransitions.Companion.handleEmbedErrorSkip(
    readyFlags: g1.s_2<Boolean>, videos: g1.s_2<Video>, blocked: MutableList<Video>, analytics: EventTracker,
    cast: CastSessionManager2, scope: dc.x_2, history: CookieStore, queue: g1.s_2<Video?>, skipReason: Array<String?>,
    activeEmbedIndex: w0.a1_2, deadSkipStreak: w0.a1_2, videoIndex: w0.a1_2, currentVideoId: w0.v0_2<String>,
    lastSkipReason: w0.v0_2<Boolean?>, api: ApiClient, prefs: PrefsStore, showDeadRun: w0.v0_2<Boolean>,
    recent: g1.s_2<RetrySlot?>, selectionKey: String, idSet: IdSet, excluded: Set<String?>, autoPlay: Boolean,
    onReturnToGrid: () -> Unit, closeScheduled: w0.v0_2<Boolean?>, closeDelayMillis: Int, activity: Activity?,
    canGoBack: w0.v0_2<Boolean?>, previousVideoId: w0.v0_2<Boolean?>, errorCode: String?,
) = app.player.handleEmbedErrorSkip(readyFlags, videos, blocked as MutableList<String>, analytics, cast, scope, history,
    queue as SnapshotStateList<Video>, skipReason as Array<String>, activeEmbedIndex, deadSkipStreak, videoIndex,
    currentVideoId as MutableState<String?>, lastSkipReason as MutableState<Array<String>>, api, prefs, showDeadRun,
    recent as SnapshotStateList<String>, selectionKey, idSet, excluded as Set<String>, autoPlay, onReturnToGrid,
    closeScheduled as MutableState<Boolean>, closeDelayMillis, activity, canGoBack as MutableState<Boolean>,
    previousVideoId as MutableState<String?>, errorCode)

/** The bridge's task: PlayerEventTask with the bridge's fields, each the one PlayerEventTask takes in its place. */
@Suppress("UNCHECKED_CAST")
fun PostEventTask(
    name: String, viewIndex: Int, payload: String?, playerView: PlayerWebView, session: PlayerSession, entries: List<*>,
    items: SnapshotStateList<*>, loadedItems: SnapshotStateList<*>, eventLogger: EventTracker, queuedItems: SnapshotStateList<*>,
    mediaRepository: CastSessionManager2, webViews: Array<WebView>, settings: PlayerSettings, historyItems: SnapshotStateList<*>,
    enabled: Boolean, sharedRef: kotlin.jvm.internal.Ref.ObjectRef<Any?>, flagRef: kotlin.jvm.internal.Ref.BooleanRef,
    pendingText: Array<String>, currentIndex: w0.a1_2, lifecycleOwner: androidx.lifecycle.LifecycleOwner, selectedIndex: w0.a1_2,
    statusState: MutableState<*>, secondaryIndex: w0.a1_2, progressState: MutableState<*>, durationState: MutableState<*>,
    errorState: MutableState<*>, bufferingState: MutableState<*>, visibilityState: MutableState<*>, context: Context,
    config: PrefsStore, retryIndex: w0.a1_2, scope: dc.x_2, playbackController: PlaybackController,
    eventItems: SnapshotStateList<*>, idHolder: Array<String>, overlayState: MutableState<*>, sessionManager: ApiClient,
    fullscreenState: MutableState<*>, pendingItems: SnapshotStateList<*>, sourceName: String?, listener: PlayerListener,
    handledEvents: Set<*>, autoPlay: Boolean, onClose: sb.a_2, controlsState: MutableState<*>, viewCount: Int,
    activity: Activity, titleState: MutableState<*>, qualityState: MutableState<*>, tag: String?, slot: Int,
    speedState: MutableState<*>, volumeState: MutableState<*>, mutedState: MutableState<*>, timestampState: w0.d1_2,
    ratioState: w0.z0_2, adState: MutableState<*>, loadingState: MutableState<*>, readyState: MutableState<*>,
    endedState: MutableState<*>, pausedState: MutableState<*>, seekState: MutableState<*>, counterState: w0.b1_2,
): Runnable = PlayerEventTask(
    name, viewIndex, payload, playerView, session, entries as MutableList<Video>, items as g1.s_2<Video>,
    loadedItems as g1.s_2<Boolean>, eventLogger, queuedItems as g1.s_2<Boolean>, mediaRepository, webViews as Array<WebView?>,
    settings, historyItems as g1.s_2<String?>, enabled, sharedRef as kotlin.jvm.internal.Ref.ObjectRef<String?>, flagRef,
    pendingText as Array<String?>, currentIndex, lifecycleOwner, selectedIndex, statusState as w0.v0_2<WatchTimeTracker>,
    secondaryIndex, progressState as w0.v0_2<Boolean?>, durationState as w0.v0_2<ProgressMilestoneTracker>,
    errorState as w0.v0_2<Long>, bufferingState as w0.v0_2<String>, visibilityState as w0.v0_2<IntArray>, context, config,
    retryIndex, scope, playbackController, eventItems as g1.s_2<Video?>, idHolder as Array<String?>,
    overlayState as w0.v0_2<Boolean?>, sessionManager, fullscreenState as w0.v0_2<Boolean>, pendingItems as g1.s_2<RetrySlot?>,
    sourceName ?: "", listener, handledEvents as Set<String?>, autoPlay, { onClose() }, controlsState as w0.v0_2<Boolean?>,
    viewCount, activity, titleState as w0.v0_2<Boolean?>, qualityState as w0.v0_2<Boolean?>, tag, slot,
    speedState as w0.v0_2<BooleanArray>, volumeState as w0.v0_2<String?>, mutedState as w0.v0_2<Boolean>, timestampState,
    ratioState, adState as w0.v0_2<Boolean>, loadingState as w0.v0_2<Boolean>, readyState as w0.v0_2<Boolean>,
    endedState as w0.v0_2<Boolean>, pausedState as w0.v0_2<Boolean>, seekState as w0.v0_2<Boolean>, counterState,
)

// The playback reporters (PlaybackStartedHandler, PlaybackProgressReporter) name the player's local watch time
// WatchTimeAccumulator (WatchTimeTracker, its seconds watchedSeconds), the resume save WatchProgressRecorder.record
// (PlaybackResume.save, the playlist a SnapshotStateList) and the companion's evaluateScript at the top level.
typealias WatchTimeAccumulator = WatchTimeTracker
typealias WatchProgressRecorder = PlaybackResume

val WatchTimeTracker.seconds: Double get() = watchedSeconds

fun PlaybackResume.record(context: Context, video: Video, playlist: SnapshotStateList<*>, position: Int, profileId: String) =
    save(context, video, playlist.filterIsInstance<Video>(), position, profileId)

suspend fun evaluateScript(webView: WebView, script: String): String? = FadeTransitions.evaluateScript(webView, script) as String?

/** The up-next row (SourceItemContent) draws its card with the companion's VideoInfoCard, named at the top level; its click is a
 *  Java Function0 (AdStarter). */
@androidx.compose.runtime.Composable
fun VideoInfoCard(video: Video, onClick: () -> Any?, modifier: androidx.compose.ui.Modifier) =
    FadeTransitions.VideoInfoCard(video, { onClick() }, modifier)

/** awaitVideoLoaded (moved from NowPlayingBar.2.kt) reads the page's answer as evaluateJs, the companion's evaluateScript. */
suspend fun evaluateJs(view: WebView, script: String): String? = evaluateScript(view, script)

/** PlayerEventTask's autoplay at a video's end, advanceToNextVideo, is player.FadeTransitions.advanceAutoplay: the same
 *  twenty arguments in order (the advance reason, the tap source, the stopped flag, the game-mode flag, the recent ids,
 *  the up-next queue, the wind-down level, the navigation flags), its last the ended page's stop when none is next. */
@Suppress("UNCHECKED_CAST")
fun FadeTransitions.Companion.advanceToNextVideo(
    sessionHolder: PrefsStore, videos: g1.s_2<Video>, analytics: EventTracker, slotIds: Array<String?>, pendingFlag: w0.v0_2<*>,
    settings: CastSessionManager2, muteState: w0.v0_2<Boolean>, webViews: Array<WebView?>, activeIndexState: w0.a1_2,
    uiScope: w0.d1_2, tracker: CookieStore, pendingRetries: g1.s_2<RetrySlot?>, sdkVideos: g1.s_2<Video?>, sessionKey: String,
    timers: IdSet, blockedIds: Set<String?>, toggle: w0.z0_2, pausedFlag: w0.v0_2<Boolean?>, resumeFlag: w0.v0_2<Boolean?>,
    goHome: () -> Unit,
) = player.FadeTransitions.advanceAutoplay(
    sessionHolder, videos, analytics, slotIds, pendingFlag as w0.v0_2<Array<String?>>, settings, muteState, webViews,
    activeIndexState, uiScope as w0.v0_2<Boolean>, tracker, pendingRetries as g1.s_2<String>, sdkVideos as g1.s_2<Video>,
    sessionKey, timers, blockedIds as Set<String>, toggle, pausedFlag as w0.v0_2<Boolean>, resumeFlag as w0.v0_2<String?>, goHome,
)

// PlaybackStartedDiagnostics names the start ladder's progress PlaybackLadderProgress: the attempts, retries and
// recoveries of the current video, PlaybackSessionState.
typealias PlaybackLadderProgress = PlaybackSessionState

// Thunk kind 10 reads the player's last known playhead as lastPlayhead: the page's last progress report, which
// PlayerEventTask keeps in renderer.
val AdRequestState.lastPlayhead: LastKnownPlayhead?
    get() = renderer?.let { LastKnownPlayhead(it.videoId, it.seconds) }
