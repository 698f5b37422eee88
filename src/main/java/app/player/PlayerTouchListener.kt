/*
 * Turns raw touches on the player view into player actions. On press it records the position and
 * time, marks edge zones whose taps it swallows in full mode, and may arm a side-tap seek. On
 * release it decides whether the gesture was a tap, then either performs a seek, updates the
 * overlay state, or starts or skips a delayed controls job. The branches share nothing but the
 * injected Ref holders and Compose states, so a release only works correctly after the press of
 * the same gesture has stored its position, time, zone and pending step.
 */
package app.player

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.webkit.WebView
import app.cast2.CastSessionManager2
import app.data.EventTracker
import app.data.PrefsStore
import app.data.Video
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.ui.SuspendTask
import app.util.clampHeight
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max

/**
 * Owns no state of its own. Every field it writes is a holder supplied by the caller, so changes
 * are seen at once by any other code holding the same refs.
 */
internal class PlayerTouchListener(
    private val playerHost: PrefsStore,
    private val downXRef: Ref.FloatRef,
    private val downYRef: Ref.FloatRef,
    private val downTimeRef: Ref.LongRef,
    private val tapZoneRef: Ref.ObjectRef<String?>,
    private val gesturesEnabled: Boolean,
    private val controlsLocked: Boolean,
    private val doubleTapState: RotationLambda,
    private val analytics: EventTracker,
    private val videoList: SnapshotStateList<Video>,
    private val insetRatios: FloatArray,
    private val pillExpanded: Ref.BooleanRef,
    private val lastDirectionRef: Ref.IntRef,
    private val lastTapTimeRef: Ref.LongRef,
    private val pendingJobRef: Ref.ObjectRef<Job?>,
    private val scope: CoroutineScope,
    private val settingsState: MutableState<Boolean>,
    private val sheetShown: MutableState<Boolean>,
    private val fullscreenState: MutableState<Boolean>,
    private val seekController: CastSessionManager2,
    private val webViews: Array<WebView?>,
    private val tapState: MutableIntState,
    private val seekAccumState: MutableIntState,
    private val seekStepState: MutableIntState,
    private val controlsVisible: MutableState<Boolean>,
    private val scrubVisible: MutableState<Boolean>,
    private val indicatorState: w0.b1_2,
    private val playlistIndexState: MutableIntState,
    private val pageIndexState: MutableIntState,
    private val lastSeekTimeRef: Ref.LongRef,
    private val lastSeekDirectionRef: Ref.IntRef,
    private val lastFlingTimeRef: Ref.LongRef,
    private val pictureModeState: MutableState<Boolean>,
    private val miniPlayerState: MutableState<Boolean>,
    private val autoPlayState: MutableState<Boolean>,
    private val playingState: State<Boolean>,
    private val isTablet: Boolean,
    private val playerHandle: w0.d1_2,
    private val bufferingState: MutableState<Boolean>,
    private val controlsHoldState: MutableState<Boolean>,
    private val mutedState: MutableState<Boolean>,
    private val focusIndexState: MutableIntState,
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // While the host reports the cinema lock, every event is consumed and nothing is recorded.
        // A zone or pending step from an earlier press therefore survives until a later release or
        // cancel.
        if (playerHost.isCinemaLocked()) return true
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downXRef.element = event.x
                downYRef.element = event.y
                downTimeRef.element = SystemClock.uptimeMillis()
                val x = event.x
                val y = event.y
                // Zones exist only in PlayerMode.FULL. In any other mode the zone is null and only
                // the seek check below can claim the press.
                val modeValue = PlaybackResumeState.resumeFlow.value
                tapZoneRef.element = run {
                    if (modeValue != PlayerMode.FULL) return@run null
                    if (gesturesEnabled && settingsState.value) {
                        val density = v.resources.displayMetrics.density
                        // This is the sheet's area, with half width capped at 250dp. For example,
                        // with density 2 and width 1080, pillHalfW = min(500, 540) = 500, so
                        // presses with x in 40..1040 and y at or below 30% of the height get no
                        // zone.
                        val pillHalfW = kotlin.math.min(250f * density, v.width / 2f)
                        val pillY = v.height * 0.3f
                        if (kotlin.math.abs(x - v.width / 2f) <= pillHalfW && y >= pillY) return@run null
                    }
                    val density = v.resources.displayMetrics.density
                    val w = v.width.toFloat(); val h = v.height.toFloat()
                    // A view with no size yet yields no zone rather than dividing into empty
                    // bands.
                    if (w <= 0f || h <= 0f) return@run null
                    // The bottom 64dp strip is blocked only while no embed track is active. Its
                    // right part, min(380dp, 55% of width), is one zone; for example, with density
                    // 3 and width 1080 that is min(1140, 594), so x ≥ 486. Its left 96dp is
                    // another zone.
                    if (y >= h - 64f * density && !EmbedBridge.isTrackActive(v as? WebView)) {
                        if (x >= w - kotlin.math.min(380f * density, w * 0.55f)) return@run "more_videos"
                        if (x <= 96f * density) return@run "copy_link"
                    }
                    if (y <= 60f * density) {
                        // The top 60dp band is blocked except for its rightmost 180dp, which is
                        // left free. coerceAtLeast keeps the limit at 0 on views narrower than
                        // 180dp.
                        val right = (w - 180f * density).coerceAtLeast(0f)
                        if (x <= right) "title_channel" else null
                    } else null
                }

                // A tap on the same side soon after a seek tap arms another seek step for the release
                val pendingDoubleTap = if (tapZoneRef.element == null && gesturesEnabled && !controlsLocked &&
                    !sheetShown.value && PlaybackResumeState.resumeFlow.value == PlayerMode.FULL &&
                    !isTouchInsideControls(insetRatios, fullscreenState, v, event.x, event.y)
                ) {
                    val downTime = downTimeRef.element
                    // Side of the screen: the left third gives -1, the right third gives +1, and
                    // the middle gives 0, which never seeks.
                    val tapDirection = if (v.width.toFloat() <= 0f) 0 else if (event.x < v.width.toFloat() / 3f) -1 else if (event.x > v.width.toFloat() * 2f / 3f) 1 else 0
                    // A press continues a chain only if the previous tap release left active set,
                    // is on the same non-middle side, and comes within 600 ms of that release's
                    // lastTime.
                    val doubleTap = doubleTapState.active && tapDirection != 0 && tapDirection == doubleTapState.lastDirection && downTime - doubleTapState.lastTime <= 600L
                    // The direction is parked in pendingSteps for ACTION_UP to act on. A mismatch
                    // also clears active, so the next press cannot pair with an older tap.
                    doubleTapState.pendingSteps = if (doubleTap) tapDirection else 0
                    if (!doubleTap) doubleTapState.active = false
                    doubleTap
                } else false

                // Claiming the press keeps the view from receiving presses on blocked zones and on
                // armed seek taps.
                return if (tapZoneRef.element != null || pendingDoubleTap) true else false
            }
            MotionEvent.ACTION_UP -> {
                val scaledTouchSlop = ViewConfiguration.get(v.context).scaledTouchSlop
                // A tap stays within the touch slop on both axes and lasts less than 400 ms from
                // the press.
                val isTap = abs(event.x - downXRef.element) <= scaledTouchSlop &&
                    abs(event.y - downYRef.element) <= scaledTouchSlop &&
                    SystemClock.uptimeMillis() - downTimeRef.element < 400L
                // An armed step owns the whole release, and the event is consumed whether or not a
                // seek happens. pendingSteps is cleared first, so a step is used at most once.
                if (doubleTapState.pendingSteps != 0) {
                    val final = SystemClock.uptimeMillis()
                    val steps = doubleTapState.pendingSteps
                    doubleTapState.pendingSteps = 0
                    val target = if (steps == 0) {
                        0
                    } else if (isTap) {
                        // A real tap extends the chain by refreshing lastTime and lastDirection
                        // for the next press's 600 ms check. The offset is 10 per step, so a right
                        // tap gives +10 and a left tap gives -10.
                        doubleTapState.active = true
                        doubleTapState.lastTime = final
                        doubleTapState.lastDirection = steps
                        steps * 10
                    } else {
                        // A drag or long press ends the chain without seeking.
                        doubleTapState.active = false
                        0
                    }
                    if (target != 0) {
                        seekRelative(seekController, webViews, tapState, seekAccumState, seekStepState, target)
                        scheduleResumeAfterDelay(controlsVisible, scrubVisible, indicatorState)
                        return true
                    }
                    return true
                }
                val zone = tapZoneRef.element
                // The zone is cleared on the release so the next gesture starts clean. A tap logs
                // the zone and the current video id, which is null when the playlist index is out
                // of range. Taps and drags alike are consumed, so they never reach the view.
                if (zone != null) {
                    tapZoneRef.element = null
                    if (isTap) {
                        val videoId = (videoList.getOrNull(playlistIndexState.intValue) as Video?)?.id
                        analytics.trackEvent("youtube_escape_tap_blocked", mapOf("videoId" to videoId, "surface" to "player", "zone" to zone))
                        return true
                    }
                    return true
                }
                val density = v.resources.displayMetrics.density
                val tapSlopPx = 64f * density; val trackActive = EmbedBridge.isTrackActive(v as? WebView)
                // The bottom band is at least 64dp tall, or the clampHeight result when that is
                // larger.
                val bottomEdge = max(tapSlopPx, clampHeight(v.height, density, insetRatios[0], trackActive, fullscreenState.value).toFloat())
                val tapInsideControls = isTouchInsideControls(insetRatios, fullscreenState, v, event.x, event.y)
                // A drag that started in that band while the scrub is shown still schedules the
                // resume, even though it is not a tap.
                if (gesturesEnabled && !isTap && scrubVisible.value && !sheetShown.value && downYRef.element >= v.height - bottomEdge) {
                    scheduleResumeAfterDelay(controlsVisible, scrubVisible, indicatorState)
                }
                val fromBottom = v.height - event.y
                // First match wins, so order matters: the top-right gear comes before the pill and
                // the generic top band, and the centered sheet area counts only while the sheet is
                // shown. For example, with density 2, y = 40 (at most 128) and x ≥ width - 152
                // gives SETTINGS_GEAR.
                val kind = when {
                    event.y <= tapSlopPx && event.x >= v.width - 76f * density -> OverlayKind.SETTINGS_GEAR
                    sheetShown.value && kotlin.math.abs(event.x - v.width / 2f) <= kotlin.math.min(v.width / 2f, 250f * density)
                        && event.y >= v.height * 0.3f -> OverlayKind.SHEET
                    event.y <= 72f * density && event.x <= (if (pillExpanded.element) 228f else 96f) * density -> OverlayKind.PILL
                    event.y <= tapSlopPx -> OverlayKind.CONTROL
                    Math.hypot((event.x - v.width / 2f).toDouble(), (event.y - v.height / 2f).toDouble()).toFloat() <= 28f * density -> OverlayKind.CONTROL
                    !fullscreenState.value && kotlin.math.abs(event.x - v.width / 2f) in 44f * density..68f * density
                        && (v.height / 2f - event.y) in 10f * density..34f * density -> OverlayKind.SCRUB
                    // The track-active layouts are measured from the bottom, and in fullscreen
                    // each offset grows by 4% of the height.
                    trackActive && fromBottom <= 22f * density + (14f * density + (if (fullscreenState.value) 0.04f else 0f) * v.height)
                        && event.x in v.width * 0.03f..v.width * 0.97f -> OverlayKind.SCRUB
                    trackActive && fromBottom <= 42f * density + (12f * density + (22f * density + (14f * density + (if (fullscreenState.value) 0.04f else 0f) * v.height)))
                        && fromBottom >= 10f * density + ((if (fullscreenState.value) 0.04f else 0f) * v.height + 14f * density + 22f * density + 12f * density)
                        && event.x <= 126f * density -> OverlayKind.CONTROL
                    // With a track active, everything else is PICTURE, so the remaining bottom
                    // rules apply only without a track.
                    trackActive -> OverlayKind.PICTURE
                    fromBottom <= 44f * density -> OverlayKind.CONTROL
                    fromBottom <= 82f * density && event.x >= 22f * density && event.x <= v.width - 22f * density -> OverlayKind.SCRUB
                    // This is a 92..124dp band above the bottom, within the left 126dp.
                    fromBottom <= 124f * density && fromBottom >= 92f * density && event.x <= 126f * density -> OverlayKind.CONTROL
                    else -> OverlayKind.PICTURE
                }
                val direction = if (v.width.toFloat() <= 0f) 0 else if (event.x < v.width.toFloat() / 3f) -1 else if (event.x > v.width.toFloat() * 2f / 3f) 1 else 0
                val compact = isTablet
                // A tap inside the controls always bumps pageIndexState, but it updates the
                // overlay only when gestures are on.
                if (isTap && tapInsideControls) {
                    pageIndexState.intValue = pageIndexState.intValue + 1
                    if (gesturesEnabled) {
                        updatePillState(
                            lastSeekTimeRef, controlsLocked, lastSeekDirectionRef, lastFlingTimeRef,
                            pillExpanded, sheetShown, scrubVisible, pictureModeState, miniPlayerState, autoPlayState,
                            gesturesEnabled, webViews, tapState, playingState, compact, playerHandle,
                            bufferingState, controlsVisible, indicatorState, kind, direction)
                    }
                }
                if (isTap && !tapInsideControls && gesturesEnabled) {
                    updatePillState(
                        lastSeekTimeRef, controlsLocked, lastSeekDirectionRef, lastFlingTimeRef,
                        pillExpanded, sheetShown, scrubVisible, pictureModeState, miniPlayerState, autoPlayState,
                        gesturesEnabled, webViews, tapState, playingState, compact, playerHandle,
                        bufferingState, controlsVisible, indicatorState, kind, direction)
                    // Unless the controls are locked or the sheet is shown, this release becomes
                    // the reference for the next press's chain check. A middle tap sets active to
                    // false. Returning false lets the view see the release too.
                    if (!controlsLocked && !sheetShown.value) {
                        val tapTime = SystemClock.uptimeMillis()
                        val tapDirection = if (v.width.toFloat() <= 0f) 0 else if (event.x < v.width.toFloat() / 3f) -1 else if (event.x > v.width.toFloat() * 2f / 3f) 1 else 0
                        doubleTapState.active = tapDirection != 0
                        doubleTapState.lastTime = tapTime
                        doubleTapState.lastDirection = tapDirection
                        return false
                    }
                } else if (isTap && !tapInsideControls) {
                    // With gestures off, a separate double tap applies: the same side within 280
                    // ms. For example, right taps at 1000 and 1200 ms are 200 ms apart, which
                    // gives +10.
                    val now = SystemClock.uptimeMillis(); val actionDirection = if (event.x < v.width / 3f) -1 else if (event.x > 2 * (v.width / 3f)) 1 else 0
                    val doubleAction = actionDirection != 0 && actionDirection == lastDirectionRef.element && now - lastTapTimeRef.element <= 280L
                    if (doubleAction) {
                        // Cancelling the queued job and zeroing lastTapTime keeps a third quick
                        // tap from pairing with the second.
                        pendingJobRef.element?.cancel(); pendingJobRef.element = null; lastTapTimeRef.element = 0L
                        pageIndexState.intValue = pageIndexState.intValue + 1
                        val changed = if (actionDirection > 0) 10 else -10
                        seekRelative(seekController, webViews, tapState, seekAccumState, seekStepState, changed)
                    } else {
                        // A single tap becomes the new reference, and any job from an earlier tap
                        // is dropped before deciding on a new one.
                        lastTapTimeRef.element = now; lastDirectionRef.element = actionDirection
                        pendingJobRef.element?.cancel(); pendingJobRef.element = null
                        val autoVisible = controlsHoldState.value
                        val muted = mutedState.value
                        val webFocused = focusIndexState.intValue == 1
                        var vw = v as? WebView
                        // The web view counts only when it is in completedViews and its
                        // hideStarted entry is true; otherwise no show time is read.
                        if (vw != null && (if (vw in EmbedBridge.completedViews) EmbedBridge.hideStarted[vw] else null) != true) vw = null
                        val counter = if (vw != null) EmbedBridge.showTimes[vw] else null
                        // detected is the milliseconds since the view's showTimes entry, or null
                        // when there is none.
                        val detected = if (counter != null) SystemClock.uptimeMillis() - counter.toLong() else null
                        // A delayed job starts when the hold state is set, or when the player is
                        // unmuted and the web view is unfocused, has no show time, or was shown
                        // over 20000 ms ago. Otherwise the tap only clears the mute. For example,
                        // an unmuted, focused view shown 5000 ms ago starts no job.
                        if (autoVisible || !muted && (!webFocused || detected == null || detected > 20000L)) {
                            pendingJobRef.element = scope.launch(block = SuspendTask(pendingJobRef, controlsHoldState, null, 21))
                        } else {
                            mutedState.value = false
                        }
                    }
                }
                // Releases that reach this point are not consumed, so the view handles them
                // normally.
                return false
            }
            MotionEvent.ACTION_CANCEL -> {
                // A cancel drops both the blocked zone and any armed step, and breaks the chain if
                // a step was armed. It consumes the event only when one of them was set, matching
                // what the press claimed.
                val pressed = tapZoneRef.element != null
                tapZoneRef.element = null
                val session = doubleTapState.pendingSteps != 0
                val final = SystemClock.uptimeMillis()
                val steps = doubleTapState.pendingSteps
                doubleTapState.pendingSteps = 0
                if (steps != 0) doubleTapState.active = false
                if (pressed || session) return true
                return false
            }
            else -> return if (tapZoneRef.element != null || doubleTapState.pendingSteps != 0) true else false
        }
    }
}
