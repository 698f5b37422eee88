/*
 * Lets the developer sheet compose the watch-page override item from outside Kotlin composables.
 * Each section function passes its composable to lowered, which casts it to (Composer, Int) ->
 * Unit and runs it in the given composer with change flags 0.
 */
package app.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.data.PrefsStore
import app.onboarding.WatchPageVariantChips
import app.onboarding.WatchPageVariantHeader

/**
 * The watch-page item of the developer-info sheet (LazyItemContent kind 0) in its three parts: the
 * assigned variant and its override, the chips that set the override, and the reset that clears it
 * and refreshes the sheet. The functions here are the lowered forms LazyItemContent calls.
 */
object WatchPageOverrideSections {
    /**
     * Only the header is wrapped in a Column, so its pieces stack vertically.
     */
    @JvmStatic
    fun headerSection(prefs: PrefsStore, composer: Composer, changed: Int) = lowered(composer) { Column { WatchPageVariantHeader(prefs) } }

    @JvmStatic
    fun detailSection(prefs: PrefsStore, composer: Composer, changed: Int) = lowered(composer) { WatchPageVariantChips(prefs) }

    @JvmStatic
    fun actionSection(prefs: PrefsStore, onReset: () -> Unit, composer: Composer, changed: Int) =
        lowered(composer) { ResetOverride(prefs, onReset) }

    private fun lowered(composer: Composer, content: @Composable () -> Unit) {
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}

/** Clears the override and calls [onReset], which refreshes the sheet. */
@Composable
private fun ResetOverride(prefs: PrefsStore, onReset: () -> Unit) {
    // The override is cleared before onReset runs, so the refresh that onReset triggers reads the
    // prefs without it.
    TextButton(onClick = {
        prefs.setPageVariantOverride(null)
        onReset()
    }) { Text("Reset override") }
}
