/*
 * Holds a channel's details plus its catalog, sync and block flags. Only channelId is required,
 * and ParentChannelSerializer builds instances through the secondary constructor that takes a
 * presence mask.
 */
package app.data

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable

/**
 * Mask values run in property order, from 1 for channelId to 8192 for blockedReason. For example,
 * seen0 = 1 or 256 = 257 with channelId "c" and inCatalog true sets only those two, and every
 * other property takes its default. seen0 = 256 throws MissingFieldException. When bit 1 is set,
 * channelId must be non-null or the !! throws.
 */
@Serializable(with = ParentChannelSerializer::class)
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
) {
    /**
     * The form ParentChannelSerializer builds the value with: bit n of seen0 is set when element n
     * was read; an element not read takes its default, a required one throws
     * MissingFieldException.
     */
    constructor(
        seen0: Int,
        channelId: String?,
        title: String?,
        handle: String?,
        description: String?,
        thumbnailUrl: String?,
        subscriberCount: Long?,
        videoCount: Int?,
        catalogVideoCount: Int,
        inCatalog: Boolean,
        added: Boolean,
        allowedVideoCount: Int?,
        syncPending: Boolean,
        blocked: Boolean,
        blockedReason: String?,
    ) : this(
        if (seen0 and 1 != 0) channelId!! else throw MissingFieldException("channelId", "com.synerel.bombom.data.ParentChannel"),
        if (seen0 and 2 != 0) title else null,
        if (seen0 and 4 != 0) handle else null,
        if (seen0 and 8 != 0) description else null,
        if (seen0 and 16 != 0) thumbnailUrl else null,
        if (seen0 and 32 != 0) subscriberCount else null,
        if (seen0 and 64 != 0) videoCount else null,
        if (seen0 and 128 != 0) catalogVideoCount else 0,
        if (seen0 and 256 != 0) inCatalog else false,
        if (seen0 and 512 != 0) added else false,
        if (seen0 and 1024 != 0) allowedVideoCount else null,
        if (seen0 and 2048 != 0) syncPending else false,
        if (seen0 and 4096 != 0) blocked else false,
        if (seen0 and 8192 != 0) blockedReason else null,
    )
}
