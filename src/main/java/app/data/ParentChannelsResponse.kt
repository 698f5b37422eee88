package app.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * A missing "channels" key decodes to an empty list rather than failing.
 */
@Serializable(with = ParentChannelsResponseSerializer::class)
data class ParentChannelsResponse(
    val channels: List<ParentChannel> = emptyList()
) {
    /**
     * The form ParentChannelsResponseSerializer builds the value with: bit n of seen0 is set when
     * element n was read; an element not read takes its default.
     */
    constructor(
        seen0: Int,
        channels: List<ParentChannel>?,
    ) : this(
        if (seen0 and 1 != 0) channels!! else emptyList(),
    )

    companion object {
        /** Element serializers by index, as ParentChannelsResponseSerializer reads them: channels (0). */
        fun childSerializers(): Array<KSerializer<*>?> = arrayOf(ListSerializer(ParentChannelSerializer))
    }
}
