/*
 * Runs the player screen as one composable whose remembered state outlives recompositions: the
 * queue and its index are seeded from AdConfig, and current is the queue's entry at that index.
 * One WebView, made by the bridge and stored in slot 0 of webViews, plays the page. The bridge,
 * touch listener and full-screen actions share the same state holders, so a change made by any of
 * them recomposes the screen. Effects keyed on the current video's id reset per-video trackers,
 * open a playback session and load the page, while mini mode, cast events and orientation changes
 * drive the rest. Leaving the composition releases and destroys the view.
 */
package app.player

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.SystemClock
import android.webkit.WebView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.actions.CinemaContentLambda
import app.actions.DeferredAction
import app.cast2.CastSheet
import app.cast2.CastSheetContent2
import app.cast2.ConnectedBar
import app.data.NearbyTv
import app.data.Video
import app.data.fetchTvlinkNearby
import app.search.GrantTimeAction
import app.ui.BlockVideoDialog
import app.ui.CinemaLockBadge
import app.ui2.ParentPinGate
import app.ui2.YoutubeAccountUtils
import com.synerel.bombom.GartaniaApplication
import com.synerel.bombom.R
import fade.ScreenFade
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import player.FadeTransitions

/** The last progress the page reported; a video opened again starts there ([resolveStartSeconds]). */
private val lastProgress = AdRequestState()

