package app.data

import kotlinx.serialization.Serializable

/** Request to block the show identified by [showKey]; [reason] is optional. */
@Serializable(with = BlockedShowRequestSerializer::class)
data class BlockedShowRequest(
    val installId: String,
    val showKey: String,
    val reason: String? = null,
)
