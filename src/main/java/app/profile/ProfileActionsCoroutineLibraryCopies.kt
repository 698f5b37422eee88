/*
 * A suspend function object that chooses its work by kind. Kind 0 launches two sibling jobs in the
 * scope passed in and returns Unit at once, without waiting for either.
 */
package app.profile

class ProfileActionsCoroutine(
    private val kind: Int,
    private val p0: Any?, private val p1: Any?, private val p2: Any?,
) : suspend (CoroutineScope) -> Any? {
    private var subject: Any? = null

    /**
     * The secondary constructor also stores subject, which kind 0 does not read.
     */
    constructor(kind: Int, subject: Any?, p0: Any?, p1: Any?, p2: Any?) : this(kind, p0, p1, p2) {
        this.subject = subject
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Any kind other than 0 throws IllegalStateException.
        when (kind) {
            0 -> {
                val blockBody = this.p0 as InputScope
                val log = this.p1 as EventLog
                // Both jobs are launched as siblings in the caller's scope, so they run at the
                // same time and are cancelled with it.
                scope.launch(block = PrefsSyncCoroutine(0, blockBody, log))
                scope.launch(block = bb.q_2(blockBody, this.p2 as o0.n0_2, null, 12))
                return Unit
            }
            else -> throw IllegalStateException("Unknown kind: $kind")
        }
    }
}
