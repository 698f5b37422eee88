/*
 * Process-wide session state kept as two plain mutable fields; the object applies no rules, so
 * callers read and update both themselves.
 */
package app.player

// The current watch session's count of active seconds, started anew after a gap of more than
// 30 minutes since it was last observed (PlaybackProgressReporter adds 60 each minute).
object WatchSessionCounter {
    @JvmField var lastObservedAt: Long = 0L
    @JvmField var activeSeconds: Int = 0
}
