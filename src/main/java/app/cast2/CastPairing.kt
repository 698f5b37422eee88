/*
 * Sends a TV pairing request off the main thread, reports the outcome, and always clears the
 * pairing flag afterwards.
 */
package app.cast2

import android.util.Log
import androidx.compose.runtime.MutableState
import app.data.RemoteApiRequest
import com.synerel.bombom.GartaniaApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** Pairs this device with a TV by the code the TV shows (the cast sheet's TV pairing; OnboardingRequest.pairTv). */
object CastPairing {
    /**
     * Sends [code] with this device's id to the TV link (api/tvlink/pair); the new pair is logged with [model]'s
     * cast events, a failure only in the log. [pairing], up while the request runs, is taken down once it has ended.
     */
    suspend fun pair(model: CastSessionManager2, app: GartaniaApplication, code: String, pairing: MutableState<Boolean>) {
        // Building the body happens inside runCatching as well, so any exception while building or
        // sending takes the failure path.
        runCatching {
            val body = buildJsonObject {
                put("code", code)
                put("deviceId", app.state.deviceId)
            }.toString()
            withContext(Dispatchers.IO) { RemoteApiRequest(app.api, app.api.authToken).pairTv(body) }
        }.onSuccess { pair ->
            model.logEvent("tv_paired", mapOf("pairId" to pair.pairId, "platform" to pair.platform))
        }.onFailure {
            Log.i("GartaniaCast", "pair failed: " + it.message)
        }
        // Reached on both success and failure, because runCatching catches every exception,
        // cancellation included.
        pairing.value = false
    }
}
