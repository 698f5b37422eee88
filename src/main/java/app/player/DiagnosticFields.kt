package app.player

/**
 * The fields a playback start reports about how it got there: the start ladder's attempt, retries and recoveries,
 * the source and raw page state as read now, and the player's own diagnostics line.
 */
fun diagnosticFields(
    ladderProgress: PlaybackLadderProgress,
    source: () -> Any?,
    raw: () -> Any?,
    diagnostics: String,
): Map<String, Any?> = mapOf(
    "attempt" to ladderProgress.attempt,
    "retries" to ladderProgress.retries,
    "recoveries" to ladderProgress.recoveries,
    "source" to source(),
    "raw" to raw(),
    "diagnostics" to diagnostics,
)
