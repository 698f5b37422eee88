/*
 * Compose UI and handlers for the video player screen. playerRail draws a rail thumbnail that
 * grows, brightens and gets a pulsing ring and a now-playing overlay while active. windDownScreen
 * shows a night overlay with a two-step parent override that ends in onParentGrant. The next,
 * previous and recommendation handlers each build an action object and pass it to
 * interceptVideoChange, running it directly only when that call returns false. handleTap and
 * awaitVideoLoaded work on shared player state: the playbackState mode and a WebView that is
 * polled with JavaScript.
 */
@file:JvmName("NowPlayingBarKt")
@file:JvmMultifileClass

package app.player

import android.app.Activity
import android.content.Context
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.synerel.bombom.R
import app.data.EventTracker
import app.data.PrefsStore
import app.data.Video
import app.ui2.ScreenTimeUi.ScreenTimeGrantDialog as ToggleOption
import app.cast2.CastSessionManager2 as PlaybackEngine
import app.screentime.ScreenTimeGrantDialog
import app.theme.RailRingColor
import app.ui.VideoCardComposables.VideoThumbnail
import app.ui.videoTag
import app.player.CookieStore as PlayerSession
import app.player.IdSet as RecommendationBatch
import app.player.PreviousVideoAction as PlayPreviousAction
import app.player.RailRecommendationTask as PlayRecommendationAction
import app.player.PlaybackResumeState.resumeFlow as playbackState
import android.os.SystemClock
import android.webkit.WebView
import kotlinx.coroutines.delay
import org.json.JSONObject

private val PlayerPadding: Float = 0f

private val barAlphas: List<Float> = emptyList()

