/*
 * Serves as the block passed to a DisposableEffect. Each time it runs, it returns a new
 * AccountClosedReporter built from the stored duration, tracker, label, hint and five mutable
 * states. That reporter's dispose is what runs when the effect leaves composition or restarts.
 */
package app.ui2

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import app.data.EventTracker

internal class DisposableEffectFactory(
    private val durationMillis: Long,
    private val item: EventTracker,
    private val label: String,
    private val hint: String,
    private val expandedState: MutableState<Boolean>,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<String>,
    private val selectedState: MutableState<String>,
    private val dataState: MutableState<String>
) : Function1<DisposableEffectScope, DisposableEffectResult> {

    override fun invoke(
        scope: DisposableEffectScope
    ): DisposableEffectResult {
        // The effect scope is not used; all inputs come from the constructor.
        return AccountClosedReporter(
            durationMillis,
            item,
            label,
            hint,
            expandedState,
            loadingState,
            errorState,
            selectedState,
            dataState
        )
    }
}
