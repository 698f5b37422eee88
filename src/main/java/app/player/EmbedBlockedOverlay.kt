/*
 * Draws the full-screen black cover that sits over the player and reports it to the event tracker.
 * invoke picks a cover label from the blocked, relaunch-loop and unreachable flags, keeps one
 * RecoveryCoverEffect per video, tracker and label, and restarts a LaunchedEffect with it whenever
 * the video id or label changes. The column shows either YoutubeUnreachableContent or the blocked
 * icon, message and retry button, and adds an accent button whenever youtubeBlocked is set.
 * reportRecoveryCover sends the player_recovery_cover event, and RecoveryCoverDisposer calls it
 * with visible false when its effect is disposed.
 */
package app.player

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.cast2.RetryButtonLabel
import app.cast2.UnreachableFallbackAction
import app.data.EventTracker
import app.data.Video
import app.effects.RecoveryCoverEffect
import app.icons.EmbedBlockedIcon
import app.theme.AccentColor
import app.widgets.YoutubeUnreachableContent
import com.synerel.bombom.R
import java.util.TimeZone
import app.player.RussianTimeZoneIds as vpnTimeZoneIds

/**
 * Black cover shown over the player while the video is loading, blocked or unreachable.
 */
internal class EmbedBlockedOverlay(
    private val youtubeUnreachable: Boolean,
    private val video: Video,
    private val tracker: EventTracker,
    private val youtubeBlocked: MutableState<Boolean>,
    private val relaunchLoop: MutableState<Boolean>,
    private val windowShown: MutableState<Boolean>,
    private val onRetry: () -> Unit,
    private val fallbackAvailable: Boolean,
    private val retrying: MutableState<Boolean>,
    private val fallbackState: MutableState<Boolean>,
    private val blockedActionShown: MutableState<Boolean>,
) {
    /**
     * Reads the snapshot flags on each recomposition, so flipping youtubeBlocked, relaunchLoop or
     * retrying redraws the cover and can change its label.
     */
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // The first true case wins, so youtubeBlocked outranks relaunchLoop, which outranks
        // youtubeUnreachable. For example, blocked and unreachable together give "youtube_block",
        // while the column below still shows the unreachable content because it checks
        // youtubeUnreachable alone.
        val cover: String = when {
            youtubeBlocked.value -> "youtube_block"
            relaunchLoop.value -> "relaunch_loop"
            youtubeUnreachable -> "youtube_unreachable"
            else -> "loading"
        }
        val videoId = this.video.id
        // Only video, tracker and cover are keys. A new label builds a new effect object, but a
        // different windowShown instance would not, because the first one stays captured.
        val coverEffect = remember(video, tracker, cover) { RecoveryCoverEffect(video, tracker, cover, windowShown, 10) }
        // The effect object itself is the suspend block. A change of video id or label cancels the
        // running block and starts it again with the current coverEffect.
        LaunchedEffect(videoId, cover, block = coverEffect)
        // Swallows touches so the player below cannot be used while covered.
        Box(
            Modifier
                .fillMaxSize()
                .background(Color(0xFF000000))
                .pointerInput(Unit, BlockTouchesHandler)
        ) {
            // verticalScroll lets the centred content scroll instead of being clipped when it is
            // taller than the screen.
            Column(
                Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = 24.dp)
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                if (youtubeUnreachable) {
                    // isRetrying is read here once and passed in, so YoutubeUnreachableContent
                    // redraws when this composable recomposes on a retrying change.
                    val isRetrying = isRetrying(retrying)
                    // fallbackState is not a key, so the action keeps the state instance it was
                    // first built with until tracker or fallbackAvailable changes.
                    val onFallback = remember(tracker, fallbackAvailable) { UnreachableFallbackAction(tracker, fallbackAvailable, fallbackState) }
                    YoutubeUnreachableContent(isRetrying, onRetry, onFallback)
                } else {
                    Icon(
                        imageVector = EmbedBlockedIcon,
                        contentDescription = null,
                        modifier = Modifier.size(40.dp),
                        tint = Color.White.copy(alpha = 0.86f),
                    )
                    Spacer(Modifier.height(10.dp))
                    Text(
                        stringResource(R.string.embed_blocked_title),
                        color = Color.White,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center,
                    )
                    Spacer(Modifier.height(6.dp))
                    // The time zone is read from TimeZone.getDefault() on every recomposition.
                    // When its id is in vpnTimeZoneIds, the keep-vpn message is shown instead of
                    // the plain one.
                    Text(
                        stringResource(if (vpnTimeZoneIds.contains(TimeZone.getDefault().id)) R.string.embed_blocked_message_keep_vpn else R.string.embed_blocked_message),
                        color = Color.White.copy(alpha = 0.74f),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center,
                    )
                    Spacer(Modifier.height(14.dp))
                    // onRetry is passed straight through, and the button is disabled while
                    // retrying is set, so a second tap cannot start an overlapping retry.
                    Button(
                        onClick = onRetry,
                        enabled = !isRetrying(retrying),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color.White,
                            contentColor = Color.Black,
                            disabledContainerColor = Color.White.copy(alpha = 0.6f),
                            disabledContentColor = Color.Black.copy(alpha = 0.6f),
                        ),
                    ) {
                        // Calls the label lambda with the button's row scope and the current
                        // composer, so it is drawn inside the button's content.
                        RetryButtonLabel(retrying, 14)(this, currentComposer, 0)
                    }
                }
                // This check sits outside the if/else, so the accent button appears under either
                // content whenever youtubeBlocked is true.
                if (youtubeBlocked.value) {
                    Spacer(Modifier.height(10.dp))
                    // remember has no keys, so the action is built once and keeps the
                    // blockedActionShown instance from the first composition.
                    val onShowBlockedAction = remember { ShowStateAction(blockedActionShown, 7) }
                    Button(
                        onClick = onShowBlockedAction,
                        colors = ButtonDefaults.buttonColors(
                            containerColor = AccentColor,
                            contentColor = Color.White,
                        ),
                        content = PlayerComposables.blockedActionLabel,
                    )
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun reportRecoveryCover(tracker: EventTracker, videoId: String?, cover: String, windowShown: MutableState<Boolean>, visible: Boolean) {
            // videoId may be null in the map. visible and the window flag go out as "true" or
            // "false", and the window flag is read when this call runs.
            tracker.track("player_recovery_cover", mapOf("videoId" to videoId, "surface" to "player", "cover" to cover, "visible" to visible.toString(), "windowShown" to isWindowShown(windowShown).toString()))
        }
    }
}

/**
 * The recovery cover's disposer (MultiCaseLambda's last kind returns it after reporting the cover
 * shown): when the cover leaves the screen it is reported hidden, with the same video, cover and
 * window state.
 */
class RecoveryCoverDisposer(private val onDispose: () -> Unit) : androidx.compose.runtime.DisposableEffectResult {
    /**
     * Captures the tracker, id, cover and state holder at construction. Because windowShown is
     * passed as the state object, its value is read when dispose runs, not when the disposer is
     * created.
     */
    constructor(tracker: EventTracker, videoId: String?, cover: String, windowShown: MutableState<Boolean>) :
        this({ EmbedBlockedOverlay.reportRecoveryCover(tracker, videoId, cover, windowShown, false) })

    /** The paywall's disposer (MultiCaseLambda kind 6, after `paywall_shown`): the paywall left is reported closed, alike. */
    constructor(billing: app.billing.BillingManager, tracker: EventTracker, params: Map<String, String>, surface: String) :
        this({ tracker.track("paywall_closed", params + mapOf("surface" to surface)) })

    /**
     * Runs the stored lambda once per dispose call, and it holds no guard against being called
     * twice.
     */
    override fun dispose() = onDispose()
}