/**
 * The player: the selected video of the list AdConfig holds plays in the embed page of one WebView, whose events reach
 * [PlayerJsBridge] (JavaScript name "Bombom") and run as [PlayerEventTask]s on the view's thread; a video that ends gives
 * way to the next of up next, listed under it. Full screen, or collapsed to the now-playing bar; its cast button opens
 * the cast sheet, and while a TV plays the video the connected bar shows. [onClose] leaves the player.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun VideoPlayer(application: GartaniaApplication, onClose: () -> Unit) {
    // The cast throws a ClassCastException unless the composition's context is an Activity; the
    // activity is needed for its requested orientation and is passed to the full-screen and lock
    // actions.
    val activity = LocalContext.current as Activity
    val lifecycleOwner = LocalLifecycleOwner.current
    val scope = rememberCoroutineScope()
    // remember keeps the seeded queue across recompositions; only the mini-mode effect further
    // down refills it from AdConfig.
    val videos = remember { mutableStateListOf<Video>().apply { addAll(AdConfig.adSlots) } }
    // indexOfFirst gives -1 when AdConfig's video is not in the queue, and coerceAtLeast turns
    // that into 0, the first video; on an empty queue current stays null.
    val videoIndex = remember { mutableIntStateOf(videos.indexOfFirst { it.id == AdConfig.videoId }.coerceAtLeast(0)) }
    // Two view slots, shared with the bridge, touch listener and actions; this composable fills
    // only slot 0, in the AndroidView factory.
    val webViews = remember { arrayOfNulls<WebView>(2) }
    val slotState = remember { AdTimingState() }
    // Per-slot flags, one entry for each of the two view slots; slot 0's ready and loaded flags
    // are cleared each time a new video becomes current.
    val readyFlags = remember { mutableStateListOf(false, false) }
    val loadedFlags = remember { mutableStateListOf(false, false) }
    val slotVideoIds = remember { mutableStateListOf<String?>(null, null) }
    val activeSlot = remember { mutableIntStateOf(0) }
    // Starts at -1 and is handed to the bridge and touch listener; the wall reset and the
    // auto-lock effect are keyed on it.
    val activeSlotState = remember { mutableIntStateOf(-1) }
    // The per-video trackers sit in MutableState so the per-video effect can swap in fresh ones;
    // code handed the old object keeps it, while holders of the state see the new one.
    val watchTime = remember { mutableStateOf(WatchTimeTracker(application.state::addWatchedSeconds)) }
    val milestones = remember { mutableStateOf(ProgressMilestoneTracker()) }
    // elapsedRealtime counts from boot and is not moved by wall-clock changes.
    val firstProgressAt = remember { mutableStateOf(SystemClock.elapsedRealtime()) }
    val sessionId = remember { mutableStateOf(UUID.randomUUID().toString()) }
    // One-cell arrays serve as mutable boxes shared by reference: a write through any holder of
    // the same array is seen by all of them.
    val maxProgress = remember { mutableStateOf(IntArray(1)) }
    val endedFlag = remember { mutableStateOf(BooleanArray(1)) }
    val endedVideoId = remember { mutableStateOf<String?>(null) }
    val history = remember { CookieStore() }
    val recent = remember { mutableStateListOf<String>() }
    val upNext = remember { mutableStateListOf<Video>() }
    val canGoBack = remember { mutableStateOf(false) }
    val previousVideoId = remember { mutableStateOf<String?>(null) }
    val playbackSession = remember { PlaybackSession() }
    // Wall-clock time at which the current video's session began, set by the per-video effect and
    // handed to the start handler and the progress reporter.
    val sessionStartMs = remember { mutableLongStateOf(0L) }
    // The first start of this player reports how it was opened; the videos that follow, "video_changed".
    val arrival = remember { arrayOf("opened") }
    // The player's view states that collapsing resets; nothing pins the player here, so a tap has no pin prompt to clear.
    val rotating = remember { mutableStateOf(false) }
    val expanded = remember { mutableStateOf(true) }
    val fullscreen = remember { mutableStateOf(false) }
    val controls = remember { mutableStateOf(false) }
    val pinPrompt = remember { mutableStateOf(false) }
    val stopped = remember { mutableStateOf(false) }
    // An up-next pick: the change cinema mode holds back, the reason the current video was left, and where the pick came from.
    val changeGate = remember { mutableStateOf<(() -> Unit)?>(null) }
    val skipReason = remember { arrayOfNulls<String>(1) as Array<String> }
    val pickSource = remember { arrayOf("") }
    // Opens the cast sheet near the end of this composable; the touch listener and full-screen
    // actions get the same state.
    val castSheet = remember { mutableStateOf(false) }
    // The block dialog for the current video, open while set.
    val blockAsked = remember { mutableStateOf(false) }
    // The wind-down's fade as today's limit runs out: autoplay then picks only a video that fits the time left.
    val windDownLevel = remember { mutableFloatStateOf(0f) }
    // Restarts whenever the ScreenFade.level read in this composition changes, copying it as a
    // Float into the state that the bridge and GrantTimeAction share.
    LaunchedEffect(ScreenFade.level) { windDownLevel.floatValue = ScreenFade.level.toFloat() }
    // Set when the day's time is up and autoplay stopped the page at a video's end (advanceAutoplay's stop).
    val timeUp = remember { mutableStateOf(false) }
    // getOrNull gives null for an empty queue or an index past its end; every video-bound part
    // below checks for that.
    val current = videos.getOrNull(videoIndex.intValue)
    // Cinema mode's lock button (AdLoadTask kind 1, checkCinemaPinning): while pinning is on, the pinning steps once, then
    // the lock, which holds the player on this video and pins the screen.
    val haptics = LocalHapticFeedback.current
    val pinSteps = remember { mutableStateOf(false) }
    // Holds a string resource id for the unlock hint; 0 means no hint, which the hint text's check
    // relies on.
    val unlockHint = remember { mutableStateOf(0) }
    // The lock chip's press handler; it shares cinemaUnlockShown with the PIN gate further down,
    // so the gate opens through that state.
    val unlockHold = remember {
        CinemaModeUnlock(mutableStateOf(false), mutableIntStateOf(0), application.player.cinemaUnlockShown, unlockHint, mutableStateOf(0L))
    }
    // Keyed on the current id, so each video gets a lock action built for it; with no current
    // video it is null, and the lock buttons' safe calls do nothing.
    val cinemaLock = remember(current?.id) {
        current?.let {
            AdLoadTask(
                application.state, application.state.cinemaLocked, mutableStateOf(false), false, application.cast, webViews, haptics,
                application.analytics, videos, it, mutableStateOf(false), pinSteps, mutableStateOf(false), mutableStateOf(false), 0,
                mutableStateOf(false), mutableStateOf(false), mutableStateOf(false), mutableStateOf(false), mutableLongStateOf(0L),
                mutableStateOf(false), mutableStateOf(false), mutableStateOf(false), activity, mutableIntStateOf(0), activeSlot, 1,
            )
        }
    }
    // Built once for the player's whole life. It makes the view (playerView) that the AndroidView
    // factory sets up and disposal destroys. It holds the same queue, index, flags and trackers as
    // the rest of the screen.
    val bridge = remember {
        PlayerJsBridge(
            0, TouchAwareWebView(activity, mutableStateOf(false), floatArrayOf(1f, 1f), false, mutableStateOf(false), mutableStateOf(false)),
            activeSlot, slotState, mutableListOf<String>(), videos, readyFlags, application.analytics, loadedFlags, application.cast,
            webViews as Array<WebView>, lastProgress, slotVideoIds, true, Ref.ObjectRef(), Ref.BooleanRef(),
            arrayOfNulls<String>(1) as Array<String>, lifecycleOwner, videoIndex, watchTime, activeSlotState,
            mutableStateOf<Boolean?>(null), milestones, firstProgressAt, sessionId, maxProgress, activity, application.state,
            mutableIntStateOf(0), scope, history, upNext, arrayOfNulls<String>(1) as Array<String>, mutableStateOf(arrayOf("")),
            application.api, mutableStateOf(false), recent, AdConfig.adUrl, upNextConfig(),
            emptySet<String>(), true, onClose, mutableStateOf(false), 3000, activity, canGoBack, previousVideoId, null, 0,
            endedFlag, endedVideoId, timeUp, mutableStateOf<Any?>(false), windDownLevel,
            mutableStateOf(false), mutableStateOf(false), mutableStateOf(false), mutableStateOf(false), mutableStateOf(false),
            mutableStateOf(false), mutableLongStateOf(0L),
        )
    }
    // Collected as state, so every emission of the resume flow recomposes the screen; only MINI
    // counts as collapsed.
    val mini = PlaybackResumeState.resumeFlow.collectAsState().value == PlayerMode.MINI
    // Full screen: the player's button (ActivityAction) or the phone turned to landscape (SuspendCheck, unless the child
    // left full screen in this landscape) fills the screen with the page, in landscape; back leaves it (exitFullscreen).
    val landscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    // Set by back to whether the phone was in landscape at that moment; the orientation effect
    // reads it before filling the screen again.
    val fullscreenLeft = remember { mutableStateOf(false) }
    val watchControls = remember { mutableStateOf(true) }
    // A shared long state handed to the touch listener and the full-screen actions together with
    // the control flags.
    val controlsHold = remember { mutableLongStateOf(0L) }
    val fullscreenHint = remember { mutableStateOf(false) }
    // The page's touches first go to the player's listener: while cinema mode locks the player it swallows every one, and
    // otherwise a tap on the page's ways out of the app (more videos, copy link, the title's channel) is swallowed and
    // reported.
    val touches = remember {
        // Remembered once and set on the view in the factory; it writes castSheet, fullscreen,
        // controls and videoIndex, the same holders the screen reads.
        PlayerTouchListener(
            playerHost = application.state, downXRef = Ref.FloatRef(), downYRef = Ref.FloatRef(), downTimeRef = Ref.LongRef(),
            tapZoneRef = Ref.ObjectRef(), gesturesEnabled = false, controlsLocked = false, doubleTapState = RotationLambda(),
            analytics = application.analytics, videoList = videos, insetRatios = floatArrayOf(1f, 1f), pillExpanded = Ref.BooleanRef(),
            lastDirectionRef = Ref.IntRef(), lastTapTimeRef = Ref.LongRef(), pendingJobRef = Ref.ObjectRef(), scope = scope,
            settingsState = mutableStateOf(false), sheetShown = castSheet, fullscreenState = fullscreen, seekController = application.cast,
            webViews = webViews, tapState = activeSlot, seekAccumState = mutableIntStateOf(0), seekStepState = mutableIntStateOf(0),
            controlsVisible = controls, scrubVisible = watchControls, indicatorState = controlsHold, playlistIndexState = videoIndex,
            pageIndexState = mutableIntStateOf(0), lastSeekTimeRef = Ref.LongRef(), lastSeekDirectionRef = Ref.IntRef(),
            lastFlingTimeRef = Ref.LongRef(), pictureModeState = mutableStateOf(false), miniPlayerState = mutableStateOf(false),
            autoPlayState = mutableStateOf(true), playingState = application.state.cinemaLocked, isTablet = false,
            playerHandle = mutableStateOf(false), bufferingState = mutableStateOf(false), controlsHoldState = mutableStateOf(false),
            mutedState = mutableStateOf(false), focusIndexState = activeSlotState,
        )
    }
    // Built once and run by the full-screen button; it asks for SENSOR_LANDSCAPE and updates the
    // shared view flags.
    val toFullscreen = remember {
        ActivityAction(
            true, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, fullscreen, rotating, controls, application.state.cinemaLocked,
            castSheet, watchControls, controlsHold, controls, application.state.cinemaLocked, fullscreenHint, activity,
        )
    }
    // Keyed on landscape, so each orientation change cancels the running check and starts a new
    // one; SuspendCheck is cast to the suspend block type LaunchedEffect takes.
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(landscape, block = SuspendCheck(
        landscape, true, fullscreenLeft, fullscreen, application.state.cinemaLocked, rotating, true, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE,
        controls, application.state.cinemaLocked, castSheet, watchControls, controlsHold, controls, fullscreenHint, activity, null,
    ) as suspend CoroutineScope.() -> Unit)
    // Collapsed mode wins over the full-screen flag, so the bar never fills the screen and back is
    // not taken while collapsed.
    val full = fullscreen.value && !mini
    // Enabled only while full; at other times back goes on to the next handler.
    BackHandler(full) {
        FadeTransitions.exitFullscreen(
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, fullscreen, expanded, controls, controls, application.state.cinemaLocked, castSheet,
            watchControls, controlsHold, fullscreenHint, activity,
        )
        // Recorded after leaving, so that while the phone stays in this landscape the orientation
        // effect does not take the screen back.
        fullscreenLeft.value = landscape
    }
    // Read here because stringResource is composable and the semantics block is not.
    val expandLabel = stringResource(R.string.player_expand)
    // Collapsed, the player is the now-playing bar above the tabs: its video plays on out of sight, a tap brings it back
    // full screen and its close button stops it.
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        // Expanded, this is a black full-size column below the status bar; collapsed, it is a bar
        // 56 dp above the bottom, whose whole area is one click target labelled with expandLabel.
        Column(
            if (!mini) Modifier.fillMaxSize().background(Color.Black).statusBarsPadding()
            else Modifier.padding(bottom = 56.dp).fillMaxWidth().background(Color.Black).semantics { contentDescription = expandLabel }
                .clickable { handleTap(false, activity.requestedOrientation, activity.requestedOrientation, pinPrompt, pinPrompt, pinPrompt, pinPrompt, activity) },
        ) {
            // The header row shows outside full screen; collapsed, it keeps only the close button
            // and the title.
            if (!full) Row(verticalAlignment = Alignment.CenterVertically) {
                // Collapsed, close stops the page and mutes it through stopped; expanded, it
                // leaves the player through onClose.
                IconButton(if (mini) { { stopPlaybackAndMute(application.cast, stopped, webViews) } } else onClose) {
                    Icon(Icons.Filled.Close, stringResource(R.string.done), tint = Color.White)
                }
                Text(current?.title ?: "", Modifier.weight(1f).padding(end = 16.dp), color = Color.White, maxLines = 2)
                if (!mini) CastSheet(application.cast, Modifier.size(40.dp), Color.White) { castSheet.value = true }
                // The block button, like the lock button below, is hidden while cinema mode locks
                // the player.
                if (!mini && !application.state.cinemaLocked.value) TextButton({ blockAsked.value = true }) {
                    Text(stringResource(R.string.block_video), color = Color.White)
                }
                if (!mini) IconButton({ FadeTransitions.collapseToMini(activity.requestedOrientation, rotating, expanded, fullscreen, controls, activity) }) {
                    Icon(Icons.Filled.KeyboardArrowDown, stringResource(R.string.player_minimise), tint = Color.White)
                }
                if (!mini) TextButton({ toFullscreen() }) { Text(stringResource(R.string.player_fullscreen), color = Color.White) }
                if (!mini && !application.state.cinemaLocked.value) TextButton({ cinemaLock?.invoke() }) {
                    Text(stringResource(R.string.cinema_mode_lock_button), color = Color.White)
                }
                // Locked, the chip is the parent's way out: held for three seconds (CinemaModeUnlock) it asks for the PIN;
                // let go earlier, it shows how to unlock.
                if (!mini) Box(Modifier.pointerInput(Unit) { detectTapGestures(onPress = { unlockHold(this, it) }) }) {
                    CinemaLockBadge(application.state)
                }
            }
            // The factory runs when the view is first made; the view belongs to the bridge, so the
            // same WebView and its settings survive recomposition.
            AndroidView(
                factory = {
                    bridge.playerView.apply {
                        settings.javaScriptEnabled = true
                        // Lets the page begin playback without a tap on it.
                        settings.mediaPlaybackRequiresUserGesture = false
                        webChromeClient = PlayerChromeClient(application.analytics, videos, videoIndex)
                        // Exposes the bridge to the page's script under this name; disposal
                        // removes it before destroying the view.
                        addJavascriptInterface(bridge, "Bombom")
                        setOnTouchListener(touches)
                        // Slot 0 is where the bridge, the actions and the touch listener find the
                        // view.
                        webViews[0] = this
                    }
                },
                modifier = if (mini) Modifier.size(0.dp) else if (full) Modifier.fillMaxSize() else Modifier.fillMaxWidth().aspectRatio(16f / 9f),
            )
            // While a TV plays the video, the connected bar: the TV, the video and its controls.
            if (!mini && !full && application.cast.sessionActiveFlow.collectAsState().value) {
                // A tap on the bar opens the cast sheet again.
                ConnectedBar(application.cast, { castSheet.value = true }, Modifier.padding(12.dp))
            }
            // Up next: the videos after the current one; a tapped one plays next (the recommendation rail's pick).
            if (!mini && !full && current != null) {
                // Only the rows after the current video: with five videos and index 1, the rows
                // are videos 2, 3 and 4; at the last video the list is empty.
                val upcoming = videos.drop(videoIndex.intValue + 1)
                // weight(1f) gives the list the column's remaining height under the player.
                LazyColumn(Modifier.fillMaxWidth().weight(1f).testTag("up_next")) {
                    // SourceItemContent returns a row lambda, called here with the lazy item scope
                    // and the row's index in upcoming.
                    items(upcoming.size) { index ->
                        SourceItemContent(
                            upcoming, application.analytics, application.state, changeGate, application.cast, maxProgress.value, current,
                            skipReason, recent as SnapshotStateList<Video>, activity, application.state.activeProfileId, pickSource, history,
                            Modifier.padding(horizontal = 12.dp), videos, videoIndex, canGoBack, previousVideoId as MutableState<Boolean>,
                        )(this, index)
                    }
                }
            }
        }
        // The day's time is up: the wind-down screen over the player; its goodnight leaves the player, and its parent
        // override, past the PIN, grants more time (GrantTimeAction), which clears the stop and unmutes the page.
        if (timeUp.value) {
            // Remembered only while the time-up branch is composed; when timeUp clears and is set
            // again, a new action is built.
            val grant = remember {
                GrantTimeAction(application.state, application.analytics, application.cast, webViews, timeUp, stopped, windDownLevel, activeSlot)
            }
            // GrantTimeAction is cast to the two-argument callback that windDownScreen takes.
            @Suppress("UNCHECKED_CAST")
            windDownScreen(application.state, false, onClose, grant as (Int, Boolean) -> Unit, onClose)
        }
        // Full screen, the overlay's buttons over the page's top corner (ZoomButtonOverlay): in landscape the cinema lock
        // (AdLoadTask kind 4: the pinning steps once, then the lock), the cast button, and "Zoom out", which leaves full
        // screen as back does (ZoomOutAction).
        // Full screen asks for landscape (ActivityAction's SENSOR_LANDSCAPE), so there the player counts as landscape.
        val portrait = androidx.compose.runtime.rememberUpdatedState(!landscape && !full)
        // Shown only in full screen while unlocked; AnimatedVisibility animates the overlay in and
        // out.
        if (current != null) AnimatedVisibility(full && !application.state.cinemaLocked.value, Modifier.align(Alignment.TopEnd).padding(12.dp)) {
            // Keyed on the video id, so the overlay's actions carry the current video.
            val overlay = remember(current.id) {
                @Suppress("UNCHECKED_CAST")
                ZoomButtonOverlay(
                    application.state.cinemaLocked as MutableState<Any?>, application.state, activity, 0, application.cast, webViews, haptics,
                    application.analytics, current, ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, portrait, mutableStateOf(false),
                    mutableStateOf(false), false, videos, pinSteps, mutableStateOf(false), fullscreen, controls, application.state.cinemaLocked,
                    castSheet, watchControls, controlsHold, fullscreenHint, expanded, mutableIntStateOf(0), activeSlot, castSheet, controls,
                )
            }
            // Run with the AnimatedVisibility scope.
            overlay(this)
        }
    }
    // The wall (ConsecutiveVideoBlocker: a run of embeds that would not play while the backend answered) or the relaunch
    // breaker: the embed-blocked cover over the player, whose Try again reloads the video where it was (RecoveryAction2)
    // and whose sign-in opens the YouTube account sheet; a video that plays again takes the wall down.
    val wall = ConsecutiveVideoBlocker.blockedFlow.collectAsState().value
    // True while a reload runs; shared by the retry action and the cover.
    val reloading = remember { mutableStateOf(false) }
    // Seeded once from PlaybackResumeGuard.active at first composition; after that it changes only
    // through the retry action and the cover that hold it.
    val relaunchBreaker = remember { mutableStateOf(PlaybackResumeGuard.active) }
    val signIn = remember { mutableStateOf(false) }
    // Rebuilt for each video; it keeps, in a state of its own, the id that current had when it was
    // built, and reloads from lastProgress.
    val retry = remember(current?.id) {
        @Suppress("UNCHECKED_CAST")
        RecoveryAction2(
            application.analytics, videos, webViews as Array<WebView>, scope, reloading, mutableStateOf(current?.id), relaunchBreaker,
            sessionId, videoIndex, activeSlot, mutableStateOf(false), mutableIntStateOf(0), lastProgress, null, 0,
        )
    }
    // The cover shows over the expanded player when either the wall flow or the relaunch breaker
    // is set; collapsed, it never shows.
    if (current != null) AnimatedVisibility(!mini && (wall || relaunchBreaker.value)) {
        // The cover keeps wall in a state taken when it was built, so it is rebuilt with each new
        // video id.
        val cover = remember(current.id) {
            EmbedBlockedOverlay(
                false, current, application.analytics, mutableStateOf(wall), relaunchBreaker, mutableStateOf(true), { retry() }, false,
                reloading, mutableStateOf(false), signIn,
            )
        }
        cover(this)
    }
    // Reruns on each change of the page state. wall is read as it stood when the effect started,
    // and the blocker resets only for state value 1 with the wall up.
    LaunchedEffect(activeSlotState.intValue) { if (activeSlotState.intValue == 1 && wall) ConsecutiveVideoBlocker.reset() }
    // The sign-in sheet shows while signIn is set; its dismiss callback clears it.
    if (signIn.value) YoutubeAccountUtils.showYoutubeAccountSheet(application.analytics, "embed_blocked", { signIn.value = false }, null, true, currentComposer, 0, 8)
    // The hint needs both the lock and a hint id, so it disappears when the lock ends even if an
    // id is left over.
    if (application.state.cinemaLocked.value && unlockHint.value != 0) {
        Text(stringResource(unlockHint.value), Modifier.padding(16.dp), color = Color.White)
    }
    // Past the parent's PIN, the lock ends (DeferredAction kind 11: unpinned, unlocked, reported); dismissed, it stays.
    if (application.player.cinemaUnlockShown.value) {
        // Confirming the PIN runs the deferred unlock with the shared cinemaUnlockShown state;
        // dismissing calls dismissCinema.
        ParentPinGate.ShowPinGate(
            application.state, application.analytics, "cinema_unlock",
            { DeferredAction(application.state, application.analytics, activity, application.player.cinemaUnlockShown, 11)() },
            { application.player.dismissCinema() },
        )
    }
    // The pinning steps for this phone's maker, before the first lock; its lock button locks and pins.
    if (pinSteps.value) CinemaModeUtils.showCinemaGuide(SourceMatcher.detectVendor(), { pinSteps.value = false }, { cinemaLock?.invoke() },
        { pinSteps.value = false })
    // Shown while castSheet is set; closing the sheet clears it.
    if (castSheet.value) PlayerCastSheet(application, castSheet)
    // The video blocked from the player (with its channel, if asked) is blocked at the backend, leaves the queue and up
    // next, and the next video of up next plays; with none left the player closes (SourceSwitchAction).
    if (blockAsked.value && current != null) BlockVideoDialog(current, { _, channel ->
        SourceSwitchAction(
            current, mutableStateOf(channel), scope, upNext, history, videos, arrival, application.api, application.state,
            AdConfig.adUrl ?: "", upNextConfig(), emptySet(), recent, videoIndex, false, onClose,
            mutableStateOf(false), activity.requestedOrientation, activity, canGoBack, previousVideoId, blockAsked,
        )()
    }, { blockAsked.value = false })
    // Cinema mode's lock by itself: with the parent's "Lock automatically" on, the video locks as its page starts playing
    // it (CinemaAutoLock: once per video and session, never pinned).
    LaunchedEffect(activeSlotState.intValue, slotVideoIds[activeSlot.intValue]) {
        // With no current video the effect ends at once; it runs again when the page state or the
        // active slot's video id changes.
        val video = current ?: return@LaunchedEffect
        // The unchecked casts treat the slot id list and the views as non-null typed; the auto
        // lock runs in this effect's scope and is cancelled with it.
        @Suppress("UNCHECKED_CAST")
        CinemaAutoLock(
            true, slotVideoIds as SnapshotStateList<String>, video, application.cast, application.state, activeSlotState, activeSlot, false,
            webViews as Array<WebView>, { haptics.performHapticFeedback(HapticFeedbackType.LongPress) }, application.analytics, videos,
            application.state.cinemaLocked, mutableStateOf(false), mutableStateOf(false), pinSteps, mutableStateOf(false), mutableStateOf(false), 0,
            mutableStateOf(false), mutableStateOf(false), mutableStateOf(false), mutableStateOf(false), mutableLongStateOf(0L), mutableStateOf(false),
            mutableStateOf(false), mutableStateOf(false), activity,
        ).invoke(this)
    }
    // A video picked while the bar shows brings the player back on the queue AdConfig holds now.
    LaunchedEffect(mini) {
        // Example: the bar plays A while AdConfig is switched to B elsewhere. On expanding, the
        // queue is replaced by AdConfig's slots and the index moves to B, or to 0 if B is absent.
        // When the ids match, the queue is left as it is.
        if (!mini && AdConfig.videoId != current?.id) {
            videos.clear()
            videos.addAll(AdConfig.adSlots)
            videoIndex.intValue = videos.indexOfFirst { it.id == AdConfig.videoId }.coerceAtLeast(0)
        }
    }
    // Each video that becomes current opens a playback session of its own, which closes as it leaves.
    DisposableEffect(current?.id) {
        val video = current ?: return@DisposableEffect onDispose {}
        // Written back so AdConfig names the playing video, which keeps the mini-mode check from
        // refilling the queue after an ordinary change.
        AdConfig.videoId = video.id
        // Slot 0 now names this video; the auto-lock effect's key reads this list.
        slotVideoIds[0] = video.id
        endedVideoId.value = video.id
        // Fresh arrays and trackers for the new video; objects already handed to the previous
        // video's handlers keep the old counts.
        endedFlag.value = BooleanArray(1)
        watchTime.value = WatchTimeTracker(application.state::addWatchedSeconds)
        milestones.value = ProgressMilestoneTracker()
        firstProgressAt.value = SystemClock.elapsedRealtime()
        // A new UUID marks the new video's session.
        sessionId.value = UUID.randomUUID().toString()
        sessionStartMs.longValue = System.currentTimeMillis()
        maxProgress.value = IntArray(1)
        // Slot 0's page counts as neither ready nor loaded for the new video until the bridge
        // reports it again.
        readyFlags[0] = false
        loadedFlags[0] = false
        // Invoked with the effect scope; its return value is this effect's dispose result, which
        // closes the session when the id changes or the player leaves.
        PlaybackStartedHandler(
            activity, application.state, playbackSession, video, sessionId.value, arrival, application.analytics, emptyMap(),
            application.cast, AdConfig.adUrl ?: "", video.id!!, mutableStateOf(application.cast.sessionActive.value),
            sessionStartMs.longValue, watchTime.value, maxProgress.value, arrayOf(""),
        )(this)
    }
    // While a TV plays, the player follows it on to the next video of up next.
    val tvVideoId = application.cast.playbackStateFlow.collectAsState().value.videoId
    // Follows the TV only when the session is active as the effect starts; otherwise the id change
    // is ignored.
    LaunchedEffect(tvVideoId) {
        if (application.cast.sessionActiveFlow.value) FadeTransitions.followTvAdvance(
            videos, arrayOfNulls(1), arrayOfNulls(1), videoIndex, upNext, AdConfig.adUrl ?: "", upNextConfig(),
            emptySet(), recent, history, canGoBack, previousVideoId, tvVideoId,
        )
    }
    // Once a cast session is up, the video that plays here pauses and goes on on the TV from where it is, unless the TV
    // plays it already or carried on by itself meanwhile, which the player then follows (LoadVideoOnSession).
    DisposableEffect(Unit) {
        // The hook lives on the shared cast manager, so disposal must clear it; a session that
        // starts after the player left then calls nothing from here.
        application.cast.onSessionStarted = LoadVideoOnSession(
            webViews, videos, application.cast, activeSlot, videoIndex, arrayOfNulls(1), arrayOfNulls(1), upNext,
            AdConfig.adUrl ?: "", upNextConfig(), mutableSetOf(), recent, history, canGoBack,
            previousVideoId, lastProgress, sessionId.value, 0,
        )
        onDispose { application.cast.onSessionStarted = null }
    }
    // The player left while a TV plays: the TV gets up next to carry on with (PlayerHooksDisposer).
    DisposableEffect(Unit) {
        // The handler's return value is this effect's dispose result, so its work runs as the
        // player leaves.
        PlayerHooksDisposer(
            application.cast, videos, stopped, videoIndex, upNext, AdConfig.adUrl ?: "", upNextConfig(),
            emptySet(), recent,
        )
    }
    // The page is loaded once the view has its size, started where the video was left; a progress event goes each minute.
    LaunchedEffect(current?.id) {
        // Restarts with each current id; the previous run, with its reporter child and its load
        // loop, is cancelled.
        val videoId = current?.id ?: return@LaunchedEffect
        // On the main looper's own dispatcher, whose delays the looper's clock times.
        launch(Dispatchers.Main) {
            // A child of this effect on the main dispatcher, so the reporter stops when the video
            // changes, and its waits do not hold up the load loop below.
            PlaybackProgressReporter(
                true, activity, application.state, application.cast, webViews, maxProgress.value, current, videos,
                sessionStartMs.longValue, application.analytics, emptyMap(), watchTime.value, AdConfig.adUrl ?: "", videoId,
                sessionId.value, activeSlot,
            ).run()
        }
        // The start comes from the page's last progress for this video or from AdConfig's resume
        // pair, else 0; toInt truncates, so 42.9 s starts at 42.
        val start = resolveStartSeconds(lastProgress, AdConfig.resumeVideoId, AdConfig.resumeSeconds, videoId)?.toInt() ?: 0
        // Polls every 50 ms until the load succeeds; delay throws on cancellation, so a new video
        // or leaving the player ends the loop.
        while (!loadPlayerPage(bridge.playerView, videoId, false, start)) delay(50)
    }
    DisposableEffect(Unit) {
        // The order matters: release the embed bridge, remove the script interface, then destroy
        // the view, which cannot be used afterwards.
        onDispose {
            EmbedBridge.release(bridge.playerView)
            bridge.playerView.removeJavascriptInterface("Bombom")
            bridge.playerView.destroy()
        }
    }
}

/**
 * The cast sheet ([CastSheetContent2]) over the player: the cast devices the media router finds while it shows, the TVs
 * paired through the TV link and the ones nearby, the connected or connecting device, and the pairing by code.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun PlayerCastSheet(application: GartaniaApplication, open: MutableState<Boolean>) {
    val cast = application.cast
    val routes = cast.routesFlow.collectAsState().value
    val receivers = cast.receiversFlow.collectAsState().value
    val pairs = cast.pairsState.value
    val active = cast.sessionActiveFlow.collectAsState().value
    val route = cast.routeFlow.collectAsState().value
    val error = cast.errorCodeFlow.collectAsState().value
    val pairing = remember { mutableStateOf(false) }
    val nearby = remember { mutableStateOf(emptyList<NearbyTv>()) }
    // Discovery runs only while the sheet is in composition; disposal stops it.
    DisposableEffect(Unit) {
        cast.startDiscovery()
        onDispose { cast.stopDiscovery() }
    }
    // Refreshes pairings and loads the nearby TVs once each time the sheet opens; any failure of
    // the fetch, run on the IO dispatcher, leaves the list empty.
    LaunchedEffect(Unit) {
        cast.refreshPairings()
        nearby.value = runCatching { withContext(Dispatchers.IO) { application.api.fetchTvlinkNearby(null) } }.getOrDefault(emptyList())
    }
    // Dismissing the sheet clears open, which takes it out of composition and so stops discovery.
    ModalBottomSheet({ open.value = false }) {
        // Routes and receivers are merged into one list. The route is passed only while no session
        // is active. Pairings become NearbyTv entries by id and platform.
        CastSheetContent2(
            cast, { open.value = false }, ArrayList(routes + receivers), pairing, mutableStateOf(error), mutableStateOf(active),
            mutableStateOf(route.takeIf { !active }), nearby, mutableStateOf(pairs.map { NearbyTv(it.pairId, it.platform) }),
        )(this, currentComposer, 0)
    }
}

/** The up-next settings the player was opened with, or empty ones. */
private fun upNextConfig(): IdSet = AdConfig.config ?: IdSet("", arrayListOf<String>())

