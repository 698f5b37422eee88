/*
 * Drives a fixed recovery ladder through a step function the caller supplies; chooseAction,
 * canRebuild and classifyFailure are pure and hold no state.
 */
package app.player

import kotlinx.coroutines.CancellationException

/**
 * The player's playback recovery: the steps of [RecoveryAction], cheapest first (wait for the page, reload the video,
 * rebuild the player), each tried once until one brings the video back.
 */
object PlaybackRecoveryController {
    /**
     * Runs [block] for each step in turn and returns whether one recovered playback. [onAttempt] hears each step
     * before it runs and [onError] each step that threw; [onSuccess] or [onFailure] ends the run, and a cancelled run
     * calls [onCancel] and stays cancelled.
     */
    suspend fun runWithRetries(
        block: (suspend (RecoveryAction) -> Boolean)?,
        onStart: (() -> Unit)?,
        onSuccess: (() -> Unit)?,
        onFailure: (() -> Unit)?,
        onCancel: (() -> Unit)?,
        onAttempt: ((RecoveryAction) -> Unit)?,
        onError: ((Throwable) -> Unit)?,
    ): Boolean {
        onStart?.invoke()
        // The steps always run in this order and each at most once; the list does not depend on
        // chooseAction.
        for (step in listOf(RecoveryAction.WAIT, RecoveryAction.RELOAD_VIDEO, RecoveryAction.REBUILD)) {
            onAttempt?.invoke(step)
            try {
                // A null block or a false result moves on to the next step; only true ends the
                // ladder early.
                if (block?.invoke(step) == true) {
                    onSuccess?.invoke()
                    return true
                }
            } catch (e: CancellationException) {
                onCancel?.invoke()
                throw e
            } catch (e: Exception) {
                onError?.invoke(e)
            }
        }
        onFailure?.invoke()
        return false
    }

    /**
     * The step for a start attempt that failed: a page without its player is rebuilt where that is allowed and
     * possible, else waited for where the page can be waited on; a page with its player reloads the video.
     */
    fun chooseAction(playerMissing: Boolean, rebuildAllowed: Boolean, canRebuildPlayer: Boolean, canAwaitPage: Boolean): RecoveryAction =
        when {
            // Example: player missing, rebuild allowed but no way to rebuild, and a page that can
            // be awaited gives WAIT; with nothing to await it falls to RELOAD_VIDEO.
            playerMissing && canRebuild(rebuildAllowed, canRebuildPlayer) -> RecoveryAction.REBUILD
            playerMissing && canAwaitPage -> RecoveryAction.WAIT
            else -> RecoveryAction.RELOAD_VIDEO
        }

    /** A rebuild takes both the caller's leave and a way to rebuild the player. */
    fun canRebuild(rebuildAllowed: Boolean, canRebuildPlayer: Boolean): Boolean = rebuildAllowed && canRebuildPlayer

    /**
     * The event and detail of a recovery that gave up: a late wait cut short is reported as interrupted, by the
     * player going to the background ([hidden]) or by its wait being suspended, every other end as failed with its
     * [reason].
     */
    fun classifyFailure(reason: String?, hidden: Boolean, lateWaitMs: Int): Pair<String, String> = when {
        // Only waits from 1 to 44999 ms count as cut short, and 0 or a full 45000 ms counts as a
        // plain failure; for example, 12000 ms while hidden gives interrupted and
        // backgrounded_mid_wait.
        lateWaitMs in 1 until LATE_WAIT_MS && hidden -> "interrupted" to "backgrounded_mid_wait"
        lateWaitMs in 1 until LATE_WAIT_MS -> "interrupted" to "suspended_mid_wait"
        else -> "failed" to (reason ?: "unknown")
    }

    /** How long the late wait for a start on its own lasts. */
    const val LATE_WAIT_MS = 45000
}
