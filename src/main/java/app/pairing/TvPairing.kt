/*
 * Groups TV pairing helpers; reloading is handed to the cast session manager's own refresh.
 */
package app.pairing

import androidx.compose.runtime.MutableState
import app.cast2.CastSessionManager2
import com.synerel.bombom.GartaniaApplication

/** The TV-link pairs of this device, as the cast sheet lists them. */
object TvPairing {
    /**
     * Loads the pairs of [deviceId] again (after one was removed) through [manager]'s own load
     * ([CastSessionManager2.refreshPairings]): the forget path hands in the manager's application, this device's id and
     * the manager's [pairState], which that load fills, with the cast sheet; a failed load leaves both as they are.
     */
    suspend fun reloadPairs(manager: CastSessionManager2, application: GartaniaApplication, deviceId: String, pairState: MutableState<*>) {
        // This call suspends until the manager's refresh returns, and nothing is returned from
        // here.
        manager.refreshPairings()
    }
}
