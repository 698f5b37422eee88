/*
 * Reads and writes BlockableShowsResponse as an object with two elements: a list of shows and a
 * nullable viewerRegion. serialize leaves out shows when the list is empty and viewerRegion when
 * it is null, unless the format asks for defaults. deserialize collects whichever keys appear, in
 * any order, and records each one in a bit mask. It then passes the mask and both values to a
 * BlockableShowsResponse constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * The file-level Suppress and this opt-in let the object use kotlinx.serialization's internal
 * GeneratedSerializer and PluginGeneratedSerialDescriptor types.
 */
@OptIn(InternalSerializationApi::class)
object BlockableShowsResponseSerializer : GeneratedSerializer<BlockableShowsResponse> {
    /**
     * The serial name keeps the "com.synerel.bombom.data" package even though the class lives in
     * app.data.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.synerel.bombom.data.BlockableShowsResponse", this, 2).apply {
        // Index 0 is shows and index 1 is viewerRegion, and both are marked optional. deserialize
        // never checks the mask, so an input missing either key is not an error.
        addElement("shows", true)
        addElement("viewerRegion", true)
    }
    override fun serialize(encoder: Encoder, value: BlockableShowsResponse) {
        val compositeOutput = encoder.beginStructure(descriptor)
        val serialDesc = descriptor
        // An empty shows list equals emptyList(), so a response with no shows and a null region
        // writes an empty object unless defaults are forced.
        if (compositeOutput.shouldEncodeElementDefault(serialDesc, 0) || value.shows != emptyList<String>()) {
            compositeOutput.encodeSerializableElement(serialDesc, 0, BlockableShowsResponse.serializers()[0], value.shows)
        }
        if (compositeOutput.shouldEncodeElementDefault(serialDesc, 1) || value.viewerRegion != null) {
            compositeOutput.encodeNullableSerializableElement(serialDesc, 1, String.serializer(), value.viewerRegion)
        }
        compositeOutput.endStructure(serialDesc)
    }
    override fun deserialize(decoder: Decoder): BlockableShowsResponse {
        var bitMask = 0
        var shows: List<BlockableShow>? = null
        var viewerRegion: String? = null
        val compositeDecoder = decoder.beginStructure(descriptor)
        val serialDesc = descriptor
        val cachedSerializers = BlockableShowsResponse.serializers()
        var reading = true
        while (reading) {
            when (val index = compositeDecoder.decodeElementIndex(serialDesc)) {
                DECODE_DONE -> { reading = false }
                // shows sets bit 1 and viewerRegion sets bit 2, so input holding only viewerRegion
                // yields bitMask 2 and leaves shows null.
                0 -> { shows = compositeDecoder.decodeSerializableElement(serialDesc, 0, cachedSerializers[0], shows); bitMask = bitMask or 1 }
                1 -> { viewerRegion = compositeDecoder.decodeNullableSerializableElement(serialDesc, 1, String.serializer(), viewerRegion); bitMask = bitMask or 2 }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(serialDesc)
        return BlockableShowsResponse(bitMask, viewerRegion, shows)
    }
    override fun childSerializers(): Array<KSerializer<*>> {
        // Entry order must match the descriptor: the list serializer at 0, then a nullable String
        // for viewerRegion.
        return arrayOf(BlockableShowsResponse.serializers()[0], String.serializer().nullable)
    }
}
