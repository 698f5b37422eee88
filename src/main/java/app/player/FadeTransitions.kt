/*
 * Helpers for a video player screen that decide how taps change the controls, settings and pill,
 * when the player chrome shows, which video plays next, how a skip is logged and how the cinema
 * lock is entered, plus the player's size and shared dimensions. All UI state is held by the
 * caller in Compose state objects and Ref holders and passed in, so the functions keep no state of
 * their own. Up-next ordering feeds next-video picking, and the chrome check is reused by tap
 * handling. A WebView only yields a player state while WebViewRegistry lists it as attached.
 */
@file:JvmName("NowPlayingBarKt")
@file:JvmMultifileClass

package app.player

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import android.webkit.WebView
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.cast2.CastSessionManager2
import app.data.EventTracker
import app.data.PrefsStore
import app.data.Video
import app.ui2.ParentPinGate
import kotlin.jvm.internal.Ref

/**
 * IANA time-zone identifiers; a lookup is an exact string match against these entries.
 */
val RussianTimeZoneIds = setOf(
    "Europe/Moscow", "Europe/Kaliningrad", "Europe/Samara",
    "Europe/Volgograd", "Europe/Saratov", "Europe/Ulyanovsk", "Europe/Astrakhan", "Europe/Kirov",
    "Asia/Yekaterinburg", "Asia/Omsk", "Asia/Novosibirsk", "Asia/Barnaul", "Asia/Tomsk", "Asia/Novokuznetsk",
    "Asia/Krasnoyarsk", "Asia/Irkutsk", "Asia/Chita", "Asia/Yakutsk", "Asia/Vladivostok", "Asia/Magadan",
    "Asia/Sakhalin", "Asia/Kamchatka", "Asia/Anadyr",
)

val Dimen86 = 86.dp
val Dimen8 = 8.dp
val Dimen520 = 520.dp
/**
 * Same value as Dimen8, not a separate measurement.
 */
val Dimen8Alt = Dimen8
val Dimen356 = 356.dp
val Dimen2 = 2.0f.dp
val Dimen60 = 60.dp
val Dimen46 = 46.dp
val Dimen122 = 122.dp
val Dimen26 = 26.dp
val Dimen16 = 16.dp
val BinderBarOffset = 150.dp
val Dimen84 = 84.dp
val Dimen68 = 68.dp
val Dimen44 = 44.dp
val Dimen20 = 20.dp
/**
 * Built from a Double through the dp extension, so it is 2.5 dp and not rounded.
 */
val Dimen2Half = 2.5.dp

// Path prefixes of regular YouTube pages
val YouTubeAppPathPrefixes = listOf(
    "/watch", "/shorts", "/playlist", "/results", "/feed", "/hashtag", "/channel",
    "/user", "/c/", "/@", "/account", "/premium", "/signin", "/upload", "/subscription",
)

/**
 * Same value as Dimen84.
 */
val Dimen84Alt = Dimen84
val Dimen10 = 10.dp

/**
 * handlePlayerTap uses this as the longest gap, in uptime milliseconds, between two picture taps
 * that still counts as a double tap.
 */
private const val VariantBPillAutoRaiseDelayMs = 350L

/**
 * Moves navigation onto the queued video with the given id and takes nothing out of the queue.
 * First it records the jump from the current anchor in the cookie store and refreshes the
 * navigation flags, then it points navIndex at the video. An id that is not in the queue changes
 * nothing.
 */
fun removeQueuedVideo(
    queue: SnapshotStateList<Video>,
    navIndex: MutableIntState,
    cookies: CookieStore,
    nextId: MutableState<Boolean>,
    npt: MutableState<String?>,
    id: String,
) {
    val idx = queue.indexOfFirst { it.id == id }
    if (idx < 0) {
        return
    }
    // The queue is not empty at this point, so the range is valid; for example, navIndex 7 on a
    // three-item queue clamps to 2.
    val safe = navIndex.intValue.coerceIn(0, queue.lastIndex)
    // The visit is recorded before navIndex changes, so the old anchor is still the previously
    // current video.
    queue.getOrNull(safe)?.id?.let { oldAnchor ->
        cookies.visit(id, oldAnchor, false)
        updateNavigationState(cookies, nextId, npt)
    }
    navIndex.intValue = idx
}

