package app.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.data.PrefsStore
import app.data.WatchVariant

/**
 * The watch-page item of the developer-info sheet (LazyItemContent kind 0) in its three parts: the
 * assigned variant and its override, the chips that set the override, and the reset that clears it
 * and refreshes the sheet. The functions here are the lowered forms LazyItemContent calls.
 */
object WatchPageOverrideSections {
    @JvmStatic
    fun headerSection(prefs: PrefsStore, composer: Composer, changed: Int) = lowered(composer) { Header(prefs) }

    @JvmStatic
    fun detailSection(prefs: PrefsStore, composer: Composer, changed: Int) = lowered(composer) { VariantChips(prefs) }

    @JvmStatic
    fun actionSection(prefs: PrefsStore, onReset: () -> Unit, composer: Composer, changed: Int) =
        lowered(composer) { ResetOverride(prefs, onReset) }

    private fun lowered(composer: Composer, content: @Composable () -> Unit) {
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}

@Composable
private fun Header(prefs: PrefsStore) {
    Column {
        Text("Watch page", style = MaterialTheme.typography.titleSmall)
        Text("Assigned: ${prefs.pageVariant} · override: ${prefs.pageVariantOverride.value?.id ?: "none"}",
            style = MaterialTheme.typography.bodySmall)
    }
}

/** The assigned variant and those of the experiment weights ("id:weight,..."), one chip each. */
@Composable
private fun VariantChips(prefs: PrefsStore) {
    val override = prefs.pageVariantOverride.value
    val ids = (listOf(prefs.pageVariant) +
        prefs.prefs.getString("experiment_watch_page_weights", "").orEmpty().split(",")
            .map { it.substringBefore(":").trim() }.filter { it.isNotEmpty() }).distinct()
    Row {
        ids.forEach { id ->
            FilterChip(
                selected = override?.id == id,
                onClick = { prefs.setPageVariantOverride(WatchVariant(id)) },
                label = { Text(id) },
                modifier = Modifier.padding(end = 6.dp),
            )
        }
    }
}

/** Clears the override and calls [onReset], which refreshes the sheet. */
@Composable
private fun ResetOverride(prefs: PrefsStore, onReset: () -> Unit) {
    TextButton(onClick = {
        prefs.setPageVariantOverride(null)
        onReset()
    }) { Text("Reset override") }
}
