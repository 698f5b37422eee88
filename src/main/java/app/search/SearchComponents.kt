/*
 * Composables for the search input area: a field row with a close button, a suggestions panel and
 * its history rows. The panel shows matching recent searches first, then the completions. Recent
 * rows get lambdas built during composition, while completion clicks go through
 * StringConsumerAction with the completion bound. The rows and headers take their text style from
 * SearchStyles.base.
 */
package app.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.data.SearchCompletion
import app.theme.Palette
import app.ui.SearchField
import app.ui.matchesQuery
import com.synerel.bombom.R

/** The text the search's rows and headers are set in. */
object SearchStyles {
    /**
     * This value is read once, when SearchStyles is first initialised, and kept from then on.
     */
    val base = app.ui.textStyle
}

/** The child's search field and the panel under it while the child types, each also in the lowered form its Java callers use. */
object SearchComponents {

    /**
     * The search field ([query], [onQueryChange]) with the close that ends the search ([onClose]); the keyboard's search key
     * submits the query to [onSearch], unless it is blank.
     */
    @Composable @JvmStatic
    fun searchField(query: String, onQueryChange: (String) -> Unit, onSearch: (String) -> Unit, onClose: () -> Unit) {
        Row(Modifier.fillMaxWidth().padding(start = 12.dp, top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            // The field takes the width the close button leaves. The blank check uses the query as
            // composed: whitespace-only text never reaches onSearch, and other text is passed as
            // typed, untrimmed. The composer and two zero flags are passed by hand because
            // SearchField is called in its lowered form.
            SearchField(query, onQueryChange, stringResource(R.string.search_videos_placeholder), Modifier.weight(1f),
                KeyboardOptions(imeAction = ImeAction.Search), KeyboardActions(onSearch = { if (!query.isBlank()) onSearch(query) }),
                currentComposer, 0, 0)
            IconButton(onClose) { Icon(Icons.Filled.Close, stringResource(R.string.search_close), tint = Palette.textSecondary) }
        }
    }

    /**
     * Under the field while the child types [query]: the [recent] searches that match it, each searched again ([onRecent]),
     * put back in the field ([onFill]) or removed ([onRemoveRecent]), then the server's [completions] for it ([onCompletion]).
     */
    @Composable @JvmStatic
    fun suggestionsPanel(recent: List<String>, query: String, onRecent: (String) -> Unit, onFill: (String) -> Unit,
            onRemoveRecent: (String) -> Unit, modifier: Modifier, completions: List<SearchCompletion>, onCompletion: (SearchCompletion) -> Unit) {
        // The caller's modifier comes first; this panel's full width and vertical padding are
        // added after it.
        Column(modifier.fillMaxWidth().padding(vertical = 4.dp)) {
            // matchesQuery decides which recent searches match. At most five matches show, in the
            // order of recent, and each row's lambdas capture its own text.
            recent.filter { matchesQuery(query, it) }.take(5).forEach { text ->
                historyItem(text, { onRecent(text) }, { onFill(text) }, { onRemoveRecent(text) })
            }
            // Completions are not filtered or capped; all of them show after the recent rows, in
            // list order.
            completions.forEach { completion ->
                @Suppress("UNCHECKED_CAST")
                val onClick = StringConsumerAction(onCompletion as Function1<Any?, Any?>, completion, 0) as () -> Unit
                // The click is a StringConsumerAction holding onCompletion and this completion.
                // The function types are cast unchecked, not converted.
                Text(completion.text, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 20.dp, vertical = 12.dp),
                    color = Palette.textPrimary, style = SearchStyles.base)
            }
        }
    }

    /** A recent search: [text], searched again by a tap ([onClick]), put in the field to edit ([onFill]) or removed ([onRemove]). */
    @Composable @JvmStatic
    fun historyItem(text: String, onClick: () -> Unit, onFill: () -> Unit, onRemove: () -> Unit) {
        // The whole row searches again. The icon buttons take their own taps, so tapping them does
        // not also search.
        Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(start = 20.dp), verticalAlignment = Alignment.CenterVertically) {
            // The text takes the width the two buttons leave.
            Text(text, Modifier.weight(1f), color = Palette.textSecondary, style = SearchStyles.base)
            IconButton(onFill) { Icon(Icons.Filled.Edit, stringResource(R.string.search_history_fill), tint = Palette.textSecondary) }
            IconButton(onRemove) { Icon(Icons.Filled.Close, stringResource(R.string.search_history_remove), tint = Palette.textSecondary) }
        }
    }

    /** A heading inside the search's results. */
    @Composable @JvmStatic
    fun sectionHeader(text: String) {
        // Bold is set on top of SearchStyles.base, so headers keep the rows' text style apart from
        // weight.
        Text(text, Modifier.padding(horizontal = 16.dp, vertical = 8.dp), color = Palette.textPrimary, style = SearchStyles.base,
            fontWeight = FontWeight.Bold)
    }
}
