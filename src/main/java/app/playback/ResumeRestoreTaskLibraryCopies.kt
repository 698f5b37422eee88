/*
 * A suspend function object that picks the block it runs by kind.
 */
package app.playback

/**
 * Suspend blocks run in coroutines; [kind] selects the block, [captured] and [value]
 * hold what it works on.
 */
class ResumeRestoreTask(
    val captured: Any?,
    val value: Any?,
    val kind: Int,
) : suspend (Any?) -> Any? {

    /**
     * Secondary form for blocks that need no captured value; captured is then null.
     */
    constructor(value: Any?, kind: Int) : this(null, value, kind)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(receiver: Any?): Any? {
        // Kind 0 treats the receiver as a coroutine scope and the value as a plain function. It
        // runs that function in the scope's context and returns its result.
        return when (kind) {
            0 -> {
                val scope = receiver as CoroutineScope
                val block = value as () -> Any?
                // Runs the block on this thread and interrupts it when the job is cancelled.
                runInterruptible(scope.coroutineContext) { block() }
            }

        }
    }
}
