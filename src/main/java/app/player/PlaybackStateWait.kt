/*
 * Waits on a player slot's reported state until it plays or a deadline passes, and sorts the
 * result into PLAYING, BUFFERING_ONLY or NO. awaitPlaybackState does the polling by reading the
 * shared intPair states of AdTimingState. awaitSettled reuses it to give a slot that was only
 * buffering a second, shorter look.
 */
package app.player

import android.os.SystemClock
import kotlinx.coroutines.delay

/**
 * Polls slot [index]'s YouTube state every 100 ms for up to [timeoutMs] and tells how far the player got: PLAYING as
 * soon as it plays (state 1), BUFFERING_ONLY when it only ever buffered (state 3), NO otherwise. Each poll goes to
 * [trace] and [onTick]; the wait ends early with what was seen once the flow stops ([isActive]) or must stop waiting
 * ([keepWaiting]). A final read after the deadline decides, so a zero timeout still looks once.
 */
suspend fun awaitPlaybackState(
    players: AdTimingState,
    index: Int,
    timeoutMs: Long,
    trace: Breadcrumbs?,
    isActive: () -> Boolean = { true },
    keepWaiting: () -> Boolean = { true },
    onTick: () -> Unit = {},
): PlaybackMode {
    val deadline = SystemClock.elapsedRealtime() + timeoutMs
    var buffered = false
    while (SystemClock.elapsedRealtime() < deadline) {
        val state = players.intPair[index]
        trace?.addValue(state)
        if (state == 1) return PlaybackMode.PLAYING
        if (state == 3) buffered = true
        // The buffered flag is updated before this check, so a stop that follows a state-3 read
        // still reports BUFFERING_ONLY.
        if (!isActive() || !keepWaiting()) return if (buffered) PlaybackMode.BUFFERING_ONLY else PlaybackMode.NO
        onTick()
        delay(100L)
    }
    val state = players.intPair[index]
    trace?.addValue(state)
    return when {
        state == 1 -> PlaybackMode.PLAYING
        // The buffered flag carries buffering seen in any earlier poll. For example, states 3 then
        // -1 before the deadline and a final -1 still give BUFFERING_ONLY.
        state == 3 || buffered -> PlaybackMode.BUFFERING_ONLY
        else -> PlaybackMode.NO
    }
}

/**
 * Lets a player that was only buffering ([seen] BUFFERING_ONLY) settle for up to [timeoutMs] more: PLAYING once it
 * plays, BUFFERING_ONLY while it still buffers, NO once it fell back; any other [seen] stands as it is.
 */
suspend fun awaitSettled(
    players: AdTimingState,
    index: Int,
    seen: PlaybackMode,
    trace: Breadcrumbs?,
    timeoutMs: Long = 3000L,
): PlaybackMode {
    if (seen != PlaybackMode.BUFFERING_ONLY) return seen
    val settled = awaitPlaybackState(players, index, timeoutMs, trace)
    // A fresh read settles the buffering case. The inner wait may report BUFFERING_ONLY from an
    // earlier buffer after the slot has left state 3, and that case becomes NO.
    return if (settled == PlaybackMode.PLAYING || players.intPair[index] == 3) settled else PlaybackMode.NO
}
