/*
 * Draws the cast controls for a home screen: a round cast button with a tooltip popup, a route bar
 * with play/pause and a position clock, a device-picker bottom sheet, a device suggestion bar, and
 * a bar for a connected session. Each composable reads its state from the StateFlows of the shared
 * HomeViewModel through collectAsState and sends user actions back to it as calls such as connect,
 * play, pause and disconnect. CastSheet and ConnectedBar both lead into the picker: CastSheet
 * through its onClick callback, and ConnectedBar by composing CastDeviceSheet itself. The icons
 * are built once, at file load, by createVectorIcon, and formatDuration turns seconds into the
 * clock text.
 */
@file:JvmName("CastSheetKt")

package app.cast2

import app.cast2.CastSessionManager2 as HomeViewModel
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import app.theme.Palette.Accent
import app.theme.SheetBackground
import app.theme.Palette.TextSecondary
import com.synerel.bombom.R
import kotlinx.coroutines.delay

val labelTextSize = 14.dp

val sheetWidthDp = 300.dp

val minTouchTarget = 56.dp

val brandGold = Color(0xFFF7A61E)

val connectedBarBackground = Color(0xF5141420)

val PlayIcon: ImageVector = createVectorIcon(
    name = "Gartania.Play",
    pathData = "M8,5v14l11,-7z"
)

val PauseIcon: ImageVector = createVectorIcon(
    name = "Gartania.Pause",
    pathData = "M6,19h4V5H6v14zM14,5v14h4V5h-4z"
)

@Composable
@JvmName("CastSheetHeader")
fun CastSheet(
    viewModel: HomeViewModel,
    modifier: Modifier,
    tint: Color,
    onClick: () -> Unit
) {
    val sessionActive by viewModel.sessionActiveFlow.collectAsState()
    val connectingRoute by viewModel.routeFlow.collectAsState()
    val isConnecting = connectingRoute != null && !sessionActive
    val errorAt by viewModel.errorFlow.collectAsState()
    val showTooltip = errorAt != null && !sessionActive && !isConnecting
    val anchorWidthPx = remember { mutableIntStateOf(0) }
    // The glow exists only while a session is active or the tooltip shows. The infinite transition
    // is created inside this branch, so it leaves the composition, and stops running, when the
    // condition turns false.
    val glowModifier = if (sessionActive || showTooltip) {
        val transition = rememberInfiniteTransition(label = "castGlow")
        val glow = transition.animateFloat(
            initialValue = 0f,
            targetValue = 1f,
            animationSpec = infiniteRepeatable(
                animation = tween(1400, easing = LinearEasing),
                repeatMode = RepeatMode.Reverse
            ),
            label = "castGlowPulse"
        )
        // The alpha runs from 0 to 0.35 and back over 1400 ms each way. The radius is half the
        // smaller side, so the circle fits inside the button.
        Modifier.drawBehind {
            drawCircle(
                color = brandGold.copy(alpha = 0.35f * glow.value),
                radius = size.minDimension / 2f
            )
        }
    } else {
        Modifier
    }
    // The width is read before the clip and passed to TooltipPopup to centre its caret. It stays 0
    // until the first layout.
    val buttonModifier = modifier
        .then(glowModifier)
        .onGloballyPositioned { anchorWidthPx.intValue = it.size.width }
        .clip(CircleShape)
        .clickable { onClick() }
    Box(
        modifier = buttonModifier,
        contentAlignment = Alignment.Center
    ) {
        // TooltipPopup is composed on every pass, even while hidden, so its own transition state
        // can run the fade-out after showTooltip turns false.
        TooltipPopup(showTooltip, anchorWidthPx.intValue, onClick)
        if (sessionActive) {
            val transition = rememberInfiniteTransition(label = "castIconBreath")
            // The icon alpha is 0.75 + 0.25 × breath, so it swings between 0.75 and 1.0 in step
            // with the glow period.
            val breath = transition.animateFloat(
                initialValue = 0f,
                targetValue = 1f,
                animationSpec = infiniteRepeatable(
                    animation = tween(1400, easing = LinearEasing),
                    repeatMode = RepeatMode.Reverse
                ),
                label = "castIconBreathPulse"
            )
            Icon(
                imageVector = CastConnectedIcon,
                contentDescription = stringResource(R.string.cast_sheet_title),
                modifier = Modifier
                    .fillMaxSize(0.6f)
                    .graphicsLayer { alpha = 0.75f + 0.25f * breath.value },
                tint = tint
            )
        } else {
            // While connecting, the idle icon blinks between alpha 1 and 0.35 every 450 ms;
            // otherwise the value is null and the alpha falls back to 1.
            val connectingAlpha = if (isConnecting) {
                val transition = rememberInfiniteTransition(label = "castConnecting")
                transition.animateFloat(
                    initialValue = 1f,
                    targetValue = 0.35f,
                    animationSpec = infiniteRepeatable(
                        animation = tween(450, easing = LinearEasing),
                        repeatMode = RepeatMode.Reverse
                    ),
                    label = "castConnectingPulse"
                )
            } else {
                null
            }
            Icon(
                imageVector = CastIcon,
                contentDescription = stringResource(R.string.cast_sheet_title),
                modifier = Modifier
                    .fillMaxSize(0.55f)
                    .graphicsLayer { alpha = connectingAlpha?.value ?: 1f },
                tint = tint
            )
        }
    }
}

