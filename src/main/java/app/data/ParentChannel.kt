package app.data

import kotlinx.serialization.Serializable

/**
 * Only channelId is required; a payload carrying just that field decodes with every flag false and
 * counts null or zero.
 */
@Serializable
data class ParentChannel(
    val channelId: String,
    val title: String? = null,
    val handle: String? = null,
    val description: String? = null,
    val thumbnailUrl: String? = null,
    val subscriberCount: Long? = null,
    val videoCount: Int? = null,
    val catalogVideoCount: Int = 0,
    val inCatalog: Boolean = false,
    val added: Boolean = false,
    val allowedVideoCount: Int? = null,
    val syncPending: Boolean = false,
    val blocked: Boolean = false,
    val blockedReason: String? = null,
)
