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
        for (step in listOf(RecoveryAction.WAIT, RecoveryAction.RELOAD_VIDEO, RecoveryAction.REBUILD)) {
            onAttempt?.invoke(step)
            try {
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
}
