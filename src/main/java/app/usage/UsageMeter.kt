/*
 * One process-wide usage total; @Volatile makes each write visible to other threads.
 */
package app.usage

/**
 * The usage counted in this process since the app's data was last reset; deleting all data
 * (UserActionCoroutine kind 1) sets it back to zero.
 */
object UsageMeter {
    @Volatile
    var total: Double = 0.0
}
