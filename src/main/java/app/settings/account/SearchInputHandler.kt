/*
 * Handles either a picked video or a submitted search text, chosen by kind. Kinds 0, 1 and 2
 * behave the same. Each clears pendingState, then puts the video straight into selectedState when
 * the skip_block_confirm preference is set, or into loadingState otherwise. Any other kind saves a
 * non-blank query to the recent-search history and publishes it. Every branch returns Unit.
 */
package app.settings.account

import app.data.PrefsStore
import app.data.ReviewNudgeRules
import app.data.Video
import androidx.compose.runtime.MutableState
import android.os.SystemClock

class SearchInputHandler(val store: PrefsStore, val pendingState: MutableState<Any?>, val selectedState: MutableState<Any?>, val loadingState: MutableState<Any?>, val kind: Int) : (Any) -> Any {
    override fun invoke(value: Any): Any {
        when (kind) {
            0 -> {
                val video = value as Video
                pendingState.value = false
                if (store.prefs.getBoolean("skip_block_confirm", false)) {
                    selectedState.value = video
                } else {
                    loadingState.value = video
                }
                return Unit
            }
            1 -> {
                val video = value as Video
                pendingState.value = false
                if (store.prefs.getBoolean("skip_block_confirm", false)) {
                    selectedState.value = video
                } else {
                    loadingState.value = video
                }
                return Unit
            }
            2 -> {
                val video = value as Video
                pendingState.value = false
                if (store.prefs.getBoolean("skip_block_confirm", false)) {
                    selectedState.value = video
                } else {
                    loadingState.value = video
                }
                return Unit
            }
            else -> {
                val raw = value as String
                val trimmed = raw.trim()
                // Blank or whitespace-only input changes nothing, not even the probe time.
                if (trimmed.length > 0) {
                    ReviewNudgeRules.lastProbeTime = SystemClock.elapsedRealtime()
                    val query = trimmed.trim()
                    if (query.length != 0) {
                        // Put the query first, drop case-insensitive duplicates, keep at most 50 entries.
                        val queryList = listOf(query)
                        val recentSearches = store.recentSearches
                        val filtered = ArrayList<String>()
                        val iterator = recentSearches.iterator()
                        while (iterator.hasNext()) {
                            val entry = iterator.next()
                            // Example: history [Cats, dogs] with the query cats becomes [cats,
                            // dogs], and the new spelling replaces the old entry.
                            val equals = entry.equals(query, true)
                            if (!equals) {
                                filtered.add(entry)
                            }
                        }
                        val combined = queryList + filtered
                        val limited = combined.take(50)
                        store.setRecentSearches(limited)
                    }
                    // Once the history is saved, pendingState gets the list read back from the
                    // store, selectedState gets the trimmed query and loadingState is set to
                    // false.
                    pendingState.value = store.recentSearches
                    selectedState.value = trimmed
                    loadingState.value = false
                }
                return Unit
            }
        }
    }
}
