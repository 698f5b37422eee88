/*
 * Forwards all nineteen arguments, in the same order, to startPlayer and returns the enum it gives
 * back.
 */
package app.player

import android.webkit.WebView
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.cast2.CastSessionManager2
import app.data.EventTracker

/**
 * Nothing is worked out here, so any exception or cancellation from startPlayer goes straight to
 * the caller.
 */
suspend fun resumeCoroutine(webView: Array<WebView?>, adId: AdTimingState, loaded: SnapshotStateList<Boolean>, ready: SnapshotStateList<Boolean>, impressionRegistered: sb.g_2, state: sb.f_2, AdEventType: EventTracker, adIds: String, adType: MutableIntState, advertiser: MutableState<Boolean>, adService: CastSessionManager2, skippedAt: AdRequestState, playerKey: String, slotIndex: Int, transform: MutableState<Any?>, hypermotion: MutableIntState, isDownloading: MutableState<Any?>, os: String, scan: LongArray): Enum<*> = startPlayer(
    webView,
    adId,
    loaded,
    ready,
    impressionRegistered,
    state,
    AdEventType,
    adIds,
    adType,
    advertiser,
    adService,
    skippedAt,
    playerKey,
    slotIndex,
    transform,
    hypermotion,
    isDownloading,
    os,
    scan,
)