/**
 * A plain read; inside composition, reading the state subscribes the caller to its changes.
 */
private fun readMutableBoolean(state: MutableState<Boolean>): Boolean {
    return state.value
}

/**
 * Turns one tap into changes to settings, controls and pill visibility, checking in order: an open
 * settings panel, player-managed embedded chrome, the settings gear, a double tap, the
 * post-double-tap suppression window, forced or non-auto-hiding controls, hidden controls, and
 * finally the zone toggle. The first check that matches ends the call.
 */
fun handlePlayerTap(
    lastTapAt: Ref.LongRef,
    doubleTapEnabled: Boolean,
    lastTapToken: Ref.IntRef,
    suppressTapsUntil: Ref.LongRef,
    pillTapped: Ref.BooleanRef,
    settingsVisible: MutableState<Boolean>,
    controlsVisible: MutableState<Boolean>,
    pauseOnDoubleTap: MutableState<Boolean>,
    forceControls: MutableState<Boolean>,
    autoHideEnabled: MutableState<Boolean>,
    embedded: Boolean,
    views: Array<WebView?>,
    activeViewIndex: MutableIntState,
    uiLocked: State<Boolean>,
    overlayOpen: Boolean,
    menuOpen: State<Boolean>,
    doubleTapAt: MutableState<Long?>,
    pillShown: MutableState<Boolean>,
    holdUntil: MutableLongState,
    zone: TapZone,
    tapToken: Int,
) {
    // Uptime is monotonic, so changing the wall clock cannot fake or break a double tap or the
    // suppression window.
    val uptimeMillis = SystemClock.uptimeMillis()
    val sinceLastTap = uptimeMillis - lastTapAt.element
    // Two picture taps with the same token in quick succession count as a double tap
    val isDoubleTap = doubleTapEnabled && zone == TapZone.PICTURE && tapToken != 0 &&
        tapToken == lastTapToken.element && sinceLastTap <= VariantBPillAutoRaiseDelayMs
    // Only picture taps are recorded, so a control tap between two picture taps does not break the
    // pair.
    if (zone == TapZone.PICTURE) {
        lastTapAt.element = uptimeMillis
        lastTapToken.element = tapToken
    }
    // While settings are open, taps change nothing else, though picture taps were still recorded
    // above.
    if (settingsVisible.value) {
        return
    }
    val view = views[activeViewIndex.intValue]
    // A view that is no longer listed as attached gives no player state, which sends the tap down
    // the non-embedded path below.
    val playerState = if (view != null && WebViewRegistry.attachedViews.contains(view)) {
        WebViewRegistry.playerStateByView[view]
    } else {
        null
    }
    val locked = readUiLockState(uiLocked)
    // When the embedded player supplies its own state, only the gear can open settings, and only
    // while shouldShowPlayerChrome says the chrome is up. A double tap with pause enabled stamps
    // doubleTapAt; any other tap clears it.
    if (embedded && !locked && playerState != null) {
        if (zone == TapZone.SETTINGS_GEAR &&
            shouldShowPlayerChrome(embedded, overlayOpen, views, activeViewIndex, uiLocked, settingsVisible, controlsVisible, menuOpen, pauseOnDoubleTap, doubleTapAt)
        ) {
            settingsVisible.value = true
            controlsVisible.value = false
        }
        if (isDoubleTap && pauseOnDoubleTap.value) {
            // Wall-clock stamp that shouldShowPlayerChrome compares with the view's last update
            // time.
            doubleTapAt.value = System.currentTimeMillis()
            return
        }
        doubleTapAt.value = null
        return
    }
    // Any tap outside the controls and the pill hides the pill before the branches below run.
    if (zone != TapZone.CONTROL && zone != TapZone.PILL) {
        pillShown.value = false
    }
    if (zone == TapZone.SETTINGS_GEAR) {
        settingsVisible.value = true
        controlsVisible.value = false
        return
    }
    // With pause on double tap, controls hide and picture taps are suppressed for one second: a
    // double tap at uptime 5000 makes picture taps until 6000 only hide controls.
    if (isDoubleTap) {
        if (pauseOnDoubleTap.value) {
            controlsVisible.value = false
            suppressTapsUntil.element = uptimeMillis + 1000L
            return
        }
        controlsVisible.value = true
        return
    }
    if (zone == TapZone.PICTURE && uptimeMillis < suppressTapsUntil.element) {
        controlsVisible.value = false
        return
    }
    if (forceControls.value || !autoHideEnabled.value) {
        controlsVisible.value = true
        return
    }
    // Hidden controls are handed to scheduleResumeAfterDelay together with the pill, visibility
    // and hold clock.
    if (!controlsVisible.value) {
        scheduleResumeAfterDelay(pillShown, controlsVisible, holdUntil)
        return
    }
    // With controls shown: control taps keep them, scrub taps go to scheduleResumeAfterDelay, pill
    // taps show the pill and set pillTapped, and any other zone hides the controls.
    if (zone != TapZone.CONTROL) {
        if (zone == TapZone.SCRUB) {
            scheduleResumeAfterDelay(pillShown, controlsVisible, holdUntil)
            return
        }
        if (zone == TapZone.PILL) {
            pillShown.value = true
            pillTapped.element = true
            return
        }
        controlsVisible.value = false
    }
}