@Composable
@JvmName("CastRouteBar")
fun CastPlayerControls(
    viewModel: HomeViewModel,
    buttonSize: Float,
    isLandscape: Boolean,
    showVolumeControls: Boolean,
    horizontalPadding: Float,
    compact: Boolean,
    modifier: Modifier
) {
    val playbackState by viewModel.playbackStateFlow.collectAsState()
    val errorCode by viewModel.errorCodeFlow.collectAsState()
    val route by viewModel.routeFlow.collectAsState()
    // Keeps the last known route so the label does not blank out while the route clears
    val lastRoute by remember {
        // The plain var lives inside the remembered block, so it survives recompositions without
        // being state itself. Once a route has been seen, a later null still returns that route.
        var last: String? = null
        derivedStateOf {
            route?.also { last = it } ?: last
        }
    }
    // Optimistic play/pause state until the receiver reports a new player state
    val pendingPlaying = remember { mutableStateOf<Boolean?>(null) }
    // Any new player state from the receiver drops the optimistic value, so isPlaying follows the
    // receiver again. If the state never changes, the optimistic value stays.
    LaunchedEffect(playbackState.playerState) {
        pendingPlaying.value = null
    }
    val isPlaying = pendingPlaying.value ?: (playbackState.playerState == "playing")
    val isSeeking = remember { mutableStateOf(false) }
    val seekFraction = remember { mutableFloatStateOf(0f) }
    val positionSec = remember { mutableIntStateOf(0) }
    val positionUpdatedAt = remember { mutableLongStateOf(0L) }
    // A new video resets the clock to 0 and ends any seek, so the old position does not carry
    // over.
    LaunchedEffect(playbackState.videoId) {
        isSeeking.value = false
        positionUpdatedAt.longValue = 0L
        positionSec.intValue = 0
    }
    // A reported time of null shows as 0. While seeking, reports are ignored so they do not
    // overwrite the user's position.
    LaunchedEffect(playbackState.currentTimeSec) {
        if (!isSeeking.value) {
            positionSec.intValue = playbackState.currentTimeSec ?: 0
            positionUpdatedAt.longValue = System.currentTimeMillis()
        }
    }
    // Between receiver reports, the clock is advanced locally by one second per tick while
    // playing. For example, a report of 30 shows 31 and 32 over the next two seconds until the
    // next report replaces it.
    LaunchedEffect(Unit) {
        while (true) {
            delay(1000)
            if (!isSeeking.value && playbackState.playerState == "playing") {
                positionSec.intValue += 1
                positionUpdatedAt.longValue = System.currentTimeMillis()
            }
        }
    }
    BoxWithConstraints(modifier = modifier) {
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = horizontalPadding.dp)) {
            if (!compact) {
                // The label falls back to the video id, then to an empty string, when no route has
                // ever been seen.
                Text(
                    text = lastRoute ?: (playbackState.videoId ?: ""),
                    color = Color.White,
                    fontSize = 12.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
            errorCode?.let { code ->
                CastHint(code = code)
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = formatDuration(positionSec.intValue),
                    color = Color.White.copy(alpha = 0.65f),
                    fontSize = 11.sp
                )
                Spacer(modifier = Modifier.width(8.dp))
                Box(
                    modifier = Modifier
                        .size(buttonSize.dp)
                        .clip(CircleShape)
                        .clickable {
                            // The optimistic flip comes first, so the icon changes at once. Then
                            // the call sends the opposite of the state shown before the tap: pause
                            // if it showed playing, play otherwise.
                            pendingPlaying.value = !isPlaying
                            if (isPlaying) viewModel.pause() else viewModel.play()
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        imageVector = if (isPlaying) PauseIcon else PlayIcon,
                        contentDescription = null,
                        tint = Color.White
                    )
                }
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CastDeviceSheet(
    viewModel: HomeViewModel,
    onDismiss: () -> Unit
) {
    val sessionActive by viewModel.sessionActiveFlow.collectAsState()
    val route by viewModel.routeFlow.collectAsState()
    val receivers by viewModel.receiversFlow.collectAsState()
    val routes by viewModel.routesFlow.collectAsState()
    val fullList = routes + receivers
    val queue by viewModel.queueFlow.collectAsState()
    val errorCode by viewModel.errorCodeFlow.collectAsState()
    // Discovery runs only while this sheet is in the composition. Removing the sheet, for example
    // through onDismiss, stops it.
    DisposableEffect(Unit) {
        viewModel.startDiscovery()
        onDispose {
            viewModel.stopDiscovery()
        }
    }
    val errorAt by viewModel.errorFlow.collectAsState()
    // Any non-null error closes the sheet. This also runs on first composition, so a sheet opened
    // while an error is already set closes at once.
    LaunchedEffect(errorAt) {
        if (errorAt != null) {
            onDismiss()
        }
    }
    val connectRequested = remember { mutableStateOf(false) }
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = SheetBackground
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
            Text(
                text = stringResource(R.string.cast_sheet_title),
                color = Color.White,
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold
            )
            errorCode?.let { code ->
                Spacer(modifier = Modifier.height(10.dp))
                CastHint(code = code)
            }
            // Routes are listed first and receivers after them, in the order of each flow.
            fullList.forEach { receiver ->
                Text(
                    text = receiver.name,
                    color = Color.White,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // The connect call is made before dismissing, so it is issued even
                            // though dismissing leads to the sheet leaving the composition.
                            connectRequested.value = true
                            viewModel.connect(receiver)
                            onDismiss()
                        }
                        .padding(vertical = 12.dp)
                )
            }
        }
    }
}

