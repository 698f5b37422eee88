/*
 * Builds the player's small Compose controls and arrow glyphs, filters taps over the WebView, and
 * drives the embedded YouTube page. buildYoutubePlayerHtml produces the page that loadPlayerPage
 * loads once the view has a size, and buildLoadVideoScript swaps videos inside that page. After
 * unmuting, unmuteOrNudge polls AdTimingState.intPair to decide whether playback kept going.
 * Autostart results go to EventTracker through reportAutostart, which logPlaybackAutostart reaches
 * with a bitmask that picks defaults for two arguments. The page reports back only through
 * Bombom.postEvent calls, and the injected scripts check for the window.youtubePlayer global it
 * sets before calling into it.
 */
@file:JvmName("NowPlayingBarKt")
@file:JvmMultifileClass

package app.player

import android.os.SystemClock
import android.view.View
import android.webkit.WebView
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.data.EventTracker
import app.layout.bottomControlsBandPx
import kotlin.math.abs
import kotlin.math.max
import kotlinx.coroutines.delay

/**
 * Circular button that reacts to presses. One MutableInteractionSource feeds both the press state
 * and the click, so the scale and scrim animations follow the same touches that fire onClick.
 */
@Composable
@JvmName("MiniControlButton")
fun MiniControlButton(
    size: Dp,
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    // Remembered so the press state survives recomposition; a new source on each pass would lose a
    // press already in progress.
    val source = remember { MutableInteractionSource() }
    val pressed by source.collectIsPressedAsState()
    // Springs down to 86% while pressed, and the damping ratio of 0.6 (below 1) gives a slight
    // overshoot on release.
    val scale by
        animateFloatAsState(
            targetValue = if (pressed) 0.86f else 1f,
            animationSpec = spring(dampingRatio = 0.6f, stiffness = 1500f),
            label = "miniControlScale"
        )
    // The scrim darkens from 0.55 to 0.85 alpha in 90 ms while pressed, standing in for the ripple
    // that indication = null turns off.
    val alpha by
        animateFloatAsState(
            targetValue = if (pressed) 0.85f else 0.55f,
            animationSpec = tween(90),
            label = "miniControlScrim"
        )
    // A plain Box rather than IconButton: the hit box is exactly the button's size.
    Box(
        modifier = modifier
            .size(size)
            .graphicsLayer {
                // Scaling inside graphicsLayer changes only the drawing, so the layout size stays
                // at size and neighbouring items don't move.
                scaleX = scale
                scaleY = scale
            }
            .clip(CircleShape)
            .background(Color.Black.copy(alpha = alpha))
            .clearAndSetSemantics {
                // clearAndSetSemantics drops the semantics of the content, so accessibility
                // services read only label, as a single button.
                contentDescription = label
                role = Role.Button
                // The accessibility click runs the same onClick and returns true to report that it
                // was handled.
                this.onClick(label = label) {
                    onClick()
                    true
                }
            }
            .clickable(
                interactionSource = source,
                indication = null,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center,
        content = content
    )
}

/** Small dark badge with an arrow glyph, scaled by [scale]. */
@Composable
fun MiniPlayerBadge(scale: Float, onClick: () -> Unit) {
    // Every dimension is multiplied by scale. At scale 1 the badge is 42 x 34 dp with 4 dp corners
    // and a 16 dp glyph, and scale 0.5 halves all of them.
    Box(
        modifier = Modifier
            .size(42.dp * scale, 34.dp * scale)
            .clip(RoundedCornerShape(4.dp * scale))
            .background(Color.Black.copy(alpha = 0.68f))
            .clickable(onClick = onClick)
            .semantics { role = Role.Button },
        contentAlignment = Alignment.Center
    ) {
        // With fromLeft = true the arrow runs from the lower left (20%, 80%) to the upper right
        // (80%, 20%) of the glyph canvas.
        CornerArrowGlyph(fromLeft = true, size = 16.dp * scale, strokeWidth = 2.dp * scale)
    }
}

/** Arrow glyph drawn on a canvas of [size]; [fromLeft] picks the side x is measured from. */
@Composable
private fun CornerArrowGlyph(
    fromLeft: Boolean,
    color: Color = Color.White,
    size: Dp,
    strokeWidth: Dp
) {
    Canvas(Modifier.size(size)) {
        val stroke = strokeWidth.toPx()
        val width = this.size.width
        val height = this.size.height
        // The head arms are 35% of the canvas width, so a 16 dp glyph gets 5.6 dp arms.
        drawArrowHead(
            color,
            stroke,
            width * 0.35f,
            sideX(fromLeft, this, width * 0.2f),
            height * 0.8f,
            sideX(fromLeft, this, width * 0.8f),
            height * 0.2f
        )
    }
}

/**
 * Draws a horizontal arrow across the middle of a 34 dp canvas, from 25% to 75% of the width. With
 * fromLeft false, sideX mirrors both ends, so the line runs from 75% to 25% and the head sits on
 * the left.
 */
@Composable
private fun SideArrowGlyph(fromLeft: Boolean) {
    Canvas(Modifier.size(34.dp)) {
        val width = this.size.width
        val height = this.size.height
        drawArrowHead(
            Color.White,
            2.dp.toPx(),
            width * 0.25f,
            sideX(fromLeft, this, width * 0.25f),
            height / 2f,
            sideX(fromLeft, this, width * 0.75f),
            height / 2f
        )
    }
}

/**
 * Tap filter for the in-app controls over the WebView: true for touches in
 * the top band, in the bottom controls band or on the centre pauser, which
 * belong to our controls; false for every other tap, which stays with the
 * WebView.
 */
internal fun isTouchInsideControls(
    pageMetrics: FloatArray,
    chromeVisible: State<Boolean>,
    view: View,
    x: Float,
    y: Float
): Boolean {
    // density converts dp to px. The top band is 64 dp, for example 168 px at density 2.625.
    val density = view.resources.displayMetrics.density
    val chromeBandPx = 64 * density
    // The bottom band is never thinner than the top one.
    val bottomBandPx = max(
        chromeBandPx,
        bottomControlsBandPx(
            view.height.toFloat(),
            density,
            pageMetrics[0],
            EmbedBridge.isTrackActive(view as? WebView),
            chromeVisible.value
        )
    )
    // Only the middle strip between the two bands can go to the WebView. A y exactly at
    // chromeBandPx or at height minus bottomBandPx counts as a band. Example: with height 2000 px
    // and bands of 168 and 300 px, y 168 is ours, while y 1000 is tested against the pauser.
    if (y > chromeBandPx && y < view.height - bottomBandPx) {
        // The centre pauser is a square reaching 48dp from the view's centre.
        val centerPauserPx = view.resources.displayMetrics.density * 48f
        // Both axes must lie within 48 dp of the centre. At density 2.625 (126 px) in a 1080 x
        // 2000 view, x 540 ± 126 with y 1000 ± 126 stays with the controls.
        return abs(x - view.width / 2f) <= centerPauserPx &&
            abs(y - view.height / 2f) <= centerPauserPx
    }
    return true
}

/**
 * Draws a line from ([x1], [y1]) to ([x2], [y2]) with an arrow head of two
 * axis-aligned strokes at ([x2], [y2]).
 */
internal fun DrawScope.drawArrowHead(
    color: Color,
    strokeWidth: Float,
    headLength: Float,
    x1: Float,
    y1: Float,
    x2: Float,
    y2: Float
) {
    // The two arms run back from the tip, one along x and one along y, against the line's
    // direction, so a diagonal line gets a right-angled head.
    drawLine(color, Offset(x1, y1), Offset(x2, y2), strokeWidth)
    // Equal coordinates count as the negative direction. A horizontal line (y2 == y1) therefore
    // gets its vertical arm at y2 + headLength, pointing down the screen.
    val dirX = if (x2 > x1) 1f else -1f
    val dirY = if (y2 > y1) 1f else -1f
    drawLine(color, Offset(x2, y2), Offset(x2 - dirX * headLength, y2), strokeWidth)
    drawLine(color, Offset(x2, y2), Offset(x2, y2 - dirY * headLength), strokeWidth)
}

/** [x] measured from the left edge, or from the right edge when [fromLeft] is false. */
private fun sideX(fromLeft: Boolean, scope: DrawScope, x: Float): Float {
    // Mirrors the value around the canvas width: on a 100 px canvas, x 20 becomes 80 when fromLeft
    // is false.
    if (fromLeft) {
        return x
    }
    return scope.size.width - x
}

/** Escapes [value] for use inside a single-quoted JavaScript string in an inline script. */
private fun jsQuoted(value: String): String =
    value.replace("\\", "\\\\")
        .replace("'", "\\'")
        .replace("<", "\\u003c")
        .replace("\n", "\\n")
        .replace("\r", "\\r")
        .replace("\u2028", "\\u2028")
        .replace("\u2029", "\\u2029")

/**
 * The function returns 'no_player' when youtubePlayer is not yet set or lacks loadVideoById.
 * Otherwise it unmutes at full volume, loads videoId from startSeconds and returns 'ok'. videoId
 * passes through jsQuoted so that quotes or line breaks stay inside the string literal, and
 * startSeconds is an Int inserted as is.
 */
internal fun buildLoadVideoScript(startSeconds: Int, videoId: String): String =
    "(function(){ if (!window.youtubePlayer || !youtubePlayer.loadVideoById) " +
        "return 'no_player'; youtubePlayer.unMute(); youtubePlayer.setVolume(100); " +
        "youtubePlayer.loadVideoById({videoId: '${jsQuoted(videoId)}', startSeconds: $startSeconds}); " +
        "return 'ok'; })()"

/**
 * True when the player at [index] stays playing or buffering (YouTube states
 * 1 and 3) for [windowMs], polled every 100 ms.
 */
private suspend fun staysPlaying(
    players: AdTimingState,
    index: Int,
    windowMs: Long,
    trace: Breadcrumbs?
): Boolean {
    // elapsedRealtime is monotonic, so changes to the wall clock neither stretch nor cut the
    // window.
    val deadline = SystemClock.elapsedRealtime() + windowMs
    while (SystemClock.elapsedRealtime() < deadline) {
        // Any state other than 1 or 3 ends the wait at once with false. Each sample is also added
        // to trace when a trace is given.
        val state = players.intPair[index]
        trace?.addValue(state)
        if (state != 1 && state != 3) {
            return false
        }
        delay(100L)
    }
    // One last sample is taken after the loop, so a change during the final delay still counts. A
    // 700 ms window therefore checks about eight samples.
    val state = players.intPair[index]
    trace?.addValue(state)
    return state == 1 || state == 3
}

/**
 * Unmutes the page's player; if it doesn't keep playing, nudges it with
 * playVideo up to twice.
 */
private suspend fun unmuteOrNudge(
    webView: WebView,
    players: AdTimingState,
    index: Int,
    trace: Breadcrumbs
): Boolean {
    // Each step is recorded in trace before it runs, so the trace shows unmute and then up to two
    // nudge entries, interleaved with the sampled states.
    trace.addStep("unmute")
    // The callback is null, so the script's result is not read; success is judged only from the
    // polled states.
    webView.evaluateJavascript(
        "if (window.youtubePlayer && youtubePlayer.unMute) youtubePlayer.unMute();",
        null
    )
    if (staysPlaying(players, index, 700L, trace)) {
        return true
    }
    // In the worst case, false comes after about 1.7 s: a 700 ms window plus two 500 ms windows.
    repeat(2) {
        trace.addStep("nudge")
        webView.evaluateJavascript(
            "(function(){ if (!window.youtubePlayer || !youtubePlayer.playVideo) return 'no_player'; youtubePlayer.playVideo(); return 'ok'; })()",
            null
        )
        if (staysPlaying(players, index, 500L, trace)) {
            return true
        }
    }
    return false
}

/** Reports one autostart attempt; a failed one is reported as a client error too. */
private fun reportAutostart(
    outcome: String,
    reason: String?,
    attempt: Int,
    path: String,
    videoId: String,
    playbackState: Int,
    states: String,
    readyWaitMs: Int,
    pageBootWaitMs: Int,
    lateArrivalMs: Int = 0,
    resumedFromSeconds: Int,
    elapsedMs: Int? = null,
    extra: Map<String, String>,
    tracker: EventTracker,
    source: String
) {
    // A null reason is sent as 'unknown' in both events.
    val reasonText = reason ?: "unknown"
    val properties = mutableMapOf(
        "outcome" to outcome,
        "reason" to reasonText,
        "attempt" to attempt.toString(),
        "path" to path,
        "surface" to "player",
        "videoId" to videoId,
        "playbackState" to playbackState.toString(),
        "states" to states,
        "readyWaitMs" to readyWaitMs.toString(),
        "pageBootWaitMs" to pageBootWaitMs.toString(),
        "lateArrivalMs" to lateArrivalMs.toString(),
        "resumedFromSeconds" to resumedFromSeconds.toString()
    )
    // elapsedMs is sent only when it is given; otherwise the key is left out entirely.
    if (elapsedMs != null) {
        properties["elapsedMs"] = elapsedMs.toString()
    }
    // extra is applied last, so any of its keys overrides a standard key of the same name, such as
    // surface.
    properties.putAll(extra)
    tracker.track("playback_autostart", source, properties)
    // Only the outcome string "failed" adds the client_error event; every other outcome stops
    // after playback_autostart.
    if (outcome != "failed") {
        return
    }
    tracker.track(
        "client_error",
        source,
        mapOf(
            "context" to "playback_autostart_stuck",
            "detail" to "path=$path surface=player reason=$reasonText states=$states" +
                " pageBoot=${pageBootWaitMs}ms resumedFrom=$resumedFromSeconds",
            "resumedFromSeconds" to resumedFromSeconds.toString(),
            "videoId" to videoId
        )
    )
}

@JvmName("buildEmbedHtml")
fun buildYoutubePlayerHtml(
    videoId: String,
    videoWidth: Int,
    videoHeight: Int,
    startMuted: Boolean,
    startSeconds: Int
): String {
    // startMuted picks the audio script that onReady runs, and the unmuted branch also sets the
    // volume to 100.
    val initialAudio = if (startMuted) {
        "youtubePlayer.mute();"
    } else {
        "youtubePlayer.unMute(); youtubePlayer.setVolume(100);"
    }
    // Only videoId passes through jsQuoted; width, height and startSeconds are Ints inserted
    // directly. youtubePlayer is set only in onYouTubeIframeAPIReady, so it stays undefined until
    // the API script loads. onVideoProgress sends "videoId:seconds", with an empty id when the
    // embed reports none.
    return """
<!DOCTYPE html>
<html>
<head>
  <meta name="viewport" content="width=device-width, initial-scale=1.0, user-scalable=no">
  <style>
    html, body { margin:0; background:#000; overflow:hidden; }
    /* Size comes from the iframe width/height attributes (setSize), so
       rotation resizes work; CSS only pins the position. */
    .player-container iframe { position:absolute; top:0; left:0; }
  </style>
</head>
<body>
  <div class="player-container"><div id="youtubePlayer"></div></div>
  <script src="https://www.youtube.com/iframe_api"
    onerror="Bombom.postEvent('onIframeApiFailedToLoad', null)"></script>
  <script>
    var youtubePlayer;
    function onYouTubeIframeAPIReady() {
      youtubePlayer = new YT.Player('youtubePlayer', {
        width: $videoWidth, height: $videoHeight,
        videoId: '${jsQuoted(videoId)}',
        playerVars: {
          autoplay: 1, controls: 1, fs: 0, disablekb: 1, rel: 0,
          playsinline: 1, enablejsapi: 1, origin: 'https://youtube.com',
          mute: ${if (startMuted) 1 else 0},
          start: $startSeconds
        },
        events: {
          // The active player says "sound on" out loud: YouTube restores the
          // mute a speaker tap left behind on every new player object (it
          // outlives the page, and the app), so a fresh boot would otherwise
          // start silent for as long as nobody finds the speaker again.
          onReady: function (e) { $initialAudio Bombom.postEvent('onReady', null); },
          onError: function (e) { Bombom.postEvent('onError', String(e.data)); },
          onStateChange: function (e) { Bombom.postEvent('onStateChange', String(e.data)); },
          onAutoplayBlocked: function () { Bombom.postEvent('onAutoplayBlocked', null); },
          /* Position ticks (iOS parity: YouTubePlayerKit's currentTimePublisher
             rides this same unofficial event). Stamped by the page with the
             video the embed itself says it holds, so the app never has to guess
             which video a tick belongs to across a swap. */
          onVideoProgress: function (e) {
            var p = (e && e.target && e.target.getVideoData) ? e.target : window.youtubePlayer;
            var d = (p && p.getVideoData) ? p.getVideoData() : null;
            Bombom.postEvent('onVideoProgress', ((d && d.video_id) ? d.video_id : '') + ':' + String(e.data));
          }
        }
      });
      youtubePlayer.setSize($videoWidth, $videoHeight);
    }
  </script>
</body>
</html>
"""
}

/** Loads the player page sized to the view in dp; false while the view has no size yet. */
fun loadPlayerPage(view: WebView, videoId: String, autoplay: Boolean, startSeconds: Int): Boolean {
    // Dividing by density converts px to dp, truncated: a 1080 px wide view at density 2.625 gives
    // 411 dp.
    val density = view.resources.displayMetrics.density
    val widthDp = (view.width / density).toInt()
    val heightDp = (view.height / density).toInt()
    // Before layout, width or height is 0, so nothing is loaded and false is returned.
    if (widthDp > 0 && heightDp > 0) {
        // The base URL matches the origin value the page passes in playerVars.
        view.loadDataWithBaseURL(
            "https://youtube.com",
            buildYoutubePlayerHtml(videoId, widthDp, heightDp, autoplay, startSeconds),
            "text/html",
            "utf-8",
            null,
        )
        return true
    }
    return false
}

/** The recovery flow's names for the nudge after a start ([unmuteOrNudge]) and its report ([reportAutostart], `$default` form). */
internal suspend fun unmuteAndNudgePlayback(webView: WebView, players: AdTimingState, index: Int, trace: Breadcrumbs): Boolean =
    unmuteOrNudge(webView, players, index, trace)

/**
 * defaults is a bitmask. Bit 0x200 replaces lateArrivalMs with 0, and bit 0x800 replaces elapsedMs
 * with null, which are the two defaults reportAutostart declares; other bits have no effect.
 * Example: defaults 0xA00 sends lateArrivalMs 0 and leaves elapsedMs out.
 */
internal fun logPlaybackAutostart(
    outcome: String, reason: String?, attempt: Int, path: String, videoId: String, playbackState: Int, states: String,
    readyWaitMs: Int, pageBootWaitMs: Int, lateArrivalMs: Int, resumedFromSeconds: Int, elapsedMs: Int?,
    extra: Map<String, String>, tracker: EventTracker, source: String, defaults: Int,
) = reportAutostart(
    outcome, reason, attempt, path, videoId, playbackState, states, readyWaitMs, pageBootWaitMs,
    if (defaults and 0x200 != 0) 0 else lateArrivalMs, resumedFromSeconds, if (defaults and 0x800 != 0) null else elapsedMs,
    extra, tracker, source,
)
