package app.player

/** The last player error seen on a view: its name, how many times in a row, and when (uptime ms). */
data class EmbedRetry(val name: String, val attempt: Int, val timestampMs: Long)

/**
 * The last chrome signal the page sent for a view: whether the controls overlay had faded in, its
 * visibility state (one of EmbedStates.stateNames), whether it auto-hides, and when (uptime ms).
 */
data class EmbedSignal(val fadeIn: Boolean?, val visibility: String?, val autoHide: Boolean?, val timestamp: Long)