/**
 * Orders the candidates that can follow the current anchor video, built from the navigation list
 * and the up-next list. Its result is the input to pickNextVideoId.
 */
fun buildUpNextList(
    idxcVideos: SnapshotStateList<Video>,
    upNextVideos: SnapshotStateList<Video>,
    currentSettings: String?,
    channelQueueResolvedIds: IdSet?,
    tapped: Set<String>,
    recentlyViewedVids: SnapshotStateList<String>,
    navIndex: MutableIntState,
): List<Video> {
    // On an empty list lastIndex is -1; the bound is kept at 0 so that coerceIn gets a range and getOrNull gives null.
    val safe = navIndex.intValue.coerceIn(0, idxcVideos.lastIndex.coerceAtLeast(0))
    // No anchor, as with an empty navigation list, means no candidates.
    val anchor = idxcVideos.getOrNull(safe) ?: return emptyList()
    val anchorId = anchor.id
    // The first copy of each id wins, so a video from idxcVideos beats an up-next entry with the
    // same id; because the set takes null, only the first video with a null id survives.
    val sourceVideos = buildList {
        val seen = HashSet<String?>()
        for (v in (idxcVideos + upNextVideos)) {
            val id = v.id
            if (seen.add(id)) {
                add(v)
            }
        }
    }
    // A non-null cluster label keeps videos with that label, the anchor and any id in the resolved
    // channel queue; a null label keeps everything.
    val samePlaylist = currentSettings?.let { pl ->
        sourceVideos.filter { v ->
            val vpl = v.clusterLabel
            val vid = v.id
            val inBand = (vpl == pl) || (anchorId != null && vid == anchorId) || (channelQueueResolvedIds != null && vid != null && channelQueueResolvedIds.itemSet.contains(vid))
            inBand
        }
    } ?: sourceVideos

    // With a resolved channel queue, its order leads and the remaining videos follow
    val playlistOrdered = if (channelQueueResolvedIds != null) {
        val recentIds = recentlyViewedVids.toSet()
        val contentMap = samePlaylist.associateBy { it.id }
        // Channel queue order, dropping ids that did not survive the label filter and any repeats.
        val trueOrder = channelQueueResolvedIds.items.mapNotNull { contentMap[it] }.distinctBy { it.id }
        val queuedIds = trueOrder.map { it.id }.toSet()

        val isAnchorInPlaylist = anchorId != null && trueOrder.any { it.id == anchorId }
        val anchorShiftedOrder = if (isAnchorInPlaylist) {
            val idx = trueOrder.indexOfFirst { it.id == anchorId }
            // Rotates the queue to start at the anchor: [A, B, C, D] with anchor C becomes [C, D,
            // A, B].
            trueOrder.drop(idx) + trueOrder.take(idx)
        } else {
            trueOrder
        }

        // The anchor and unplayable videos are removed here; the anchor is put back explicitly
        // below when it belongs to the queue.
        val baseline = anchorShiftedOrder
            .filter { it.id != anchorId && it.isPlayable }

        // Played videos move to the end
        val unplayed = baseline.filter { it.id !in tapped }
        val played = baseline.filter { it.id in tapped }

        // Only videos outside the channel queue go through ParentPinGate.filterCandidates.
        val samePlaylistFiltered = ParentPinGate.filterCandidates(samePlaylist.filter { it.id !in queuedIds }, anchor, recentIds)

        // If the anchor is in the queue, the order is the anchor, the unplayed rest of the queue,
        // then outside videos; otherwise outside videos come before the queue. Played queue videos
        // go last in both cases.
        val baseOrder = (
            if (isAnchorInPlaylist) {
                listOf(anchor) + unplayed + samePlaylistFiltered
            } else {
                samePlaylistFiltered + unplayed
            }
        ) + played
        // Recently viewed videos are dropped, except the anchor. For example, with queue [A, B,
        // C], anchor A, B recently viewed and C played, the result is [A, C].
        baseOrder.filter { it.id == anchorId || it.id !in recentIds }
    } else {
        ParentPinGate.filterCandidates(samePlaylist, anchor, recentlyViewedVids.toSet())
    }

    return playlistOrdered
}

