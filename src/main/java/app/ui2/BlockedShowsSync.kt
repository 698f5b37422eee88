/*
 * When blocked is true, posts a BlockedShowRequest of showId and the show key; otherwise posts the
 * key and showId as JSON to the blocked-shows endpoint.
 */
package app.ui2

import app.data.ApiClient
import app.data.BlockableShow
import app.data.BlockedShowRequest

internal class BlockedShowsSync(val blocked: Boolean, val api: ApiClient, val showId: String, val account: BlockableShow) :
    suspend () -> Unit {

    override suspend fun invoke() {
        val channel = showId
        val s = account.showKey
        if (blocked) {
            api.postEntity(BlockedShowRequest(channel, s))
        } else {
            api.postJson("api/youtube/blocked-shows", s, channel)
        }
    }
}
