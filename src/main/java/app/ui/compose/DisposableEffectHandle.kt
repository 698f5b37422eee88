/*
 * Runs one of two teardown actions when a Compose effect leaves the composition, and code picks
 * which one: recording the block list's seen shows, or removing a lifecycle observer.
 */
package app.ui.compose

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import app.data.PrefsStore
import app.ui2.BlockListViewModel

/**
 * The disposers UiCallback's effects return. Code 14 (kind 13): the parent's show block list left after a load, the
 * shows it listed join the seen set, so that a later visit flags only shows not listed before (BlockListViewModel's new
 * keys). Code 18 (kind 17): the lifecycle observer the effect added is removed from its owner again
 * (RemoveObserverOnDispose).
 */
class DisposableEffectHandle(val code: Int, val first: Any, val second: Any) : DisposableEffectResult {
    override fun dispose() {
        when (code) {
            14 -> {
                val viewModel = first as BlockListViewModel
                val prefs = second as PrefsStore
                // A missing set reads as empty, so on the first dispose every listed show counts
                // as new.
                val seen = prefs.prefs.getStringSet("block_shows_seen_keys", emptySet()) ?: emptySet()
                val keys = seen + viewModel.items.value.map { it.showKey }
                // The set is written only after a completed load and only when the union grew. For
                // example, seen {a, b} plus listed {b, c} gives {a, b, c}, and since 3 > 2 it is
                // saved.
                if (viewModel.loaded && keys.size > seen.size) {
                    prefs.prefs.edit().putStringSet("block_shows_seen_keys", keys).apply()
                }
            }
            else -> RemoveObserverOnDispose(code, first, second as LifecycleObserver).dispose()
        }
    }
}
