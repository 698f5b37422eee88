/*
 * Holds whether a show key is blocked for an install id, with an optional rule id; encoded by
 * BlockedShowResponseSerializer.
 */
package app.data

import kotlinx.serialization.Serializable

@Serializable(with = BlockedShowResponseSerializer::class)
data class BlockedShowResponse(
    val installId: String,
    val showKey: String,
    val blocked: Boolean,
    val blockRuleId: String? = null
) {
    companion object {
    }
}