/**
 * Decides whether the player chrome is visible. An open menu hides it. Non-embedded, locked,
 * stateless, overlaid or settings-open players use controlsVisible. Otherwise it shows only when
 * the player state is true and no unacknowledged double tap is pending.
 */
fun shouldShowPlayerChrome(
    embedded: Boolean,
    overlayOpen: Boolean,
    views: Array<WebView?>,
    activeViewIndex: MutableIntState,
    uiLocked: State<Boolean>,
    settingsVisible: MutableState<Boolean>,
    controlsVisible: MutableState<Boolean>,
    menuOpen: State<Boolean>,
    pauseOnDoubleTap: MutableState<Boolean>,
    doubleTapAt: MutableState<Long?>,
): Boolean {
    val view = views[activeViewIndex.intValue]
    val playerState = if (view != null && WebViewRegistry.attachedViews.contains(view)) {
        WebViewRegistry.playerStateByView[view]
    } else {
        null
    }
    val locked = readUiLockState(uiLocked)
    val settingsOpen = settingsVisible.value
    val visible = controlsVisible.value
    val menuShown = menuOpen.value
    // A double tap that the player has not reported on since keeps the chrome hidden
    val pausedByDoubleTap = if (pauseOnDoubleTap.value) {
        val tappedAt = doubleTapAt.value
        val current = views[activeViewIndex.intValue]
        val updatedAt = if (current != null) WebViewRegistry.updatedAtByView[current] else null
        // With doubleTapAt 1000 and the view last updated at 900, the chrome stays hidden; an
        // update at 1200 releases it.
        tappedAt != null && (updatedAt == null || updatedAt < tappedAt)
    } else {
        false
    }
    if (!menuShown) {
        if (!embedded || locked || playerState == null || overlayOpen || settingsOpen) {
            return visible
        }
        if (!pausedByDoubleTap && playerState == true) {
            return true
        }
    }
    return false
}

/**
 * A forced next id from the cookie store is used only if it was not viewed recently and is still
 * in the navigation list; otherwise ParentPinGate picks the entry after the current id from the
 * up-next list.
 */
fun pickNextVideoId(
    idxcVideos: SnapshotStateList<Video>,
    recentlyViewedVids: SnapshotStateList<String>,
    upNextVideos: SnapshotStateList<Video>,
    currentSettings: String?,
    tapped: Set<String>,
    navIndex: MutableIntState,
    channelQueueResolvedIds: IdSet?,
    cookies: CookieStore,
): String? {
    // An empty navigation list gives a null current id here instead of an exception.
    val currentId = idxcVideos.getOrNull(navIndex.intValue.coerceIn(0, idxcVideos.lastIndex.coerceAtLeast(0)))?.id
    val forced = cookies.getNextVideoId()?.takeIf { id ->
        !recentlyViewedVids.contains(id) && idxcVideos.any { it.id == id }
    }
    return forced ?: ParentPinGate.nextCodeAfter(currentId, buildUpNextList(idxcVideos, upNextVideos, currentSettings, channelQueueResolvedIds, tapped, recentlyViewedVids, navIndex))
}

