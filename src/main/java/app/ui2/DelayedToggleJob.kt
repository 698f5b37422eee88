package app.ui2

class DelayedToggleJob(
    private val navController: y.d1_2,
    private val capacitySignal: Int
) {
    /**
     * Signal 0 calls g() and yields true, signals 1 and 2 call e() and yield Unit, and any other
     * value yields whatever g() returns.
     */
    suspend fun run(): Any? = when (capacitySignal) {
        0 -> {
            navController.g()
            true
        }
        2, 1 -> {
            navController.e()
            Unit
        }
        else -> navController.g()
    }
}
