/*
 * Collects the NowPlayingBarKt facade's thin accessors: one-line readers and writers of Compose
 * Boolean states, a size packed into a Long, a test for IFrame error codes, the rotation arming
 * setter and a resume check. Most of them only read or set .value, giving each use its own named
 * function. verifyEmbeddedResume is the one that waits: it polls the embed's state in
 * AdTimingState until the embed plays or buffers, or five seconds pass.
 */
@file:JvmName("NowPlayingBarKt")
@file:JvmMultifileClass

package app.player

import android.app.Activity
import android.os.SystemClock
import android.webkit.WebView
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.unit.IntSize
import app.cast2.CastSessionManager2
import app.data.EventTracker
import app.data.Video
import kotlinx.coroutines.delay

// The player's small state readers and setters, part of the NowPlayingBarKt facade.

fun readUiLockState(state: State<Boolean>): Boolean = state.value

/**
 * Reading .value inside composition or a snapshot observer subscribes the caller to later changes,
 * just as reading the state directly would.
 */
fun readBooleanState(state: MutableState<Boolean>): Boolean = state.value

fun setBooleanState2(state: MutableState<Boolean>, value: Boolean) { state.value = value }

/**
 * The facade's set that SetStateAction's reading kinds touch (by its getter: a multifile facade keeps no field), as
 * SuspendCheck touches VideoPlayerKt's: the Russian time zones.
 */
val russianTimeZones: Set<String> = RussianTimeZoneIds

fun readBoolState(state: State<Boolean>): Boolean = state.value

fun readBoolFlag(state: MutableState<Boolean>): Boolean = state.value

fun readToggle(state: MutableState<Boolean>): Boolean = state.value

/**
 * Each setter writes straight through to .value with no guard, so the caller decides when a change
 * is allowed.
 */
fun setFlagState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

fun setBooleanState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

fun setResumeFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

fun setDeadRunFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/** The size packed as one Long: width in the high 32 bits, height in the low 32. */
fun readMillisState(state: MutableState<IntSize>): Long =
    (state.value.width.toLong() shl 32) or (state.value.height.toLong() and 0xFFFFFFFFL)

/**
 * The IFrame player's own error codes (2 bad parameter, 5 HTML5 error, 100 not found, 101 and 150
 * not embeddable): errors that a reload of the same video does not cure.
 */
fun isErrorCode(code: String?): Boolean = code in setOf("2", "5", "100", "101", "150")

/**
 * Arms the full-screen (rotated) mode that a phone tipped to landscape starts: RotationWatcher
 * treats the armed flag as its own change afterwards.
 */
fun triggerWindDown(
    iosPage: Boolean,
    delayMs: Int,
    fullscreen: MutableState<Boolean>,
    busy: MutableState<Boolean>,
    visible: MutableState<Boolean>,
    dismissed: MutableState<Boolean>,
    pending: MutableState<Boolean>,
    muted: MutableState<Boolean>,
    clock: MutableLongState,
    extended: MutableState<Boolean>,
    bedtimeActive: State<Boolean>,
    logged: MutableState<Boolean>,
    activity: Activity,
) {
    // Setting true when the flag is already armed leaves its value as it was, so arming twice
    // changes nothing.
    fullscreen.value = true
}

/**
 * Confirms that the embed at [embedIndex] plays [videoId] after a seek or load: polls its reported
 * player state (1 playing, 3 buffering) for up to 5 s; on success the resume is confirmed and no
 * play is pending any more.
 */
suspend fun verifyEmbeddedResume(
    webView: WebView,
    embedIndex: Int,
    videoId: String,
    timing: AdTimingState,
    eventTracker: EventTracker,
    startSeconds: Int,
    queue: SnapshotStateList<Video>,
    isRetryFromEmbedError: MutableState<Boolean>,
    castAllowanceUrl: Function3<*, *, *, *>,
    jobs: SnapshotStateList<Video>,
    castSession: CastSessionManager2,
    pendingPlay: MutableState<Boolean>,
    currentResumeVideoId: MutableIntState,
    prefs: MutableState<Boolean>,
    resumeConfirmed: MutableState<Boolean>,
) {
    // The 5000 ms window is measured in elapsed realtime from entry. With 250 ms pauses, that
    // comes to about twenty reads of the slot state.
    val deadline = SystemClock.elapsedRealtime() + 5000L
    while (SystemClock.elapsedRealtime() < deadline) {
        val state = timing.intPair[embedIndex]
        // Buffering (3) already counts as confirmed, so a resume that is still loading data does
        // not wait for actual play.
        if (state == 1 || state == 3) {
            resumeConfirmed.value = true
            pendingPlay.value = false
            // On timeout the loop simply ends without touching either flag. resumeConfirmed keeps
            // its previous value, and a pending play stays pending.
            return
        }
        delay(250L)
    }
}

/** The measured size of the player's container. */
fun containerSize(state: MutableState<IntSize>): IntSize = state.value

/**
 * This overload takes a read-only State. For a MutableState argument, the overload above is chosen
 * as the more specific type.
 */
fun readToggle(state: State<Boolean>): Boolean = state.value

/** Whether a connect is still pending (app.actions.HomeSection kind 16). */
fun isPending(state: State<Boolean>): Boolean = state.value

/** Whether the cached answer is due to be read again (app.actions.HomeSection kind 18). */
fun shouldRefresh(state: State<Boolean>): Boolean = state.value

/** The cinema dialogs' pill button (PlayerInvokeAction draws it) as the facade's: FadeTransitions' [FadeTransitions.ActionButtonRow]. */
@androidx.compose.runtime.Composable
fun ActionButtonRow(labelRes: Int, firstEnabled: Boolean, enabled: Boolean, onClick: () -> Unit, modifier: androidx.compose.ui.Modifier) {
    // Every argument is forwarded unchanged and in the same order, so this facade name draws
    // exactly what FadeTransitions.ActionButtonRow draws.
    FadeTransitions.ActionButtonRow(labelRes, firstEnabled, enabled, onClick, modifier)
}