/**
 * True when any one condition holds: local embed controls are shown, the UI is not locked, the
 * sensitivity menu is open, watch controls are hidden, or the hold clock lies in the future.
 */
fun shouldKeepControlsVisible(
    localEmbedControlsVisible: MutableState<Boolean>,
    uiLocked: MutableState<Boolean>,
    sensitivityMenuVisible: MutableState<Boolean>,
    watchControlsVisible: MutableState<Boolean>,
    mainControlsHoldClock: MutableLongState,
): Boolean {
    return localEmbedControlsVisible.value ||
        !readBooleanState(uiLocked) ||
        sensitivityMenuVisible.value ||
        !watchControlsVisible.value ||
        SystemClock.uptimeMillis() < mainControlsHoldClock.longValue
}

fun isSameVideoPlaying(
    ad: AdTimingState,
    cast: CastSessionManager2,
    id: String,
): Boolean {
    // A pending cast handoff counts as not playing, even when the ids match.
    return ad.videoId == id && !cast.isWaitingForCast
}

/**
 * Returns the player height in pixels: the 16:9 height for the available width, unless the height
 * left after subtracting screenWidth and 277 dp of reserved space is positive and smaller, in
 * which case that smaller height is used.
 */
fun computePlayerSize(
    screenWidth: Float,
    bottomSafeInset: Density,
    visibleWatchAreaHeight: MutableState<IntSize>,
): Float {
    // The high 32 bits of the packed size are read as the width, matching the layout IntSize
    // packs.
    val availableWidth = (readMillisState(visibleWatchAreaHeight) shr 32).toInt().toFloat()
    val availableHeight = visibleWatchAreaHeight.value.height.toFloat() - screenWidth
    val safeWidth = availableWidth * 9f / 16f
    val heightAfterReservedChrome = availableHeight - bottomSafeInset.density * 277f
    // Width 1080, height 2000, screenWidth 100, density 2.75: the 16:9 height is 607.5 and 1138.25
    // remains, so 607.5 is returned. With height 1400, only 538.25 remains, so 538.25 is returned.
    return if (heightAfterReservedChrome > 0f && safeWidth > heightAfterReservedChrome) {
        heightAfterReservedChrome
    } else {
        safeWidth
    }
}

/**
 * Enters the cinema lock. It returns at once if the UI is already locked or a lock is in progress;
 * otherwise it closes the lock menu, hint and confirmation, starts wind-down on iOS pages, and
 * resumes playback. The queue, log entry, prefs and analytics are written only on the first lock.
 */
