/*
 * Writes one setting, chosen by kind, into AppSettings and into a state holder. Kind 0 removes a
 * query from recent searches, kind 1 sets the simulated embed wall flag, and any other kind stores
 * a ScreenTimeSchedule.
 */
package app.search

import app.data.AppSettings
import app.data.ScreenTimeSchedule
import app.playback.EmbedWall

class ResultsUpdater(@JvmField val repository: AppSettings, @JvmField val stateHolder: w0.v0_2<Any?>, @JvmField val kind: Int) : kotlin.jvm.functions.Function1<Any?, kotlin.Unit> {
    override operator fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val q = p1 as String
                var recentSearches = repository.recentSearches
                // Removes every entry equal to q when case is ignored. For example, [Cats, dogs,
                // CATS] with q = cats leaves [dogs], and a q not in the list leaves it unchanged.
                val filtered = recentSearches.filterNot { it.equals(q, ignoreCase = true) }
                repository.setRecentSearches(filtered)
                // Reads the list back after setting it, so the state holds what the repository
                // returns rather than the local filtered copy.
                recentSearches = repository.recentSearches
                stateHolder.value = recentSearches
            }
            1 -> {
                val target = p1 as Boolean
                stateHolder.value = target
                // The flag goes to the state holder, then to the simulate_embed_wall preference,
                // then to EmbedWall, in that order. apply() writes the preference asynchronously.
                repository.prefs.edit().putBoolean("simulate_embed_wall", target).apply()
                EmbedWall.setSimulated(target)
            }
            else -> {
                val schedule = p1 as ScreenTimeSchedule
                stateHolder.value = schedule
                repository.screenTimeSchedule = schedule
            }
        }
    }
}
