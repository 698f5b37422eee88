/*
 * Receives a Play services Status and passes it through watcher.post to
 * fallback.getCastStatusResult, along with the timestamp, API client and callback captured at
 * construction, rather than handling it in place.
 */
package app.cast2

import app.cast2.CastSessionManager2 as HomeViewModel
import com.google.android.gms.common.api.Status

class StatusResultCallback(
    private val watcher: HomeViewModel,
    private val timestamp: Long,
    private val fallback: HomeViewModel,
    private val apiClient: Any,
    private val onResult: (Any?) -> Unit,
) : com.google.android.gms.common.api.ResultCallback<Status> {
    override fun onResult(result: Status) {
        val status = result
        watcher.post { fallback.getCastStatusResult(status, timestamp, apiClient, onResult) }
    }
}
