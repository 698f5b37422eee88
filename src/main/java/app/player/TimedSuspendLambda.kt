package app.player

// Passes each received value to the block together with the fixed index
internal class TimedSuspendLambda(
    private val block: suspend (Int, Long) -> Any?,
    private val index: Int,
) : suspend (Long) -> Any? {
    /**
     * The same index is passed with every value, so one block can serve several sources.
     */
    override suspend fun invoke(value: Long): Any? = block(index, value)
}
