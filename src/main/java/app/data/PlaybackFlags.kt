/*
 * Holds one process-wide boolean that any code can read or set directly as a static field.
 */
package app.data

/**
 * Process-wide playback flags. [recoveryLocked] is the player's recovery lock: held while a recovery runs, released
 * when the player screen goes (ExitAction), even when the activity only recreates.
 */
object PlaybackFlags {
    @JvmField var recoveryLocked: Boolean = false
}
