/*
 * Shared tokens and helpers for the player screen, all kept in one companion object. The companion
 * init sets the numeric and Dp tokens once; the badge composables read them to size their boxes,
 * rings and dots. The Compose pieces draw an accent-coloured dot, a scaled circular badge around
 * that dot, a white pill button, a small icon notice and a video row card with thumbnail, play
 * mark and optional badge. Other helpers bridge WebView script evaluation into coroutines, and
 * report an abandoned video by building a diagnostics map from the session and from WallState and
 * passing it to logPlaybackAutostart.
 */
package app.player

import android.os.SystemClock
import android.webkit.WebView
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.IntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.data.EventTracker
import app.data.Video
import app.theme.Orange
import app.theme.Purple
import app.theme.SkyBlue
import app.thumbnails.VideoThumbnail
import app.thumbnails.trackedIn
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.LinkedHashMap
import kotlin.math.roundToInt

/**
 * Has no instance members; every token and helper is reached through the companion, so callers
 * need no instance.
 */
abstract class FadeTransitions {

    companion object {
        @JvmField
        val tokens: List<*>
        @JvmField
        val fadeDuration: Float
        @JvmField
        val focusedScale: Float
        @JvmField
        val pressedScale: Float
        @JvmField
        val elevationSmall: Float
        @JvmField
        val elevationMedium: Float
        @JvmField
        val elevationLarge: Float
        @JvmField
        val cornerRadius: Float
        @JvmField
        val railHeight: Float
        val ringWidth: Dp
        val noticeHeight: Dp
        val badgeSize: Dp
        val indicatorSize: Dp
        val noticeWidth: Dp
        @JvmField
        val spacingSmall: Float
        @JvmField
        val spacingMedium: Float

        /**
         * Runs once when the companion is first touched. The Float tokens are plain unitless
         * numbers, while ringWidth, noticeHeight, badgeSize, indicatorSize and noticeWidth carry
         * dp units and are multiplied directly by the badge code below.
         */
        init {
            tokens = emptyList<Any>()
            fadeDuration = 300f
            focusedScale = 1.05f
            pressedScale = 0.95f
            elevationSmall = 2f
            elevationMedium = 4f
            elevationLarge = 8f
            cornerRadius = 8f
            railHeight = 74f
            ringWidth = 2.dp
            noticeHeight = 36.dp
            badgeSize = 40.dp
            indicatorSize = 12.dp
            noticeWidth = 36.dp
            spacingSmall = 4f
            spacingMedium = 8f
        }

        /**
         * Names are matched case-insensitively, so "Sky" and "SKY" both give SkyBlue; a null
         * colorName skips the match and falls through to the id hash. For id "ab" the codes sum to
         * 97 + 98 = 195, and 195 mod 3 = 0 picks SkyBlue, so the same id always gets the same
         * colour.
         */
        fun pickAccentColor(video: Video): Color {
            val palette = listOf(SkyBlue, Orange, Purple)
            when (video.colorName?.lowercase()) {
                "sky" -> return SkyBlue
                "orange" -> return Orange
                "purple" -> return Purple
            }
            // Other names pick a stable palette entry from the id's character sum.
            val key = video.id ?: ""
            val hash = key.sumOf { it.code }
            // mod, unlike %, returns a value in 0..2 for a positive divisor even if the Int sum
            // were negative, so the index stays inside the three-entry palette.
            return palette[hash.mod(palette.size)]
        }
        /**
         * Reading intValue inside composition subscribes the caller to later changes of the state,
         * like the Boolean readers below.
         */
        fun currentCount(state: IntState): Int {
            return state.intValue
        }
        fun readBooleanState(state: MutableState<Boolean>): Boolean {
            return state.value
        }
        fun setBooleanState2(state: MutableState<Boolean>, value: Boolean) {
            state.value = value
        }
        fun getBooleanState(state: MutableState<Boolean>): Boolean {
            return state.value
        }

        /**
         * Draws a filled circle when visible is true, otherwise a ring whose stroke is an eighth
         * of the canvas's smaller side. For a 12dp diameter the ring is 1.5dp thick, and the
         * circle's radius defaults to half the smaller side.
         */
        @Composable
        fun VerticalSpacer(visible: Boolean, color: Color = Color.White, diameter: Dp) {
            Canvas(
                Modifier.size(diameter),
            ) {
                if (visible) {
                    drawCircle(color)
                } else {
                    drawCircle(color, style = Stroke(width = size.minDimension / 8f))
                }
            }
        }
        /**
         * progress scales the whole badge at once. At progress 0.5 the box is 20dp, the border 1dp
         * and the inner dot 6dp; at 1.0 they are 40dp, 2dp and 12dp. lifecycle picks a filled or
         * outlined dot, and visibleSegments false both dims the badge to 0.42 alpha and turns off
         * the tap.
         */
        @Composable
        fun ProgressIndicator(lifecycle: Boolean, progress: Float, visibleSegments: Boolean, label: String,

            onWatchedTap: () -> Unit
        ) {
            // clip comes before background, border and clickable, so the dark fill, white ring and
            // touch ripple all stay inside the circle. The semantics label gives the badge its
            // spoken text.
            Box(
                Modifier
                    .size(badgeSize * progress)
                    .alpha(if (visibleSegments) 1f else 0.42f)
                    .clip(CircleShape)
                    .background(Color.Black.copy(alpha = 0.45f))
                    .border(ringWidth * progress, Color.White, CircleShape)
                    .clickable(enabled = visibleSegments, onClick = onWatchedTap)
                    .semantics { contentDescription = label },
                contentAlignment = Alignment.Center,
            ) {
                // The dot grows with the same progress factor as the box, so it keeps its size
                // ratio to the badge at every scale.
                val thumbOffset = indicatorSize * progress
                VerticalSpacer(
                    lifecycle,
                    diameter = thumbOffset,
                )
            }
        }
        /**
         * Height comes from the parent through fillMaxHeight, and the width follows the content
         * plus 10dp of side padding. When enabled is false the pill is drawn at 0.54 alpha and
         * ignores taps; firstEnabled is passed to CinemaDividerLine as its flipped argument.
         */
        @Composable
        fun ActionButtonRow(labelRes: Int, firstEnabled: Boolean, enabled: Boolean, onClick: () -> Unit,

            modifier: Modifier) {
            Row(
                modifier
                    .fillMaxHeight()
                    .clip(RoundedCornerShape(22.dp))
                    .alpha(if (enabled) 1f else 0.54f)
                    .background(Color.White)
                    .clickable(enabled = enabled, onClick = onClick)
                    .padding(horizontal = 10.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                CinemaDividerLine(
                    flipped = firstEnabled,
                    color = Color.Black,
                    length = 14.dp,
                    strokeWidth = 2.5.dp,
                )

                Spacer(Modifier.width(6.dp))

                // The label is loaded from the string resource id and kept to one line, ending
                // with an ellipsis when it does not fit the pill.
                Text(
                    text = stringResource(labelRes),
                    color = Color.Black,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
        /**
         * A fixed 36 by 36 dp dark tile that can always be tapped. text is never drawn; it only
         * becomes the tile's content description, and the icon's null description keeps it from
         * being read a second time.
         */
        @Composable
        fun PlaybackNotice(text: String, onClick: () -> Unit) {
            Box(
                Modifier
                    .size(noticeWidth, noticeHeight)
                    .alpha(1f)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color.Black.copy(alpha = 0.68f))
                    .clickable(enabled = true, onClick = onClick)
                    .semantics { contentDescription = text },
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    PlayerIcons.notice,
                    contentDescription = null,
                )
            }
        }
        /**
         * The thumbnail area is fixed at 132 by 74 dp, while the text column takes all remaining
         * width through weight(1f), with 12dp between them. A null title shows as empty text, and
         * a null subtitle leaves its line out.
         */
        @Composable
        fun VideoInfoCard(video: Video, onClick: () -> Unit, modifier: Modifier) {
            Row(
                modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color.White.copy(alpha = 0.08f))
                    .border(1.dp, Color.White.copy(alpha = 0.1f), RoundedCornerShape(8.dp))
                    .clickable(onClick = onClick)
                    .padding(10.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(
                    Modifier
                        .size(132.dp, 74.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(Color.DarkGray),
                ) {
                    // The thumbnail is cropped to fill the box and tagged with the video id under
                    // "player_rail" through trackedIn.
                    VideoThumbnail(
                        video.thumbnailUrl,
                        video.id,
                        video.title,
                        Modifier.fillMaxSize().trackedIn(video.id, "player_rail"),
                        ContentScale.Crop,
                    )
                    // Box stacks its children in order, so this white circle is drawn over the
                    // thumbnail, centred on it.
                    Box(
                        Modifier
                            .align(Alignment.Center)
                            .size(30.dp)
                            .clip(CircleShape)
                            .background(Color.White),
                        contentAlignment = Alignment.Center,
                    ) {
                        // Play triangle.
                        Canvas(Modifier.size(12.dp)) {
                            // On the 12dp canvas the points are (3, 0), (12, 6) and (3, 12), a
                            // right-pointing triangle pushed a quarter width off the left edge so
                            // that it sits visually centred in the circle.
                            val path = Path().apply {
                                moveTo(size.width * 0.25f, 0f)
                                lineTo(size.width, size.height / 2f)
                                lineTo(size.width * 0.25f, size.height)
                                close()
                            }
                            drawPath(path, Color.Black)
                        }
                    }
                    // The badge appears in the bottom-right corner only when badgeLabel returns a
                    // non-null value.
                    val badge = video.badgeLabel()
                    if (badge != null) {
                        Text(
                            badge,
                            Modifier
                                .align(Alignment.BottomEnd)
                                .padding(4.dp)
                                .clip(RoundedCornerShape(4.dp))
                                .background(Color.Black.copy(alpha = 0.7f))
                                .padding(horizontal = 4.dp, vertical = 1.dp),
                            color = Color.White,
                            fontSize = 11.sp,
                            fontWeight = FontWeight.SemiBold,
                        )
                    }
                }
                Column(
                    Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    Text(
                        text = video.title ?: "",
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                    )
                    video.subtitle?.let {
                        Text(
                            text = it,
                            color = Color.White.copy(alpha = 0.62f),
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Medium,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                }
            }
        }

        /**
         * Suspends until the WebView's callback resumes the continuation through
         * ValueCallbackContinuation, which gives the script result back to the caller.
         * evaluateJavascript is a WebView method, so this should be called on the thread that owns
         * the WebView.
         */
        suspend fun evaluateScript(webView: WebView, script: String): Any? =
            suspendCancellableCoroutine { continuation ->
                webView.evaluateJavascript(script, ValueCallbackContinuation(continuation))
            }

        // Bit 0x80 of defaultsMask replaces requestedScheduledStart with its default (null).
        suspend fun runWebScriptWithDefaults(
            webView: WebView,
            token: Int,
            videoTitle: String,
            videoId: String,
            adTiming: AdTimingState,
            dateGateLabel: EventTracker,
            forcedYouTubeQuality: String,
            requestedScheduledStart: Double?,
            onSingleScopedResult: (String, Boolean?, String?) -> Unit,
            pushVideoState: () -> Unit,
            showPlaylistRecoveryScan: () -> Unit,
            showPlaylistLoading: () -> Unit,
            hidePlaylistRecoveryScan: () -> Unit,
            onHidePlaylistScreen: () -> Unit,
            defaultsMask: Int,
        ): Any? = runWebScript(
            webView,
            token,
            videoTitle,
            videoId,
            adTiming,
            dateGateLabel,
            forcedYouTubeQuality,
            if ((defaultsMask and 0x80) != 0) null else requestedScheduledStart,
            null,
            onSingleScopedResult,
            pushVideoState,
            showPlaylistRecoveryScan,
            showPlaylistLoading,
            hidePlaylistRecoveryScan,
            onHidePlaylistScreen,
        )

        /**
         * Logs an "abandoned" autostart event with reason "left_before_verdict", carrying the
         * attempt, retry and recovery counts, the quality applied for this token and the mode's
         * tag.
         */
        fun reportAbandonedVideo(
            state: PlaybackSessionState,
            videoTitle: String,
            videoId: String,
            adTiming: AdTimingState,
            token: Int,
            mode: PlaybackMode,
            rating: Double?,
            foregroundStartElapsed: Long,
            dateGateLabel: EventTracker,
            forcedYouTubeQuality: String,
            windowShown: () -> Boolean,
            currentForegroundCount: () -> Int,
        ) {
            // A rating is kept only when it is finite and at least 5.0. For example, 7.6 is logged
            // as 8, while 4.9, NaN or null are all logged as 0.
            val validRating = rating?.takeIf { value ->
                value.isFinite() && value >= 5.0
            }
            val roundedRating = validRating?.roundToInt()?.coerceAtLeast(0) ?: 0
            // elapsedMs is the time since foregroundStartElapsed, truncated to Int. Both values
            // come from the elapsedRealtime clock, so changes to the wall clock do not affect it.
            logPlaybackAutostart(
                "abandoned",
                "left_before_verdict",
                state.attempt,
                videoTitle,
                videoId,
                adTiming.appliedQualities[token],
                mode.tag(),
                state.retries,
                state.recoveries,
                rating = roundedRating,
                elapsedMs = (SystemClock.elapsedRealtime() - foregroundStartElapsed).toInt(),
                diagnostics = buildDiagnostics(
                    state = state,
                    windowShown = windowShown,
                    currentForegroundCount = currentForegroundCount,
                    videoId = videoId,
                ),
                dateGateLabel = dateGateLabel,
                forcedYouTubeQuality = forcedYouTubeQuality,
            )
        }

        /**
         * Produces an ordered map, with the five session keys first and then the three wall keys,
         * all as strings. foregroundReturns counts foreground entries since the session started: a
         * count of 5 against 3 at start gives "2", and a count below the start value gives "0".
         */
        fun buildDiagnostics(
            state: PlaybackSessionState,
            windowShown: () -> Boolean,
            currentForegroundCount: () -> Int,
            videoId: String,
        ): LinkedHashMap<String, String> {
            val session = state.session
            val shown = windowShown()
            val foregroundReturns = (currentForegroundCount() - session.foregroundCountAtStart)
                .coerceAtLeast(0)
            val sessionDiagnostics = mapOf(
                "diagnosticsVersion" to "1",
                "lateWatchStatus" to (session.lateWatch as LateWatch).status,
                "windowShown" to shown.toString(),
                "foregroundReturns" to foregroundReturns.toString(),
                "foregroundReplays" to session.foregroundReplays.toString(),
            )
            // The three wall values are read while holding WallState's monitor, so they stay
            // consistent with one another for any writer that locks the same object.
            // signInDemanded is true only when the demanded id matches this videoId.
            val wallSignInState = synchronized(WallState) {
                mapOf(
                    "wallActive" to WallState.wallActive.value.toString(),
                    "signInDemanded" to (WallState.signInDemandedVideoId == videoId).toString(),
                    "consecutiveFailedVideos" to WallState.consecutiveFailedVideos.size.toString(),
                )
            }
            // A LinkedHashMap keeps keys in insertion order, so the session keys always come
            // before the wall keys in the logged diagnostics.
            return LinkedHashMap<String, String>().apply {
                putAll(sessionDiagnostics)
                putAll(wallSignInState)
            }
        }

        /** Reports the PIN set-up dialog left without a PIN ([event]), as PinAnalytics reports it: the seconds it was open and its step. */
        @JvmStatic
        fun report(startedAt: Long, onEventState: androidx.compose.runtime.State<*>, firstEntry: androidx.compose.runtime.State<*>, event: String) =
            app.executors.PinAnalytics.trackPinSetupExit(startedAt, onEventState, firstEntry, event)
    }
}
