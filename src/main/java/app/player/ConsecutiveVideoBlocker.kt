package app.player

import app.account.AccountHelper
import app.data.EventTracker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Blocks embed video start when stuck in an error-watch-next cycle.
 * Only blocks while the API was contacted recently (checked via [EventTracker.lastUploadTime]).
 */
object ConsecutiveVideoBlocker {

    private const val BLOCK_THRESHOLD = 2
    private const val MAX_BLOCKS_PER_SESSION = 9
    private const val API_REACHABLE_THRESHOLD_MS = 3 * 60 * 1000L // 3 minutes

    // Local stuck states
    val stuckStates = setOf("stuck_unstarted", "stuck_cued", "stuck_paused")

    internal val recentVideoIds = ArrayList<String>()
    internal var blockCount = 0
    private var isBackground = false

    /** Video that currently has a local stuck state; set by callers. */
    var currentVideoId: String? = null

    /** Reported as "signInDemand" when the blocked video is [currentVideoId]; set by callers. */
    var signInReason: String = ""

    internal val blockedState = MutableStateFlow(false)
    val blockedFlow = blockedState.asStateFlow()

    fun setBackground(background: Boolean) {
        isBackground = background
        // Background always forces the flag on; leaving background keeps it on while any video id
        // is still recorded.
        blockedState.value = background || synchronized(this) { recentVideoIds.isNotEmpty() }
    }

    fun reset() {
        synchronized(this) { recentVideoIds.clear(); blockCount = 0; currentVideoId = null; signInReason = "" }
        // In background the flag stays on, because setBackground forces it there.
        if (!isBackground) blockedState.value = false
    }

    /** Record a blocked video. Transitions to blocking after BLOCK_THRESHOLD videos or when the current video is stuck. */
    fun recordBlockedVideo(videoId: String, errorType: String?, errorStates: String, eventTracker: app.data.EventTracker) {
        val isCurrentlyStuck = synchronized(this) { currentVideoId == videoId }
        val isLocalStuckError = errorType in stuckStates

        // Only track the current stuck video or videos with a local stuck state
        if (!isCurrentlyStuck && !isLocalStuckError) return

        synchronized(this) {
            // Skip if same video ID as the last one
            if (recentVideoIds.lastOrNull() == videoId) return

            // Repeats are only skipped when adjacent, so A, B, A records three ids and a
            // single-video cycle never reaches BLOCK_THRESHOLD.
            recentVideoIds.add(videoId)

            val shouldBlock = isCurrentlyStuck || recentVideoIds.size >= BLOCK_THRESHOLD
            if (!shouldBlock) return
            // Caps blocks at 9 until reset; ids keep accumulating after the cap.
            if (blockCount >= MAX_BLOCKS_PER_SESSION) return
            val lastContact = EventTracker.lastUploadTime
            val agoMs = System.currentTimeMillis() - lastContact
            // Zero means no upload yet; an upload 180001 ms or more ago also skips blocking.
            if (lastContact == 0L || agoMs > API_REACHABLE_THRESHOLD_MS) return
            blockCount++
            blockedState.value = true
            // Runs inside the lock, so the recorded ids cannot change while the event is built.
            eventTracker.track("embed_blocked", mapOf(
                "videoId" to videoId,
                "consecutiveVideos" to recentVideoIds.size.toString(),
                "blockedVideoIds" to recentVideoIds.takeLast(12).joinToString(","),
                "reason" to errorType,
                "states" to errorStates,
                "apiContactAgoSec" to (agoMs / 1000).toString(),
                "region" to (AccountHelper.countryCode() ?: ""),
                "signInDemand" to if (isCurrentlyStuck) signInReason else null
            ))
        }
    }
}
