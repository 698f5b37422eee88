/*
 * Tap handler shared by two kinds of list. Kind 0 receives a did-you-mean string, and any other
 * kind receives a search completion. Each tap is tracked along with the current query, and then
 * the chosen text is passed to onSelect.
 */
package app.search

import androidx.compose.runtime.MutableState
import app.data.EventTracker
import app.data.SearchCompletion

internal class SuggestionClickHandler(
    private val analytics: EventTracker,
    private val onSelect: (String) -> Unit,
    private val query: MutableState<String?>,
    private val kind: Int,
) : (Any?) -> Unit {
    /**
     * The argument is cast unchecked to the type that its kind expects. A mismatched argument
     * throws ClassCastException before anything is tracked.
     */
    override fun invoke(p0: Any?) {
        when (kind) {
            0 -> {
                val suggestion = p0 as String
                val originalQuery = query.value.orEmpty()
                val traceId = mapOf(
                    "query" to originalQuery,
                    "suggestion" to suggestion,
                    "surface" to "home",
                )
                analytics.track("search_did_you_mean_tapped", traceId)
                onSelect(suggestion)
            }

            else -> {
                p0 as SearchCompletion
                // A null query is treated as an empty prefix when a completion is tapped.
                val prefix = query.value.orEmpty().trim()
                val traceId = mapOf(
                    "prefix" to prefix,
                    "text" to p0.text,
                    "kind" to p0.kind,
                    "surface" to "home",
                )
                analytics.track("search_completion_tapped", traceId)
                onSelect(p0.text)
            }
        }
    }
}