@Composable
fun CastHint(
    code: ReceiverErrorCode,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(Accent.copy(alpha = 0.14f))
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = TvIcon,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = Accent
        )
        Spacer(modifier = Modifier.width(10.dp))
        // The when is used as an expression, so it must cover every ReceiverErrorCode. Adding a
        // constant requires a branch here.
        val hintRes = when (code) {
            ReceiverErrorCode.VPN_BLOCKS_TV -> R.string.cast_hint_vpn_blocks_tv
            ReceiverErrorCode.TV_UNREACHABLE -> R.string.cast_hint_tv_unreachable
            ReceiverErrorCode.TV_NO_YOUTUBE -> R.string.cast_hint_tv_no_youtube
        }
        Text(
            text = stringResource(hintRes),
            modifier = Modifier.weight(1f),
            color = TextSecondary,
            fontSize = 13.sp
        )
    }
}

@Composable
@JvmName("CastBar")
fun AnimatedCastBar(
    viewModel: HomeViewModel,
    enabled: Boolean,
    compact: Boolean,
    modifier: Modifier
) {
    val suggestedDevice by viewModel.suggestedDeviceFlow.collectAsState()
    val sessionActive by viewModel.sessionActiveFlow.collectAsState()
    // Keeps the last suggested device so the text stays visible during the exit animation
    val lastSuggestedDevice by remember {
        var last: String? = null
        derivedStateOf {
            suggestedDevice?.also { last = it } ?: last
        }
    }
    AnimatedVisibility(
        visible = enabled && suggestedDevice != null && !sessionActive,
        modifier = modifier,
        enter = fadeIn(tween(100)),
        exit = fadeOut(tween(100))
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(24.dp))
                .background(connectedBarBackground)
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = CastIcon,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = brandGold
            )
            if (!compact) {
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = lastSuggestedDevice ?: "",
                    color = Color.White,
                    fontSize = 13.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}