@Composable
internal fun playerRail(video: Video, active: Boolean, onClick: () -> Unit) {
    // Active items scale to 1.08 and inactive ones to 0.92. animateFloatAsState eases between the
    // two over 240 ms whenever active flips, so a newly selected item grows while the old one
    // shrinks at the same time.
    val scale by animateFloatAsState(
        targetValue = if (active) 1.08f else 0.92f,
        animationSpec = tween(240, easing = FastOutSlowInEasing),
        label = "railThumbScale",
    )
    val alpha by animateFloatAsState(
        targetValue = if (active) 1f else 0.6f,
        animationSpec = tween(240, easing = FastOutSlowInEasing),
        label = "railThumbFade",
    )
    // The highlight ring only pulses while this item is the active one.
    val ringAlpha = if (active) {
        // The infinite transition is created only inside the active branch, so it exists in
        // composition only while the item is active. Its alpha swings 0.55 to 1 over 900 ms and
        // back again (RepeatMode.Reverse), a full pulse of 1800 ms.
        val pulsingAlpha by rememberInfiniteTransition(label = "railRing").animateFloat(
            initialValue = 0.55f,
            targetValue = 1f,
            animationSpec = infiniteRepeatable(tween(900, easing = FastOutSlowInEasing), RepeatMode.Reverse),
            label = "railRingAlpha",
        )
        pulsingAlpha
    } else {
        // The ring border is added only when active, so this 0 is never drawn; it only gives the
        // value a type on both branches.
        0f
    }
    Box(
        modifier = Modifier
            .width(PlayerPadding.dp)
            .aspectRatio(16f / 9f)
            .graphicsLayer { scaleX = scale; scaleY = scale; this.alpha = alpha }
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .then(
                    if (active) {
                        // The order matters. The border is drawn at the outer edge, then the 4 dp
                        // padding insets the later clip and background. The 10 dp rounded
                        // thumbnail therefore sits inside the 13 dp ring instead of covering it.
                        Modifier
                            .border(4.dp, RailRingColor.copy(alpha = ringAlpha), RoundedCornerShape(13.dp))
                            .padding(4.dp)
                    } else {
                        Modifier
                    },
                )
                .clip(RoundedCornerShape(10.dp))
                .background(Color.DarkGray),
            contentAlignment = Alignment.Center,
        ) {
            // The thumbnail is tagged with the video id and "player_rail", and it is cropped to
            // fill the 16:9 box.
            VideoThumbnail(
                video.thumbnailUrl,
                video.id,
                video.title,
                Modifier.fillMaxSize().videoTag(video.id, "player_rail"),
                ContentScale.Crop,
            )
            // Copying duration into a local lets the null check cover the exact value passed to
            // Text. When the video has no duration, no badge is shown.
            val duration = video.duration
            if (duration != null) {
                // The outer 4 dp padding moves the badge off the bottom-right corner. Clip and
                // background then form a dark pill at 70% opacity, and the inner padding spaces
                // the text inside it.
                Text(
                    text = duration,
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(4.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(Color.Black.copy(alpha = 0.7f))
                        .padding(horizontal = 4.dp, vertical = 1.dp),
                    color = Color.White,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
        // This is composed after the thumbnail Box, so it draws on top of it, centred and inset by
        // 7 dp, and only for the active item.
        if (active) {
            drawNowPlayingBar(Modifier.align(Alignment.Center).padding(7.dp))
        }
    }
}

/**
 * overrideOpen and grantOpen are remembered local flags that drive a two-step flow. The override
 * button opens ScreenTimeGrantDialog. Confirming it closes that dialog and opens ToggleOption,
 * whose choices report to onParentGrant.
 */
@Composable
internal fun windDownScreen(
    prefs: PrefsStore, asleep: Boolean, onGoodnight: () -> Unit,
    onParentGrant: (Int, Boolean) -> Unit, onClose: () -> Unit,
) {
    // Wind-down overlay shown when screen time ends, with a parent override path.
    var overrideOpen by remember { mutableStateOf(false) }
    var grantOpen by remember { mutableStateOf(false) }
    // The moon bobs between -6 dp and +6 dp, taking 3600 ms each way.
    val moonOffset by rememberInfiniteTransition(label = "goodbye-moon").animateFloat(
        initialValue = -6f,
        targetValue = 6f,
        animationSpec = infiniteRepeatable(tween(3600, easing = FastOutSlowInEasing), RepeatMode.Reverse),
        label = "goodbye-moon-offset",
    )
    // The gradient starts and ends on the same colour, so the top and bottom edges match.
    val nightGradient = Brush.verticalGradient(listOf(Color(0xFF1B1430), Color(0xFF2B2145), Color(0xFF1B1430)))
    Column(
        modifier = Modifier.fillMaxSize().background(nightGradient).padding(32.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text("\uD83C\uDF19", modifier = Modifier.offset(y = moonOffset.dp), style = MaterialTheme.typography.displayLarge)
        Text(text = stringResource(R.string.wind_down_goodbye_title), color = Color.White, textAlign = TextAlign.Center, style = MaterialTheme.typography.headlineMedium)
        // asleep picks the message text here and also hides the goodnight button below.
        Text(text = stringResource(if (asleep) R.string.wind_down_asleep_message else R.string.wind_down_goodbye_message), color = Color.White.copy(alpha = 0.8f), textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyLarge)
        if (!asleep) {
            Button(
                onClick = onGoodnight,
                modifier = Modifier.testTag("windDown.goodbye"),
                colors = ButtonDefaults.buttonColors(containerColor = Color.White, contentColor = Color(0xFF2B2145)),
            ) { Text(text = stringResource(R.string.wind_down_goodnight)) }
        }
        // The parent override stays available in both the asleep and awake states.
        TextButton(onClick = { overrideOpen = true }, modifier = Modifier.testTag("windDown.parentOverride")) { Text(text = stringResource(R.string.wind_down_parent_override)) }
        IconButton(onClick = onClose, modifier = Modifier.testTag("windDown.close")) { Icon(Icons.Filled.Close, contentDescription = null) }
    }
    // The dialogs are composed after the Column, outside its layout. onConfirm clears overrideOpen
    // and sets grantOpen in the same callback, so the two dialogs never show together.
    if (overrideOpen) {
        ScreenTimeGrantDialog(
            prefs,
            R.string.screen_time_override_reason,
            onConfirm = { overrideOpen = false; grantOpen = true },
            onDismiss = { overrideOpen = false },
        )
    }
    if (grantOpen) {
        // Choosing minutes reports (minutes, false), and the second option reports (0, true). Each
        // path, including dismiss, clears grantOpen so the dialog closes.
        ToggleOption(
            { minutes -> onParentGrant(minutes, false); grantOpen = false },
            { onParentGrant(0, true); grantOpen = false },
            onDismiss = { grantOpen = false },
        )
    }
}

/**
 * When pinned, the pin prompt and nudge are cleared and the pinned orientation is requested;
 * otherwise only the unpinned orientation is requested.
 */
internal fun handleTap(
    pinned: Boolean, pinnedOrientation: Int, unpinnedOrientation: Int,
    pinPrompt: MutableState<Boolean>, nudgeShown: MutableState<Boolean>,
    pinnedState: MutableState<Boolean>, nudgePending: MutableState<Boolean>, activity: Activity,
) {
    if (pinned) {
        pinPrompt.value = false
        nudgeShown.value = false
        // nudgePending is the inverse of pinnedState. For example, pinnedState false gives
        // nudgePending true.
        nudgePending.value = !pinnedState.value
        setRequestedOrientationIfChanged(activity, pinnedOrientation)
    } else {
        setRequestedOrientationIfChanged(activity, unpinnedOrientation)
    }
    // A tap always brings the mini player back to full mode.
    if (playbackState.value == PlayerMode.MINI) playbackState.value = PlayerMode.FULL
}

// Counts playable videos of the batch that are neither current nor already watched.
internal fun hasMoreThanThreeUnwatched(
    batch: RecommendationBatch?, videos: SnapshotStateList<Video>, indexState: MutableIntState, watchedIds: Set<String>,
): Boolean {
    if (batch != null) {
        // The index is clamped into the list's range. With index 7 and 5 videos it becomes 4. With
        // an empty list, lastIndex is -1, which coerceAtLeast turns into 0, so getOrNull(0)
        // returns null and currentId is null.
        val currentId = videos.getOrNull(indexState.intValue.coerceIn(0, videos.lastIndex.coerceAtLeast(0)))?.id
        val count = videos.count { video ->
            val id = video.id
            // A video counts only if it is not the current one, is playable, has an id, is in the
            // batch and is not in watchedIds. When currentId is null, the first test passes for
            // every video.
            id != currentId && video.isPlayable && id != null && batch.itemSet.contains(id) && !watchedIds.contains(id)
        }
        // The test is strictly greater than three: four matches return true, three return false. A
        // null batch also returns false.
        if (count > 3) {
            return true
        }
    }
    return false
}

@JvmName("handleNextButton")
internal fun playNext(
    currentVideoId: String?, videos: SnapshotStateList<Video>, lastStartedId: Array<String>, session: PlayerSession,
    indexState: MutableIntState, recommendations: SnapshotStateList<String>, upNext: SnapshotStateList<Video>,
    listKey: String?, batch: RecommendationBatch?, watchedIds: Set<String>, engine: PlaybackEngine, retryCount: IntArray,
    startVideo: Video, lastErrorId: Array<String?>, context: Context, prefs: PrefsStore, tracker: EventTracker,
    profileId: String, loading: MutableState<Boolean>, showControls: MutableState<String?>, gateState: Any?,
) {
    // JvmName exposes this to Java as handleNextButton. A null current id does nothing. A current
    // id missing from videos still proceeds, with a null title.
    if (currentVideoId != null) {
        val title = videos.firstOrNull { it.id == currentVideoId }?.title
        // The action is built before gating so that interceptVideoChange can keep it and run it
        // later. "next_button" is passed as the source label.
        val action = PlayNextAction(
            lastStartedId, videos, session, indexState, recommendations, upNext, listKey, batch, watchedIds, engine,
            retryCount, startVideo, lastErrorId, context, prefs, tracker, profileId, loading, showControls,
        )
        // When the gate doesn't take over, the change happens right away.
        if (!interceptVideoChange(prefs, tracker, "next_button", title, gateState, action)) {
            action()
        }
    }
}

@JvmName("handlePrevButton")
internal fun playPrevious(
    currentVideoId: String?, videos: SnapshotStateList<Video>, session: PlayerSession, lastStartedId: Array<String>,
    engine: PlaybackEngine, retryCount: IntArray, startVideo: Video, lastErrorId: Array<String?>,
    recommendations: SnapshotStateList<String>, context: Context, prefs: PrefsStore, tracker: EventTracker,
    profileId: String, indexState: MutableIntState, loading: MutableState<Boolean>, showControls: MutableState<String?>,
    gateState: Any?,
) {
    // Unlike playNext, this returns early when the current id is absent from videos, not only when
    // it is null.
    if (currentVideoId == null || !videos.any { it.id == currentVideoId }) {
        return
    }
    val title = videos.firstOrNull { it.id == currentVideoId }?.title
    val action = PlayPreviousAction(
        session, videos, lastStartedId, engine, retryCount, startVideo, lastErrorId, recommendations, context, prefs,
        tracker, profileId, indexState, loading, showControls,
    )
    // When the gate doesn't take over, the change happens right away.
    if (!interceptVideoChange(prefs, tracker, "prev_button", title, gateState, action)) {
        action()
    }
}

@JvmName("onRecommendationSelected")
internal fun selectRecommendation(
    context: Context, videos: SnapshotStateList<Video>, recommendations: SnapshotStateList<String>, gateState: Any?,
    profileId: String, engine: PlaybackEngine, tracker: EventTracker, prefs: PrefsStore, startVideo: Video,
    selected: Video, loading: MutableState<Boolean>, showControls: MutableState<String?>, indexState: MutableIntState,
    session: PlayerSession, retryCount: IntArray, lastStartedId: Array<String>, lastErrorId: Array<String?>,
) {
    // A selection with a null id does nothing, not even logging. Otherwise "video_selected" is
    // logged before gating, so the event is recorded even if the gate takes over.
    val videoId = selected.id
    if (videoId != null) {
        tracker.logEvent("video_selected", mapOf("videoId" to videoId))
        val title = selected.title
        // videoId is passed separately as the non-null local, alongside selected.
        val action = PlayRecommendationAction(
            videos, selected, lastStartedId, videoId, engine, retryCount, startVideo, lastErrorId, recommendations,
            context, prefs, tracker, profileId, indexState, session, loading, showControls,
        )
        // When the gate doesn't take over, the change happens right away.
        if (!interceptVideoChange(prefs, tracker, "recommendation_rail", title, gateState, action)) {
            action()
        }
    }
}

/** A short stroke across a [length]-sized square; [flipped] mirrors its direction. */
@Composable
fun CinemaDividerLine(flipped: Boolean, color: Color, length: Dp, strokeWidth: Dp) {
    // The line runs corner to corner. For a 20 dp square, the unflipped line goes from (0,0) to
    // (w,h). Flipped, startX is w and the end x is w minus w, which is 0, so the line goes from
    // (w,0) to (0,h).
    Canvas(modifier = Modifier.size(length)) {
        val startX = if (flipped) size.width else 0f
        drawLine(
            color = color,
            start = Offset(startX, 0f),
            end = Offset(size.width - startX, size.height),
            strokeWidth = strokeWidth.toPx(),
        )
    }
}

/**
 * Polls the page every 100 ms until the player reports [videoId] as loaded or the
 * timeout runs out; after the deadline one last check decides.
 */
suspend fun awaitVideoLoaded(view: WebView, videoId: String, timeoutMs: Long): Boolean {
    // elapsedRealtime is monotonic, so wall-clock changes do not stretch or cut the timeout.
    val deadline = SystemClock.elapsedRealtime() + timeoutMs
    while (SystemClock.elapsedRealtime() < deadline) {
        // The script returns 'no' when the player object or getVideoData is missing.
        // JSONObject.quote turns videoId into an escaped string literal, so quotes in the id
        // cannot break the comparison.
        val script = "(function(){ if (!window.youtubePlayer || !youtubePlayer.getVideoData) return 'no'; return youtubePlayer.getVideoData().video_id === " +
            JSONObject.quote(videoId) + " ? 'yes' : 'no'; })()"
        val result = evaluateJs(view, script)
        // contains is used rather than equality, so any wrapping around the returned text still
        // matches.
        if (result != null && result.contains("yes")) {
            return true
        }
        // Polls are 100 ms apart. delay suspends instead of blocking and stops if the coroutine is
        // cancelled. A 1000 ms timeout gives about ten polls plus the final check.
        delay(100L)
    }
    // This check runs after the deadline. Even a timeout of 0, where the loop never runs, still
    // gets one check.
    val script = "(function(){ if (!window.youtubePlayer || !youtubePlayer.getVideoData) return 'no'; return youtubePlayer.getVideoData().video_id === " +
        JSONObject.quote(videoId) + " ? 'yes' : 'no'; })()"
    val result = evaluateJs(view, script)
    return result != null && result.contains("yes")
}
