/*
 * Adapts PushPromptGate.show to a two-argument composable lambda, forwarding the captured enabled
 * flag, content and modifier.
 */
package app.ui.dispatch

import androidx.compose.runtime.Composer
import runtime.ComposeOps.updateChangedFlags
import app.prompt.PushPromptGate
import kotlin.jvm.internal.Lambda

class ComposableContent(
    val enabled: Boolean,
    val content: () -> Unit,
    val flags: Int,
    val modifier: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed mask is ignored. The captured flags, with bit 1 set, go through
        // updateChangedFlags instead.
        PushPromptGate.show(updateChangedFlags(flags or 1), modifier, content, composer, enabled)
    }
}