@Composable
fun ConnectedBar(
    viewModel: HomeViewModel,
    onReopen: () -> Unit,
    modifier: Modifier = Modifier
) {
    val playbackState by viewModel.playbackStateFlow.collectAsState()
    val title by viewModel.titleFlow.collectAsState()
    // Unlike CastPlayerControls, there is no optimistic state here: the icon changes only after
    // the receiver reports a new player state.
    val isPlaying = playbackState.playerState == "playing"
    val showSettings = remember { mutableStateOf(false) }
    // The click is attached before the padding, so the whole bar, padding included, reopens. The
    // inner clickable boxes handle their own taps instead.
    val barModifier = modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(24.dp))
        .background(connectedBarBackground)
        .clickable { onReopen() }
        .padding(start = 6.dp, top = 8.dp, end = 6.dp, bottom = 8.dp)

    Row(modifier = barModifier, verticalAlignment = Alignment.CenterVertically) {
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .clickable { showSettings.value = true },
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = CastConnectedIcon,
                contentDescription = stringResource(R.string.cast_sheet_title),
                modifier = Modifier.size(22.dp),
                tint = brandGold
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = title ?: stringResource(R.string.cast_sheet_title),
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Text(
                text = stringResource(R.string.cast_connected_to, viewModel.connectedDeviceName() ?: "TV"),
                color = Color.White.copy(alpha = 0.65f),
                fontSize = 11.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        Spacer(modifier = Modifier.width(6.dp))
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .clickable { if (isPlaying) viewModel.pause() else viewModel.play() },
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = if (isPlaying) PauseIcon else PlayIcon,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = Color.White
            )
        }
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .clickable { viewModel.disconnect() },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "\u2715",
                color = Color.White.copy(alpha = 0.85f),
                fontSize = 17.sp
            )
        }
    }
    // The sheet is composed only while the flag is set. Dismissing clears the flag, which removes
    // the sheet and so stops its discovery.
    if (showSettings.value) {
        CastDeviceSheet(
            viewModel = viewModel,
            onDismiss = {
                showSettings.value = false
            }
        )
    }
}

@Composable
fun TooltipPopup(
    visible: Boolean,
    anchorWidthPx: Int,
    onClick: () -> Unit
) {
    // The state starts hidden and is remembered, so each change to visible becomes a new target
    // that AnimatedVisibility fades toward.
    val visibleState = remember { MutableTransitionState(false) }
    visibleState.targetState = visible
    // Nothing to show once the hide animation has finished
    if (!visibleState.currentState && !visibleState.targetState) {
        return
    }
    val density = LocalDensity.current
    val gapPx = with(density) {
        10.dp.roundToPx()
    }
    // The provider is rebuilt only when the pixel gap changes, which happens when the density
    // changes.
    val positionProvider = remember(gapPx) { AboveAnchorPositionProvider(gapPx) }
    val caretSize = 14.dp
    // The caret is centred under the anchor: half the anchor width, converted to dp, minus half
    // the caret. For example, 112 px at density 2 gives 56 px, which is 28 dp, minus 7 dp, so 21
    // dp.
    val caretOffset = with(density) {
        (anchorWidthPx / 2).toDp()
    } - caretSize / 2
    // Before the first layout the width is 0, giving −7 dp, so the caret is held at a minimum
    // inset of 6 dp.
    val caretX = maxOf(6.dp, caretOffset)
    Popup(popupPositionProvider = positionProvider) {
        AnimatedVisibility(visibleState = visibleState, enter = fadeIn(), exit = fadeOut()) {
            // Tapping anywhere on the popup, caret included, runs the same onClick as the cast
            // button.
            Column(modifier = Modifier.clickable { onClick() }) {
                Box(
                    modifier = Modifier
                        .padding(start = caretX)
                        .size(caretSize)
                        .background(brandGold, CircleShape)
                )
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(12.dp))
                        .background(brandGold)
                        .padding(horizontal = 12.dp, vertical = 8.dp)
                ) {
                    Text(
                        text = stringResource(R.string.cast_sheet_title),
                        color = Color.Black,
                        fontSize = 13.sp
                    )
                }
            }
        }
    }
}

