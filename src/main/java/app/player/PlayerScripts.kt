/*
 * Gathers the small helpers the WebView player relies on: embed-page scripts, a shared timestamp
 * of the last local play, the player's icon, a bridge from WebView script callbacks into
 * coroutines, video labels, and the autostart analytics event. runWebScript is the one flow here.
 * It records the slot's quality, asks the page to load the video and, depending on the page's
 * answer, either hides the recovery scan and moves on or shows the scan.
 */
package app.player

import android.os.SystemClock
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.ui.graphics.vector.ImageVector
import app.data.EventTracker
import app.data.Video
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/** Scripts the player runs on the embed page. */
object SdkScripts {
    /** Stops the ended video before the next one starts, so it cannot show its end screen. */
    const val js = "if (window.youtubePlayer && youtubePlayer.stopVideo) youtubePlayer.stopVideo();"
}

/** When the local player last started playing (elapsed realtime, 0 before the first time). */
object PlayingStateNotifier {
    @Volatile
    var lastPlayingAt: Long = 0L

    fun onPlaying() {
        // Elapsed realtime keeps counting through sleep and ignores wall-clock changes, so
        // intervals measured against this stamp stay valid.
        lastPlayingAt = SystemClock.elapsedRealtime()
    }
}

/** The player's icons. */
object PlayerIcons {
    val notice: ImageVector = Icons.Filled.Info
}

/** Hands a script's result (the WebView's JSON text, or null) to the coroutine waiting for it. */
class ValueCallbackContinuation(private val continuation: CancellableContinuation<Any?>) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        // Only an active continuation is resumed. A second callback, or one that arrives after
        // cancellation, is dropped rather than resuming the continuation twice.
        if (continuation.isActive) continuation.resume(value)
    }
}

/** A video's colour name, as the player's accent colour reads it: its theme. */
internal val Video.colorName: String?
    get() = theme

/** The label the player's info card puts on a thumbnail: the video's badge, if it has one. */
internal fun Video.badgeLabel(): String? = badge?.takeIf { it.isNotBlank() }

/** The mode's name as the autostart log reports it. */
fun PlaybackMode.tag(): String = name.lowercase()

/** Reports how a start of [videoId] ended ([outcome], [reason]) with the attempt's counters and diagnostics. */
fun logPlaybackAutostart(
    outcome: String, reason: String, attempt: Int, videoTitle: String, videoId: String, quality: String?, mode: String,
    retries: Int, recoveries: Int, rating: Int, elapsedMs: Int, diagnostics: Map<String, String>,
    dateGateLabel: EventTracker, forcedYouTubeQuality: String,
) {
    // The fixed keys are added after diagnostics, so on a name clash they replace the diagnostic's
    // value. An empty forced quality is sent as null.
    dateGateLabel.track(
        "playback_autostart",
        diagnostics + mapOf(
            "outcome" to outcome, "reason" to reason, "attempt" to attempt.toString(), "videoTitle" to videoTitle,
            "videoId" to videoId, "quality" to quality, "mode" to mode, "retries" to retries.toString(),
            "recoveries" to recoveries.toString(), "rating" to rating.toString(), "elapsedMs" to elapsedMs.toString(),
            "forcedQuality" to forcedYouTubeQuality.ifEmpty { null },
        ),
    )
}

/**
 * Loads [videoId] into the page's player on [webView] at [requestedScheduledStart] (from 0 when null), with
 * [forcedYouTubeQuality] recorded as slot [token]'s quality; shows loading meanwhile and reports the page's answer
 * to [onSingleScopedResult] (video, whether it loaded, the answer). A page without its player shows the recovery scan.
 */
suspend fun runWebScript(
    webView: WebView, token: Int, videoTitle: String, videoId: String, adTiming: AdTimingState,
    dateGateLabel: EventTracker, forcedYouTubeQuality: String, requestedScheduledStart: Double?, scope: Any?,
    onSingleScopedResult: (String, Boolean?, String?) -> Unit, pushVideoState: () -> Unit,
    showPlaylistRecoveryScan: () -> Unit, showPlaylistLoading: () -> Unit, hidePlaylistRecoveryScan: () -> Unit,
    onHidePlaylistScreen: () -> Unit,
): Any? {
    showPlaylistLoading()
    adTiming.videoId = videoId
    // An empty quality is stored as null, so the slot records no forced quality rather than an
    // empty one.
    adTiming.appliedQualities[token] = forcedYouTubeQuality.ifEmpty { null }
    // Negative, infinite or NaN starts fall back to 0.0. For example, -3.0 or NaN load from the
    // beginning, while 42.5 stays 42.5.
    val start = requestedScheduledStart?.takeIf { it.isFinite() && it >= 0.0 } ?: 0.0
    // The script returns 'missing' when the page has no player or no loadVideoById; otherwise it
    // starts the load and returns 'loaded'. The WebView hands that string back JSON-encoded, which
    // is why the surrounding quotes are trimmed before the comparison.
    val answer = FadeTransitions.evaluateScript(
        webView,
        "(function(){ if (!(window.youtubePlayer && youtubePlayer.loadVideoById)) return 'missing';" +
            " youtubePlayer.loadVideoById({videoId: '$videoId', startSeconds: $start}); return 'loaded'; })()",
    ) as String?
    val loaded = answer?.trim('"') == "loaded"
    // The raw answer is passed on even when it is null or 'missing', so the listener can tell a
    // page without a player from one that gave no result.
    onSingleScopedResult(videoId, loaded, answer)
    if (loaded) {
        hidePlaylistRecoveryScan()
        pushVideoState()
        onHidePlaylistScreen()
    } else {
        // Any answer other than 'loaded', including null, shows the recovery scan.
        showPlaylistRecoveryScan()
    }
    return answer
}