/**
 * The player's full screen under the name ActivityAction and SuspendCheck call it by through this facade (RotationWatcher
 * imports FadeTransitions.enterFullscreen as triggerWindDown): the same thirteen arguments, handed on.
 */
fun doWindDown(
    isMobile: Boolean, orientation: Int, fullscreenState: MutableState<Boolean>, rotatingState: MutableState<Boolean>,
    firstOverlay: MutableState<Boolean>, secondOverlay: MutableState<Boolean>, thirdOverlay: MutableState<Boolean>,
    fourthOverlay: MutableState<Boolean>, overlayFlags: MutableLongState, controlsState: MutableState<Boolean>,
    lockState: State<Boolean>, hintState: MutableState<Boolean>, activity: Activity,
) = FadeTransitions.enterFullscreen(
    isMobile, orientation, fullscreenState, rotatingState, firstOverlay, secondOverlay, thirdOverlay, fourthOverlay, overlayFlags,
    controlsState, lockState, hintState, activity,
)

/** The facade's set that SuspendCheck reads, as SetStateAction reads NowPlayingBarKt's: the Russian time zones. */
@JvmField
val trackedIds: Set<String> = RussianTimeZoneIds

/** Whether RecoveryAction2's reload of the page is still running. */
fun isReloading(state: MutableState<Boolean>): Boolean = state.value

/** Where RecoveryAction2's reload starts the video: the page's last progress for it ([resolveStartSeconds]). */
fun lookupResumeSeconds(history: AdRequestState, key: String?, slot: Int, videoId: String): Double? =
    resolveStartSeconds(history, key, slot, videoId)

/**
 * A round button of the player's overlay (GroupInvoker draws it): its content centred in a [size] circle, dimmed and
 * not clickable while disabled.
 */
@Composable
@JvmName("AnyActionButton")
fun AnyActionButton(enabled: Boolean, onClick: () -> Unit, modifier: Modifier, size: androidx.compose.ui.unit.Dp, content: @Composable () -> Any?) {
    // An enabled button draws at 68% black and a disabled one at 30%; clickable(enabled = false)
    // ignores taps but still shows the content.
    Box(
        modifier.size(size).clip(androidx.compose.foundation.shape.CircleShape).background(Color.Black.copy(alpha = if (enabled) 0.68f else 0.3f))
            .clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) { content() }
}
