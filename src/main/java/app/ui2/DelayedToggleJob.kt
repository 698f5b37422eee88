package app.ui2

class DelayedToggleJob(
    private val navController: androidx.compose.foundation.gestures.PressGestureScope,
    private val capacitySignal: Int
) {
    /**
     * Signal 0 calls tryAwaitRelease() and yields true, signals 1 and 2 call awaitRelease() and
     * yield Unit, and any other value yields whatever tryAwaitRelease() returns.
     */
    suspend fun run(): Any? = when (capacitySignal) {
        0 -> {
            navController.tryAwaitRelease()
            true
        }
        2, 1 -> {
            navController.awaitRelease()
            Unit
        }
        else -> navController.tryAwaitRelease()
    }
}