fun lockCinemaMode(
    iosPage: Boolean,
    cast: CastSessionManager2,
    views: Array<WebView?>,
    haptics: HapticFeedback,
    state: PrefsStore,
    analytics: EventTracker,
    videos: SnapshotStateList<Video>,
    video: Video,
    uiLocked: State<Boolean>,
    lockBusy: MutableState<Boolean>,
    lockMenuVisible: MutableState<Boolean>,
    lockHintVisible: MutableState<Boolean>,
    lockConfirmVisible: MutableState<Boolean>,
    windDownArmed: MutableState<Boolean>,
    windDownDelay: Int,
    windDownVisible: MutableState<Boolean>,
    windDownDismissed: MutableState<Boolean>,
    windDownPending: MutableState<Boolean>,
    windDownMuted: MutableState<Boolean>,
    windDownClock: MutableLongState,
    windDownExtended: MutableState<Boolean>,
    bedtimeActive: State<Boolean>,
    windDownLogged: MutableState<Boolean>,
    activity: Activity,
    screenIndex: MutableIntState,
    activeViewIndex: MutableIntState,
    auto: Boolean,
) {
    if (readBoolState(uiLocked) || readBoolFlag(lockBusy)) {
        return
    }
    setFlagState(lockMenuVisible, false)
    lockHintVisible.value = false
    setBooleanState(lockConfirmVisible, false)
    if (iosPage && !readToggle(windDownArmed)) {
        triggerWindDown(
            iosPage, windDownDelay, windDownArmed, lockBusy, windDownVisible, windDownDismissed,
            windDownPending, windDownMuted, windDownClock, windDownExtended, bedtimeActive, windDownLogged, activity,
        )
    }
    // Except on screen indices 2 and 5 and while casting or waiting for a cast, the page player is
    // asked to play; the script's result is discarded because no callback is given.
    if (screenIndex.intValue != 2 && screenIndex.intValue != 5 && !cast.sessionActiveFlow.value && !cast.isWaitingForCast) {
        views[activeViewIndex.intValue]?.evaluateJavascript(
            "(function(){ if (!window.youtubePlayer || !youtubePlayer.playVideo) return 'no_player'; youtubePlayer.playVideo(); return 'ok'; })()",
            null,
        )
    }
    // Automatic locks give no haptic feedback.
    if (!auto) {
        haptics.performHapticFeedback(HapticFeedbackType.LongPress)
    }
    // A snapshot of the queue, so later list changes do not alter what gets persisted.
    val queue = videos.toList()
    val videoId = video.id
    val surface = if (iosPage) "ios_page" else "youtube_kids"
    val prefs = state.prefs
    if (!state.isCinemaLocked()) {
        CinemaQueue.persistQueue(state, queue, videoId)
        prefs.edit().putString("cinema_video_id", videoId).apply()
        CinemaQueue.recordLogEntry(videoId)
        val lockedAt = System.currentTimeMillis()
        prefs.edit().putLong("cinema_locked_at", lockedAt).apply()
        prefs.edit().putBoolean("cinema_intro_seen", true).apply()
        prefs.edit().putBoolean("cinema_lock_auto", auto).apply()
        CinemaQueue.queueSize = 0
        state.setCinemaLocked(true)
        // Pinning defaults to on when the pref is missing, but is reported as off for automatic
        // locks.
        val pinning = prefs.getBoolean("cinema_pinning", true) && !auto
        analytics.track(
            "cinema_mode_locked",
            mapOf(
                "surface" to surface,
                "pinning" to pinning.toString(),
                "videoId" to videoId,
                "auto" to auto.toString(),
            ),
        )
    }
}

/**
 * The player's lock button: the cinema lock as FadeTransitions.openCinemaMode takes it (the pinning steps first, once,
 * while pinning is on), then, once locked with pinning on, the screen is pinned to this activity.
 */
fun checkCinemaPinning(
    state: PrefsStore,
    uiLocked: State<Boolean>,
    lockBusy: MutableState<Boolean>,
    iosPage: Boolean,
    cast: CastSessionManager2,
    views: Array<WebView?>,
    haptics: HapticFeedback,
    analytics: EventTracker,
    videos: SnapshotStateList<Video>,
    video: Video,
    lockMenuVisible: MutableState<Boolean>,
    lockHintVisible: MutableState<Boolean>,
    lockConfirmVisible: MutableState<Boolean>,
    windDownArmed: MutableState<Boolean>,
    windDownDelay: Int,
    windDownVisible: MutableState<Boolean>,
    windDownDismissed: MutableState<Boolean>,
    windDownPending: MutableState<Boolean>,
    windDownMuted: MutableState<Boolean>,
    windDownClock: MutableLongState,
    windDownExtended: MutableState<Boolean>,
    bedtimeActive: State<Boolean>,
    windDownLogged: MutableState<Boolean>,
    activity: Activity,
    screenIndex: MutableIntState,
    activeViewIndex: MutableIntState,
) {
    player.FadeTransitions.openCinemaMode(
        state, uiLocked, lockBusy, iosPage, cast, views, haptics, analytics, videos, video, lockMenuVisible, lockHintVisible,
        lockConfirmVisible, windDownArmed, windDownDelay, windDownVisible, windDownDismissed, windDownPending, windDownMuted,
        windDownClock, windDownExtended, bedtimeActive, windDownLogged, activity, screenIndex, activeViewIndex,
    )
    // Reads the lock state after openCinemaMode returns, so pinning starts only if that call
    // locked the screen or it was already locked; the automatic flag is not checked here.
    if (state.isCinemaLocked() && state.prefs.getBoolean("cinema_pinning", true)) {
        // Screen pinning; a device that refuses it leaves the in-app lock alone.
        runCatching { activity.startLockTask() }
    }
}

