/*
 * Handles a single event posted from one player WebView slot, picked by eventName, with eventValue
 * as its payload and slot naming the WebView that sent it. Progress events from the active slot
 * are parsed into a video id and a position. That position feeds the watch-time and milestone
 * trackers, analytics, and the saved resume position. Ready, state, error and autoplay events
 * update per-slot flags, inject scripts into the embed, and either reload a failed embed or hand
 * off to FadeTransitions to skip or advance. All lasting state lives in the shared holders passed
 * to the constructor, so each instance carries one event and reads and writes that state only when
 * run.
 */
package app.player

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import android.util.Log
import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.cast2.CastSessionManager2
import app.data.ApiClient
import app.data.EventTracker
import app.data.PrefsStore
import app.data.Video
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.roundToInt
import w0.g
import w0.h

/**
 * Event-bridge evaluation and active-slot tracking.
 */
class PlayerEventTask(
    val eventName: String,
    val slot: Int,
    val eventValue: String?,
    val webView: TouchAwareWebView,
    val slotState: AdTimingState,
    val playlist: MutableList<Video>,
    val videos: g1.s_2<Video>,
    val readyFlags: g1.s_2<Boolean>,
    val analytics: EventTracker,
    val loadedFlags: g1.s_2<Boolean>,
    val settings: CastSessionManager2,
    val webViews: Array<WebView?>,
    val playbackState: AdRequestState,
    val slotVideoIds: g1.s_2<String?>,
    val isActive: Boolean,
    val lastVideoRef: kotlin.jvm.internal.Ref.ObjectRef<String?>,
    val lastVideoFlag: kotlin.jvm.internal.Ref.BooleanRef,
    val playingVideoId: Array<String?>,
    val activeSlotIndex: w0.a1_2,
    val lifecycleOwner: LifecycleOwner,
    val activeIndexState: w0.a1_2,
    val progressState: w0.v0_2<WatchTimeTracker>,
    val activeSlotState: w0.a1_2,
    val canAutoAdvance: w0.v0_2<Boolean?>,
    val seenSet: w0.v0_2<ProgressMilestoneTracker>,
    val firstProgressAt: w0.v0_2<Long>,
    val sessionId: w0.v0_2<String>,
    val maxProgress: w0.v0_2<IntArray>,
    val context: Context?,
    val sessionHolder: PrefsStore,
    val slotIndex: w0.a1_2,
    val scope: dc.x_2,
    val tracker: CookieStore,
    val sdkVideos: g1.s_2<Video?>,
    val slotIds: Array<String?>,
    val pendingFlag: w0.v0_2<Boolean?>,
    val scheduler: ApiClient,
    val retryFlag: w0.v0_2<Boolean>,
    val pendingRetries: g1.s_2<RetrySlot?>,
    val sessionKey: String,
    val timers: IdSet,
    val blockedIds: Set<String?>,
    val hasWatchUi: Boolean,
    val onFinished: () -> Unit,
    val userPaused: w0.v0_2<Boolean?>,
    val slotCount: Int,
    val activity: Activity?,
    val pausedFlag: w0.v0_2<Boolean?>,
    val resumeFlag: w0.v0_2<Boolean?>,
    val lastEventValue: String?,
    val startSeconds: Int,
    val hasEndedFlag: w0.v0_2<BooleanArray>,
    val endedVideoId: w0.v0_2<String?>,
    val muteState: w0.v0_2<Boolean>,
    val uiScope: w0.d1_2,
    val toggle: w0.z0_2,
    val isPlaying: w0.v0_2<Boolean>,
    val isBuffering: w0.v0_2<Boolean>,
    val hasPendingResume: w0.v0_2<Boolean>,
    val wasPlaying: w0.v0_2<Boolean>,
    val resumeArmed: w0.v0_2<Boolean>,
    val resumeWaiting: w0.v0_2<Boolean>,
    val chromeModel: w0.b1_2,
) : Runnable {
    override fun run() {
        // Progress is handled only for the active slot. Progress from any other slot falls into
        // the else branch, where none of the event-name checks match, so it is dropped.
        if (eventName == "onVideoProgress" && slot == activeSlotIndex.g()) {
            val cmp = eventValue?.let { ev ->
                val colon = ev.indexOf(':')

                // The first colon splits id from position, and it must be neither the first nor
                // the last character. "abc:12.5" gives id "abc" and 12.5, while ":5" and "abc:"
                // give null. "a:b:3" yields seconds "b:3", which fails to parse.
                if (colon <= 0 || colon == ev.lastIndex) {
                    null
                } else {
                    val (rawId, rawSeconds) =
                        Pair(ev.substring(0, colon), ev.substring(colon + 1))
                    val seconds = rawSeconds.toDoubleOrNull()
                    // NaN, infinite and negative positions are rejected as well, so "abc:-1"
                    // produces no progress.
                    if (seconds == null || seconds.isInfinite() || seconds.isNaN() || seconds < 0.0) {
                        null
                    } else {
                        DrawLambda(rawId, seconds)
                    }
                }
            }
            if (cmp != null) {
                // The parsed progress is kept in playbackState.renderer even when its id differs
                // from the current video.
                playbackState.renderer = cmp
                val currentVideoId = videos.getOrNull(activeIndexState.g())?.id
                // Only progress for the video at the active index counts toward watch time and
                // milestones, so late progress from a previous video is skipped here.
                if (cmp.videoId == currentVideoId) {
                    val tracker = progressState.value
                    val positionSeconds = cmp.seconds
                    // elapsedRealtime is in milliseconds, so 123456 ms becomes 123.456 s; it gives
                    // the tracker a clock that keeps running through deep sleep.
                    val nowSeconds = SystemClock.elapsedRealtime() / 1_000.0
                    // Local progress counts only when the active slot state is 1 and this video is
                    // the one marked as playing. canAutoAdvance must also coalesce to true, the
                    // lifecycle must be at least RESUMED, and no cast session may be active or
                    // pending.
                    val localProgressEligible =
                        activeSlotState.g() == 1 &&
                            playingVideoId[0] == cmp.videoId &&
                            FadeTransitions.coalesceTrue(canAutoAdvance) &&
                            lifecycleOwner.lifecycle.currentState >= Lifecycle.State.RESUMED &&
                            !settings.isSessionActive.value &&
                            !settings.isWaitingForCast()
                    tracker.apply(positionSeconds, nowSeconds, localProgressEligible)

                    val currentDuration =
                        videos.getOrNull(activeIndexState.g())?.durationSeconds
                    val seen = seenSet.value
                    val watchedSeconds = progressState.value.watchedSeconds
                    // collectUnlocked returns milestone names for the current watched seconds and
                    // duration, and each one returned is tracked in this loop. "first_progress"
                    // gets its own event name; every other milestone is sent as a watch milestone.
                    val unlockedMilestones = seen.collectUnlocked(watchedSeconds, currentDuration)
                    for (milestone in unlockedMilestones) {
                        val eventName = if (milestone == "first_progress") {
                            "playback_first_progress"
                        } else {
                            "playback_watch_milestone"
                        }
                        analytics.track(
                            eventName,
                            sessionId.value,
                            mapOf(
                                "videoId" to cmp.videoId,
                                "watchTelemetryVersion" to "2",
                                "milestone" to milestone,
                                "localWatchSeconds" to progressState.value.watchedSeconds.toInt().toString(),
                                "durationSeconds" to currentDuration?.toString(),
                                "evidence" to "foreground_local_progress",
                                "timeToFirstProgressMs" to
                                    if (milestone == "first_progress") {
                                        // This is the elapsed time since firstProgressAt, clamped
                                        // at zero, so a stored time later than now reports "0".
                                        // Every other milestone sends null for this key.
                                        max(SystemClock.elapsedRealtime() - firstProgressAt.value, 0L).toString()
                                    } else {
                                        null
                                    },
                            ),
                        )
                    }

                    // This keeps the highest whole-second position seen; toInt truncates, so 42.9
                    // s is stored as 42.
                    maxProgress.value[0] = max(maxProgress.value[0], cmp.seconds.toInt())
                }
                // This check runs apart from the current-video match: any progress whose id equals
                // AdConfig.token stores its truncated seconds in AdConfig.retryCount.
                if (cmp.videoId == AdConfig.token) {
                    AdConfig.retryCount = cmp.seconds.toInt()
                }
                // The resume position is saved for any video in the list, not only the current
                // one; context!! throws if context is null.
                val ev = videos.firstOrNull { it.id == cmp.videoId }
                if (ev != null) {
                    val currentSessionId = sessionHolder.activeProfileId
                    PlaybackResume.saveResumePosition(context!!, ev, videos, cmp.seconds.toInt(), currentSessionId)
                }
                // This runs for every parsed progress event, whether or not the id appears in
                // videos.
                PlaybackResumeGuard.applyProgress(cmp.videoId, cmp.seconds)
            }
        } else {
            // The style sheet is injected on both ready and state change. The script reuses the
            // style element by its id, so repeated events replace its text instead of adding
            // elements. It hides end-screen, pause-overlay, card and top-button elements, turns
            // off pointer events on the watermark and title links, and keeps the progress bar
            // clickable.
            if (eventName == "onReady" || eventName == "onStateChange") {
                webView.evaluateJavascript(
                    """
(function () {
  var css = [
    '.ytp-endscreen-content', '.ytp-ce-element', '.ytp-videowall-still',
    '.ytp-pause-overlay', '.ytp-pause-overlay-container', '.ytp-related-on-error-overlay',
    '[class*="ytp-more-videos"]', '[aria-label*="More videos"]',
    '.ytp-cards-teaser', '.ytp-cards-button',
    '.ytp-chrome-top-buttons', '.ytp-share-button', '.ytp-watch-later-button',
    '.ytp-suggested-action', '.ytp-fullerscreen-edu-button'
  ].join(',') + '{display:none!important;visibility:hidden!important;' +
    'pointer-events:none!important;opacity:0!important;}';
  css += '.ytp-watermark,.ytp-youtube-button,.ytp-title-channel,.ytp-title-link' +
    '{pointer-events:none!important;}';
  css += '.ytp-progress-bar-container,.ytp-progress-bar{pointer-events:auto!important;}';
  var el = document.getElementById('bombom-related-videos-blocker');
  if (!el) {
    el = document.createElement('style');
    el.id = 'bombom-related-videos-blocker';
    document.head.appendChild(el);
  }
  el.textContent = css;
})();
""",
                    null,
                )
            }
            if (eventName == "onStateChange") {
                // The raw state code is stored per slot, and a missing or unparsable value becomes
                // -1.
                slotState.intPair[slot] = eventValue?.toIntOrNull() ?: -1
                // When the active slot reports state 1, 0 is passed to slotIndex and playlist is
                // emptied.
                if (slot == activeSlotIndex.g() && eventValue == "1") {
                    slotIndex.h(0)
                    playlist.clear()
                }
            }
            if (eventName == "onIframeApiFailedToLoad") {
                // This local shadows the constructor's isActive inside this block only; here it
                // means the failing slot is the active one.
                val isActive = slot == activeSlotIndex.g()
                // The active slot reports the video at the active index, and any other slot
                // reports slotState.slotId.
                val currentVideoId = if (isActive) {
                    videos.getOrNull(activeIndexState.g())?.id
                } else {
                    slotState.slotId
                }
                // readyFlags is set true for the slot even though the script failed to load.
                readyFlags.set(slot, true)
                Log.w(
                    "BombomPlayer",
                    "iframe API script failed to load on slot $slot (active=$isActive) for $currentVideoId",
                )
                analytics.reportEvent(
                    "client_error",
                    mapOf(
                        "context" to "player_iframe_api_failed",
                        "detail" to
                            "surface=player reason=iframe_api_failed_to_load video=$currentVideoId active=$isActive",
                    ),
                )
            }
            if (eventName == "onAutoplayBlocked") {
                // The wall-clock time of the blocked autoplay is recorded per slot.
                slotState.longPair[slot] = System.currentTimeMillis()
            }
            if (eventName == "onReady") {
                loadedFlags.set(slot, true)
                // While a cast session is active or pending, the freshly ready local embed is
                // muted and paused.
                if (settings.isSessionActive.value || settings.isWaitingForCast()) {
                    webView.evaluateJavascript("if (window.youtubePlayer && youtubePlayer.mute) youtubePlayer.mute();", null)
                    webView.evaluateJavascript("if (window.youtubePlayer && youtubePlayer.pauseVideo) youtubePlayer.pauseVideo();", null)
                }
                // The view size is converted from pixels to density-independent units, truncated:
                // 1080 px at density 2.75 gives 392. Before layout the size is 0, and setSize is
                // skipped.
                val density = webView.resources.displayMetrics.density
                val playerWidth = (webView.width / density).toInt()
                val playerHeight = (webView.height / density).toInt()
                if (playerWidth > 0 && playerHeight > 0) {
                    webView.evaluateJavascript(
                        "if (window.youtubePlayer && youtubePlayer.setSize) youtubePlayer.setSize($playerWidth, $playerHeight);",
                        null,
                    )
                }
                if (slot == activeSlotIndex.g()) {
                    // The current video is loaded only when the embed reports a different
                    // video_id, and it is unmuted at volume 100 first. The id is placed inside
                    // single quotes in the script.
                    val videoId = videos[activeIndexState.g()].id
                    if (videoId != null) {
                        webView.evaluateJavascript(
                            "if (window.youtubePlayer && youtubePlayer.loadVideoById && youtubePlayer.getVideoData && youtubePlayer.getVideoData().video_id !== '$videoId') { youtubePlayer.unMute(); youtubePlayer.setVolume(100); youtubePlayer.loadVideoById('$videoId'); }",
                            null,
                        )
                    }
                }
            }
            if (eventName == "onError") {
                // The retry is recorded against this slot's WebView for every error, on active and
                // inactive slots alike.
                EmbedBridge.recordRetry(webViews[slot], eventValue)
                if (slot != activeSlotIndex.g()) {
                    slotState.url = slotState.slotId
                } else if (!settings.isSessionActive.value) {
                    val currentVideoId = videos.getOrNull(activeIndexState.g())?.id
                    // A reload is tried only when isErrorCode rejects the value, a current id
                    // exists, and label differs. label is set to the id next, so a second error on
                    // the same video goes to the skip path.
                    if (!FadeTransitions.isErrorCode(eventValue) &&
                        currentVideoId != null &&
                        playbackState.label != currentVideoId
                    ) {
                        playbackState.label = currentVideoId
                        // Inside its own initializer this name still refers to the constructor's
                        // startSeconds; the local shadows it only from the next line on.
                        val startSeconds = FadeTransitions.resolveStartSeconds(
                            playbackState,
                            lastEventValue,
                            startSeconds,
                            currentVideoId,
                        )
                        // The reported value falls back to 0 when unusable; otherwise it is
                        // rounded and clamped, so 12.6 becomes 13 and -0.3 becomes 0.
                        val normalizedStartSeconds = if (startSeconds == null || startSeconds.isInfinite() || startSeconds.isNaN()) {
                            0
                        } else {
                            startSeconds.roundToInt().coerceAtLeast(0)
                        }
                        analytics.reportEvent(
                            "client_error",
                            mapOf(
                                "context" to "player_transient_error",
                                "detail" to
                                    "surface=player reason=embed_error_$eventValue video=$currentVideoId resumedFrom=$normalizedStartSeconds",
                                "resumedFromSeconds" to normalizedStartSeconds.toString(),
                            ),
                        )
                        // The embed is reloaded only when the view has a positive size. Otherwise
                        // the error is just reported, and label is already set.
                        val density = webView.resources.displayMetrics.density
                        val playerWidth = (webView.width / density).toInt()
                        val playerHeight = (webView.height / density).toInt()
                        if (playerWidth > 0 && playerHeight > 0) {
                            // Both flags are cleared so the slot counts as not loaded until the
                            // reloaded page sends onReady again.
                            loadedFlags.set(slot, false)
                            readyFlags.set(slot, false)
                            // The reloaded embed starts half a second earlier, rounded down.
                            val loadStartSeconds = if (startSeconds == null || startSeconds.isInfinite() || startSeconds.isNaN()) {
                                0
                            } else {
                                // 12.6 gives floor(12.1) = 12, and 0.3 gives floor(-0.2) = -1,
                                // which is clamped to 0.
                                floor(startSeconds - 0.5).toInt().coerceAtLeast(0)
                            }
                            webView.loadDataWithBaseURL(
                                "https://youtube.com",
                                FadeTransitions.buildPlayerHtml(
                                    currentVideoId,
                                    playerWidth,
                                    playerHeight,
                                    false,
                                    loadStartSeconds,
                                ),
                                "text/html",
                                "utf-8",
                                null,
                            )
                        }
                    } else {
                        // Any other active-slot error is handed off with all shared holders and
                        // the raw error value.
                        FadeTransitions.handleEmbedErrorSkip(
                            readyFlags,
                            videos,
                            playlist,
                            analytics,
                            settings,
                            scope,
                            tracker,
                            sdkVideos,
                            slotIds,
                            activeSlotIndex,
                            slotIndex,
                            activeIndexState,
                            sessionId,
                            pendingFlag,
                            scheduler,
                            sessionHolder,
                            retryFlag,
                            pendingRetries,
                            sessionKey,
                            timers,
                            blockedIds,
                            hasWatchUi,
                            onFinished,
                            userPaused,
                            slotCount,
                            activity,
                            pausedFlag,
                            resumeFlag,
                            eventValue,
                        )
                    }
                }
            } else {
                // This branch is reached only for non-error events. State 0 on the active slot
                // with no cast session marks the end of the video.
                if (eventName == "onStateChange" && eventValue == "0" && slot == activeSlotIndex.g() && !settings.isSessionActive.value) {
                    // The ended event is tracked only while hasEndedFlag[0] is false and the
                    // slot's video id matches endedVideoId. Setting the flag stops repeat reports.
                    if (!hasEndedFlag.value[0] && slotVideoIds.getOrNull(slot) == endedVideoId.value) {
                        hasEndedFlag.value[0] = true
                        analytics.track(
                            "playback_media_ended",
                            sessionId.value,
                            mapOf(
                                "videoId" to endedVideoId.value,
                                "evidence" to "local_sdk_ended",
                                "watchTelemetryVersion" to "2",
                                "localWatchSeconds" to progressState.value.watchedSeconds.toInt().toString(),
                                "durationSeconds" to videos.getOrNull(activeIndexState.g())?.durationSeconds?.toString(),
                            ),
                        )
                    }
                    // Advancing happens whether or not the ended event was tracked. The trailing
                    // lambda runs SdkScripts.js in this WebView, whenever advanceToNextVideo calls
                    // it.
                    FadeTransitions.advanceToNextVideo(
                        sessionHolder,
                        videos,
                        analytics,
                        slotIds,
                        pendingFlag,
                        settings,
                        muteState,
                        webViews,
                        activeIndexState,
                        uiScope,
                        tracker,
                        pendingRetries,
                        sdkVideos,
                        sessionKey,
                        timers,
                        blockedIds,
                        toggle,
                        pausedFlag,
                        resumeFlag,
                    ) { webView.evaluateJavascript(SdkScripts.js, null) }
                }
                if (eventName == "onStateChange" && eventValue == "1") {
                    // If the active embed starts playing while a cast session is active or
                    // pending, it is muted and paused again.
                    if (slot == activeSlotIndex.g() && (settings.isSessionActive.value || settings.isWaitingForCast())) {
                        webView.evaluateJavascript("if (window.youtubePlayer && youtubePlayer.mute) youtubePlayer.mute();", null)
                        webView.evaluateJavascript("if (window.youtubePlayer && youtubePlayer.pauseVideo) youtubePlayer.pauseVideo();", null)
                    }
                }
                if (eventName == "onStateChange") {
                    // The bridge state is updated for every slot, with playing true only when the
                    // value parses to 1.
                    EmbedBridge.updateState(webViews[slot], slotVideoIds.getOrNull(slot), eventValue != null && eventValue.toIntOrNull() == 1)
                }
                if (eventName == "onStateChange" && slot == activeSlotIndex.g()) {
                    // State 1 (playing) and 3 (buffering) both count as playing; only 3 counts as
                    // buffering.
                    isPlaying.value = eventValue == "1" || eventValue == "3"
                    isBuffering.value = eventValue == "3"
                    // States 3, 5 and -1 clear any pending resume.
                    if (eventValue in listOf("3", "5", "-1")) {
                        hasPendingResume.value = false
                    }
                    val currentVideoId = videos.getOrNull(activeIndexState.g())?.id
                    if (eventValue == "1") {
                        wasPlaying.value = true
                        // This isActive is the constructor flag. On the first play of a new video,
                        // its id is remembered, lastVideoFlag is cleared and a delayed resume is
                        // scheduled.
                        if (isActive && currentVideoId != null && currentVideoId != lastVideoRef.element) {
                            lastVideoRef.element = currentVideoId
                            lastVideoFlag.element = false
                            FadeTransitions.scheduleResumeAfterDelay(resumeArmed, resumeWaiting, chromeModel)
                        } else if (isActive && resumeWaiting.value && !resumeArmed.value) {
                            // If a resume is waiting but not armed, chromeModel receives the
                            // uptime plus 4 s: uptime 10000 ms gives 14000.
                            chromeModel.h(SystemClock.uptimeMillis() + 4_000L)
                        }
                    }
                    // The active slot state becomes the parsed code, or -1, and playingVideoId[0]
                    // names the slot's video only while that code is 1.
                    activeSlotState.h(eventValue?.toIntOrNull() ?: -1)
                    playingVideoId[0] = if (activeSlotState.g() == 1) slotVideoIds[slot] else null
                    if (activeSlotState.g() != 1) {
                        // Any non-playing state calls apply with nulls and false.
                        progressState.value.apply(null, null, false)
                    }
                    if (eventValue == "1") {
                        PlayingStateNotifier.onPlaying()
                    }
                }
            }
        }
    }
}
