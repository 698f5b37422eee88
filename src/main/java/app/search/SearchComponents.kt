@file:JvmName("SearchComponents")

package app.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.data.SearchCompletion
import app.theme.Palette

/**
 * The panel under the search field: the recent searches that start with [query] (all of them while it is blank),
 * each searched again by a tap ([onRecent]), taken off the list by its ✕ ([onRemoveRecent]) or put into the field by
 * its ↖ ([onFill]); then the completions of the query from the backend, each searched by a tap ([onCompletion]).
 */
@Composable
fun suggestionsPanel(
    recent: List<String>,
    query: String,
    onRecent: (String) -> Unit,
    onRemoveRecent: (String) -> Unit,
    onFill: (String) -> Unit,
    modifier: Modifier,
    completions: List<SearchCompletion>,
    onCompletion: (SearchCompletion) -> Unit,
) {
    val prefix = query.trim()
    Column(modifier.fillMaxWidth()) {
        recent.filter { it.startsWith(prefix, ignoreCase = true) }.forEach { text ->
            Row(Modifier.fillMaxWidth().clickable { onRecent(text) }.padding(start = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                Text("🕘  $text", Modifier.weight(1f), color = Palette.textPrimary)
                TextButton(onClick = { onFill(text) }) { Text("↖", color = Palette.textSecondary) }
                TextButton(onClick = { onRemoveRecent(text) }) { Text("✕", color = Palette.textSecondary) }
            }
        }
        completions.forEach { completion ->
            Text(
                "🔍  ${completion.text}",
                Modifier.fillMaxWidth().clickable { onCompletion(completion) }.padding(horizontal = 16.dp, vertical = 12.dp),
                color = Palette.textPrimary,
            )
        }
    }
}