fun readStateBoolean(state: State<Boolean>): Boolean {
    return state.value
}

/**
 * Records a skip of the current video: it stores the reason, remembers early skips from the next
 * button or rail for the active profile, and sends a video_skipped event for every reason.
 */
fun logVideoSkipped(
    idxcVideos: SnapshotStateList<Video>,
    cast: CastSessionManager2,
    durationSecondsInt: IntArray,
    activeVideo: Video,
    skipReasonRef: Array<String?>,
    tapped: SnapshotStateList<String>,
    appCtx: Context?,
    watchAnalyticsPrefs: PrefsStore,
    analytics: EventTracker,
    screen: String,
    navIndex: MutableIntState,
    reason: String,
) {
    // The bound is kept at 0, so an empty list reaches getOrNull, which gives null, instead of making coerceIn throw.
    val safe = navIndex.intValue.coerceIn(0, idxcVideos.lastIndex.coerceAtLeast(0))
    // With no current video, nothing is stored or sent.
    val vid = idxcVideos.getOrNull(safe)?.id ?: return
    // While casting, the position comes from the remote media; otherwise from the first element of
    // durationSecondsInt.
    val resumeSecondsInt =
        if (cast.sessionActiveFlow.value) {
            cast.remoteMedia.value.positionSeconds
        } else {
            durationSecondsInt[0]
        }
    val durationSecondsIntInt = activeVideo.durationSeconds
    skipReasonRef[0] = reason
    if (reason in setOf("next_button", "recommendation_rail")) {
        // Early skips are remembered per profile for the current session
        if (resumeSecondsInt >= 0 && resumeSecondsInt < 30 && durationSecondsIntInt != null && durationSecondsIntInt > 0 && resumeSecondsInt.toFloat() / durationSecondsIntInt < 0.5f && !tapped.contains(vid)) {
            tapped.add(vid)

            val activeProfileId = watchAnalyticsPrefs.activeProfileId
            val now = System.currentTimeMillis()
            val prefs = appCtx!!.getSharedPreferences("fatigue_session_v1", Context.MODE_PRIVATE)
            val lastSkipTapAt = prefs.getLong("$activeProfileId:activity", 0L)
            val timeSinceLast = now - lastSkipTapAt
            // The session lasts 30 minutes after the last recorded skip; a negative gap also
            // counts as expired, which starts a fresh id set.
            val isSessionActive = timeSinceLast in 0 until (30 * 60 * 1000L)

            val localIds = if (isSessionActive) {
                prefs.getStringSet("$activeProfileId:ids", emptySet())?.toSet() ?: emptySet()
            } else {
                emptySet()
            }

            // Moves this id to the end of the list and keeps at most 200 ids.
            val updatedIds = localIds.filter { it != vid } + vid
            val trimmed = updatedIds.takeLast(200).toSet()
            // Writes the ids and the activity time together, so every recorded skip extends the
            // session.
            appCtx.getSharedPreferences("fatigue_session_v1", Context.MODE_PRIVATE).edit().putStringSet("$activeProfileId:ids", trimmed).putLong("$activeProfileId:activity", now).apply()
        }
    }
    analytics.trackFrom(
        "video_skipped",
        screen,
        mapOf(
            "videoId" to vid,
            "reason" to reason,
            "progressSeconds" to (if (resumeSecondsInt >= 0) resumeSecondsInt else null)?.toString(),
            "durationSeconds" to durationSecondsIntInt?.toString(),
        ),
    )
}

fun readObservedBoolean(state: State<Boolean>): Boolean {
    return state.value
}
