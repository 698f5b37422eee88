/*
 * Builds a diagnostics map on demand by passing the stored progress, suppliers and label to
 * diagnosticFields.
 */
package app.player

class PlaybackStartedDiagnostics(
    private val ladderProgress: PlaybackLadderProgress,
    private val source: () -> Any?,
    private val raw: () -> Any?,
    private val diagnostics: String
) : () -> Map<String, Any?> {
    override fun invoke(): Map<String, Any?> {
        return diagnosticFields(ladderProgress, source, raw, diagnostics)
    }
}
