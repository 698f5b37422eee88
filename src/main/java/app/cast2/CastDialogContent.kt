/*
 * Draws the cast sheet inside a BoxWithConstraints scope and takes every size from that scope's
 * maxWidth and maxHeight. The sheet has a centre circle, a status block above it and a lower
 * control. While isConnecting is true, the circle is a spinner and the lower control is a cancel
 * button. Otherwise the circle toggles play/pause, and the lower control is a time label with a
 * seek slider. The caller owns the MutableState holders; the play button writes pendingPlaying,
 * and the slider writes isSeeking, seekPosition, positionSeconds and lastSeekTime. Each of these
 * writes comes before the matching call on viewModel.
 */
package app.cast2

import app.cast2.CastSessionManager2 as HomeViewModel
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.synerel.bombom.R
import app.theme.Palette.Accent as AccentColor
import app.theme.Palette.iconTint as IconTint

/**
 * Content of the cast sheet: the centre play/pause button (or a progress spinner while connecting),
 * the status text above it and the seek bar or cancel button below it.
 */
internal class CastDialogContent(
    val isLandscape: Boolean,
    val buttonSize: Dp,
    val isConnecting: Boolean,
    val endInset: Dp,
    val extraBottomInset: Boolean,
    val isPlaying: Boolean,
    val viewModel: HomeViewModel,
    val pendingPlaying: MutableState<Boolean>,
    val receiverError: MutableState<ReceiverErrorCode?>,
    val connectingDeviceName: State<String?>,
    val isSeeking: MutableState<Boolean>,
    val seekPosition: MutableFloatState,
    val positionSeconds: MutableIntState,
    val playbackStatus: MutableState<PlaybackStatus>,
    val lastSeekTime: MutableLongState,
) {
    /**
     * Being an operator, an instance can be called like a composable with the caller's box scope.
     * Every size below is recomputed from the current constraints on each composition.
     */
    @Composable
    operator fun invoke(boxScope: BoxWithConstraintsScope) {
        with(boxScope) {
            val density = LocalDensity.current
            // maxHeightPx is needed because the landscape inset mixes a dp amount with a fraction
            // of the pixel height; scale is pixels per dp.
            val maxHeightPx = with(density) { maxHeight.toPx() }
            val scale = density.density
            // Vertical space kept free below the controls
            val bottomInset = with(density) {
                (if (isLandscape) scale * 14f + (if (extraBottomInset) 0.04f else 0f) * maxHeightPx
                else scale * 75f).toDp()
            }
            // Landscape side padding follows the width, so an 800 dp wide box gets 24 dp; portrait
            // always uses 28 dp.
            val sidePadding = if (isLandscape) maxWidth * 0.03f else 28.dp
            // The slider row's centre sits at bottomInset. For example, landscape with
            // extraBottomInset and maxHeight 300 dp gives 14 + 12 = 26 dp, so the padding is 6 dp;
            // portrait gives 75 − 20 = 55 dp. Clamping at zero matters because Compose padding
            // rejects negative values.
            val bottomPadding = (bottomInset - SeekBarHalfHeight).coerceAtLeast(0.dp)
            // The comparison is strict, so a height of exactly 320 dp still uses the full layout.
            val compact = maxHeight < CompactHeightThreshold
            val centerSize = if (compact) CompactButtonSize else buttonSize
            val textGap = if (compact) 8.dp else 14.dp

            // isConnecting is fixed per instance, so switching between spinner and button needs a
            // new CastDialogContent.
            if (isConnecting) {
                Box(
                    modifier = Modifier.align(Alignment.Center).size(centerSize),
                    contentAlignment = Alignment.Center
                ) {
                    // The spinner fills 80% of the same box the button would occupy, so the status
                    // text and the lower controls keep their positions.
                    CircularProgressIndicator(
                        modifier = Modifier.fillMaxSize(0.8f),
                        color = AccentColor,
                        strokeWidth = if (compact) 4.dp else 5.dp,
                    )
                }
            } else {
                // Clipping before background and clickable keeps both the fill and the touch
                // ripple inside the circle.
                Box(
                    modifier = Modifier.align(Alignment.Center)
                        .size(centerSize)
                        .clip(CircleShape)
                        .background(Color.White)
                        .border(3.dp, AccentColor, CircleShape)
                        .clickable {
                            // Both writes use the isPlaying value given to this instance.
                            // pendingPlaying is set before setPlaying, so the requested state is
                            // stored before the call is made.
                            pendingPlaying.value = !isPlaying
                            viewModel.setPlaying(!isPlaying)
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // The icon shows the action's current state, pause while playing and play
                    // otherwise; it has no content description.
                    Icon(
                        imageVector = if (isPlaying) PauseIcon else PlayIcon,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(0.5f),
                        tint = IconTint,
                    )
                }
            }

            // The box takes half the space left beside the centre circle, minus textGap, and
            // aligns its content to the bottom so the text rests just above the circle. For
            // example, a compact height of 300 dp gives (300 − 56) / 2 − 8 = 114 dp. The height is
            // clamped at zero on very small boxes.
            Box(
                modifier = Modifier.align(Alignment.TopCenter)
                    .fillMaxWidth()
                    .height(((maxHeight - centerSize) / 2 - textGap).coerceAtLeast(0.dp)),
                contentAlignment = Alignment.BottomCenter
            ) {
                // The no-YouTube hint appears only once connected, and the VPN hint only while
                // connecting. Because isConnecting splits them, at most one can be true; any other
                // error code shows no hint.
                val showNoYoutube = !isConnecting && receiverError.value == ReceiverErrorCode.TV_NO_YOUTUBE
                val showVpnBlocked = isConnecting && receiverError.value == ReceiverErrorCode.VPN_BLOCKS_TV
                val warningText = when {
                    showNoYoutube -> R.string.cast_hint_tv_no_youtube
                    showVpnBlocked -> R.string.cast_hint_vpn_blocks_tv
                    else -> null
                }

                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    // On short screens the cast icon gives way to the hint
                    if (!compact || warningText == null) {
                        Icon(
                            imageVector = CastIcon,
                            contentDescription = null,
                            modifier = Modifier.size(if (compact) 22.dp else 34.dp),
                            tint = Color.White.copy(alpha = 0.92f),
                        )
                        Spacer(Modifier.height(if (compact) 4.dp else 8.dp))
                    }

                    val statusMsg = if (isConnecting) {
                        // If there is no device name, "TV" fills the format argument. While
                        // connecting, the name comes from connectingDeviceName; once connected, it
                        // comes from viewModel.connectedDeviceName().
                        stringResource(R.string.cast_connecting_to, connectingDeviceName.value ?: "TV")
                    } else {
                        stringResource(R.string.cast_connected_to, viewModel.connectedDeviceName() ?: "TV")
                    }

                    // In compact mode the status is cut to one ellipsized line, which leaves room
                    // for a hint in the bounded box above.
                    Text(
                        text = statusMsg,
                        modifier = Modifier.padding(horizontal = 16.dp),
                        color = Color.White.copy(alpha = 0.8f),
                        fontSize = if (compact) 12.sp else 15.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = if (compact) 1 else 2,
                    )

                    if (warningText != null) {
                        Spacer(Modifier.height(if (compact) 4.dp else 6.dp))
                        // The hint uses the accent colour so it stands apart from the white status
                        // line.
                        Text(
                            text = stringResource(warningText),
                            modifier = Modifier.padding(horizontal = 16.dp),
                            color = AccentColor.copy(alpha = 0.95f),
                            fontSize = if (compact) {
                                // In compact mode the VPN hint is 10 sp with up to 3 lines, while
                                // the no-YouTube hint is 11 sp with up to 2; the full layout gives
                                // either hint 13 sp and 4 lines.
                                if (showVpnBlocked) 10.sp else 11.sp
                            } else {
                                13.sp
                            },
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = if (compact) {
                                if (showVpnBlocked) 3 else 2
                            } else {
                                4
                            },
                        )
                    }
                }
            }

            // The top padding puts the button's top edge at the centre circle's bottom edge plus a
            // gap. For example, with maxHeight 300 dp and a 56 dp circle, that is 28 + 150 + 2 =
            // 180 dp. The width is capped at 26% of the box in compact mode and 50% otherwise,
            // with a 48 dp minimum height.
            if (isConnecting) {
                Box(
                    modifier = Modifier.align(Alignment.TopCenter)
                        .padding(top = centerSize / 2 + maxHeight / 2 + (if (compact) 2.dp else 12.dp))
                        .widthIn(max = maxWidth * (if (compact) 0.26f else 0.5f))
                        .heightIn(min = 48.dp)
                        .clip(RoundedCornerShape(24))
                        .clickable(role = Role.Button) { viewModel.cancelConnecting() },
                    contentAlignment = Alignment.Center
                ) {
                    // The visible pill is drawn on the Text itself, while the click sits on the
                    // outer box. The touch target is therefore at least 48 dp tall even when the
                    // pill is smaller.
                    Text(
                        text = stringResource(R.string.cancel),
                        modifier = Modifier
                            .border(1.5.dp, Color.White.copy(alpha = 0.75f), CircleShape)
                            .background(Color.White.copy(alpha = 0.1f), CircleShape)
                            .padding(
                                horizontal = if (compact) 12.dp else 26.dp,
                                vertical = if (compact) 7.dp else 10.dp
                            ),
                        color = Color.White,
                        fontSize = if (compact) 13.sp else 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                    )
                }
            } else {
                // The end padding adds endInset to the usual side padding, so the seek row stops
                // short of whatever occupies that edge.
                Column(
                    modifier = Modifier.align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .padding(start = sidePadding, end = sidePadding + endInset)
                        .padding(bottom = bottomPadding)
                ) {
                    // During a drag, the label follows the thumb's seekPosition, truncated to
                    // whole seconds; otherwise it shows positionSeconds.
                    val shownSeconds = if (isSeeking.value) seekPosition.floatValue.toInt() else positionSeconds.intValue
                    Text(
                        text = "${formatDuration(shownSeconds)} / ${formatDuration(playbackStatus.value.durationSeconds)}",
                        color = Color.White.copy(alpha = 0.7f),
                        fontSize = 12.sp,
                    )

                    // While isSeeking is true, the slider reads seekPosition rather than
                    // positionSeconds. On release, the value is truncated to whole seconds and
                    // copied into positionSeconds before isSeeking clears, so the thumb stays
                    // where it was dropped. lastSeekTime is stamped with wall-clock milliseconds,
                    // and only then is seekTo called. A duration of 0 disables the slider and
                    // gives a range of 0..1; 245 seconds gives 0..245.
                    Slider(
                        value = if (isSeeking.value) seekPosition.floatValue else positionSeconds.intValue.toFloat(),
                        onValueChange = { value ->
                            isSeeking.value = true
                            seekPosition.floatValue = value
                        },
                        modifier = Modifier.height(SeekBarHalfHeight * 2),
                        enabled = playbackStatus.value.durationSeconds > 0,
                        valueRange = 0f..playbackStatus.value.durationSeconds.coerceAtLeast(1).toFloat(),
                        onValueChangeFinished = {
                            val target = seekPosition.floatValue.toInt()
                            positionSeconds.intValue = target
                            lastSeekTime.longValue = System.currentTimeMillis()
                            isSeeking.value = false
                            viewModel.seekTo(target)
                        },
                        colors = SliderDefaults.colors(
                            thumbColor = Color.White,
                            activeTrackColor = AccentColor,
                            activeTickColor = Color.Transparent,
                            inactiveTrackColor = Color.White.copy(alpha = 0.3f),
                            inactiveTickColor = Color.Transparent,
                            disabledThumbColor = Color.White.copy(alpha = 0.4f),
                            disabledActiveTrackColor = Color.White.copy(alpha = 0.2f),
                            disabledActiveTickColor = Color.Transparent,
                            disabledInactiveTrackColor = Color.White.copy(alpha = 0.15f),
                            disabledInactiveTickColor = Color.Transparent,
                        ),
                    )
                }
            }
        }
    }

}

/** Half the height of the seek bar row (the slider's 40 dp touch height). */
internal val SeekBarHalfHeight = 20.dp

/** Below this height the dialog is compact: a smaller centre button and tighter gaps. */
internal val CompactHeightThreshold = 320.dp

/** The centre button's size in a compact dialog. */
internal val CompactButtonSize = 56.dp
