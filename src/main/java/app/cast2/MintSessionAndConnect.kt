/*
 * Mints a sender token for one connection attempt and opens the relay socket with it. It posts
 * deviceId and pairId to startTvSession, then drops the result if the owner was closed or a newer
 * generation started. If no token came back, it reports an error on the session; otherwise it
 * builds the ws URL and hands it to owner.connect.
 */
package app.cast2

import android.util.Log
import app.data.TvSession
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal suspend fun kotlinx.coroutines.CoroutineScope.mintSessionAndConnect(
    owner: app.cast2.CastSessionManager,
    generation: Int,
    session: RelaySession,
    reconnect: Boolean,
    deviceId: String,
    pairId: String
) {
    val api = owner.api
    val result =
        runCatching {
            val body =
                buildJsonObject {
                    put("deviceId", deviceId)
                    put("pairId", pairId)
                }.toString()
            val tvSession =
                kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
                    // Runs on the IO dispatcher. A call that throws, or a result that is not a
                    // TvSession, ends up as a failure inside result.
                    app.data.RemoteApiRequest(api, api.authToken).startTvSession(body)
                } as TvSession
            tvSession.senderToken
        }
    result.exceptionOrNull()?.let { Log.i("TvCast", "session mint failed", it) }
    val token = result.getOrNull()
    // A disconnect or a newer attempt makes this result stale; it is then dropped.
    if (owner.closed || generation != owner.generation) return
    if (token == null) {
        session.reportCastError(if (reconnect) "reconnect_failed" else "session_failed")
        return
    }

    // The first "http" in the base URL becomes "ws" ("https" turns into "wss").
    val base = owner.baseUrl.trimEnd('/')
    // A base URL without "http" is used unchanged.
    val index = base.indexOf("http")
    val ws =
        if (index >= 0) {
            base.replaceRange(index, index + 4, "ws").toString()
        } else {
            base
        }
    val url = "$ws/api/tvlink/ws?role=sender&token=$token"
    // owner.connect checks closed and the generation again, so a disconnect that comes after the
    // check above still opens nothing.
    kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
        owner.connect(url, generation, reconnect, session)
    }
}
