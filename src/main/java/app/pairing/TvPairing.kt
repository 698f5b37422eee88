package app.pairing

import android.util.Log
import androidx.compose.runtime.MutableState
import app.cast2.CastSessionManager2
import app.data.TvPair
import app.data.fetchTvlinkPairs
import com.synerel.bombom.GartaniaApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The TV-link pairs of this device, as the cast sheet lists them. */
object TvPairing {
    /**
     * Loads the pairs of [deviceId] again (after one was removed): they go into [pairState] and, as
     * "tvlink:<pairId>" receivers, into the cast sheet of [manager]; a failed load leaves both as they are.
     */
    suspend fun reloadPairs(manager: CastSessionManager2, application: GartaniaApplication, deviceId: String, pairState: MutableState<*>) {
        runCatching {
            withContext(Dispatchers.IO) { application.api.fetchTvlinkPairs(deviceId) }
        }.onSuccess { pairs ->
            @Suppress("UNCHECKED_CAST")
            (pairState as MutableState<List<TvPair>>).value = pairs
            manager.showPairs(pairs)
        }.onFailure {
            Log.i("GartaniaCast", "pair list failed: " + it.message)
        }
    }
}
