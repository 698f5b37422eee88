/*
 * Runs a stored composable for one share-sheet layer using the caller's composer.
 */
package app.insights

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

/**
 * A layer's content in the share sheet (ShareSheetContent): draws the card it was given, the
 * footer (kind 1), the secondary (2) or the tertiary card (0), each recorded into its own layer.
 */
internal class SlotContent(
    private val content: ComposableLambda,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // A value of 2 in the low two bits means no input changed. While the composer can skip,
        // the whole group is skipped; otherwise the content runs with changed 0, so it checks its
        // own inputs.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            content.invoke(composer, 0)
        }
    }
}