val CastIcon: ImageVector = createVectorIcon(
    name = "Gartania.Cast",
    pathData = "M21,3H3C1.9,3 1,3.9 1,5v3h2V5h18v14h-7v2h7c1.1,0 2,-0.9 2,-2V5C23,3.9 22.1,3 21,3zM1,18v3h3C4,19.34 2.66,18 1,18zM1,14v2c2.76,0 5,2.24 5,5h2C8,17.13 4.87,14 1,14zM1,10v2c4.97,0 9,4.03 9,9h2C12,14.92 7.08,10 1,10z"
)

val CastConnectedIcon: ImageVector = createVectorIcon(
    name = "Gartania.CastConnected",
    pathData = "M1,18v3h3C4,19.34 2.66,18 1,18zM1,14v2c2.76,0 5,2.24 5,5h2C8,17.13 4.87,14 1,14zM19,7H5v1.63c3.96,1.28 7.09,4.41 8.37,8.37H19V7zM1,10v2c4.97,0 9,4.03 9,9h2C12,14.92 7.08,10 1,10zM21,3H3C1.9,3 1,3.9 1,5v3h2V5h18v14h-7v2h7c1.1,0 2,-0.9 2,-2V5C23,3.9 22.1,3 21,3z"
)

val TvIcon: ImageVector = createVectorIcon(
    name = "Gartania.Tv",
    pathData = "M21,3H3C1.9,3 1,3.9 1,5v12c0,1.1 0.9,2 2,2h5v2h8v-2h5c1.1,0 1.99,-0.9 1.99,-2L23,5C23,3.9 22.1,3 21,3zM21,17H3V5h18V17z"
)

fun createVectorIcon(name: String, pathData: String): ImageVector {
    // Every icon uses a 24 × 24 viewport at 24 dp, so path coordinates map one to one onto the
    // default size.
    val builder = ImageVector.Builder(
        name = name,
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f
    )
    // The path data is parsed as SVG path syntax. The fill is white so that an Icon tint can
    // recolour it.
    builder.addPath(
        pathData = addPathNodes(pathData),
        fill = SolidColor(Color.White)
    )
    return builder.build()
}

/**
 * Builds a clock string: for example, 125 gives "2:05", 3725 gives "1:02:05", and any negative
 * input gives "0:00".
 */
fun formatDuration(seconds: Int): String {
    var clampedSeconds = seconds
    if (clampedSeconds < 0) {
        clampedSeconds = 0
    }
    val remainingSeconds = clampedSeconds % 60
    // Minutes wrap at 60 only because the hours are shown separately. Without hours, minutes never
    // reach 60, since hours is 0 below 3600 seconds.
    var minutes = clampedSeconds / 60 % 60
    var hours = clampedSeconds / 3600
    return if (hours > 0) {
        // String.format without a locale uses the default locale.
        String.format(
            "%d:%02d:%02d",
            *arrayOf(hours, minutes, remainingSeconds)
        )
    } else {
        String.format(
            "%d:%02d",
            *arrayOf(minutes, remainingSeconds)
        )
    }
}

/** The sheet's base text size ([labelTextSize]) in dp, as Java reads it (StateSetterAction kinds 2 and 3). */
@JvmField val baseSize: Float = labelTextSize.value
