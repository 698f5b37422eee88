/*
 * Reads and writes GenreIconPack as an object with a nullable hash and a map of icons whose keys
 * and values are strings. serialize leaves out hash when it is null and icons when the map is
 * empty, unless the format asks for defaults. deserialize takes the keys in any order and marks
 * each one read in a bit mask. It then builds the value from the mask, hash and icons.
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
 * The file-level Suppress and this opt-in give access to the internal GeneratedSerializer and
 * PluginGeneratedSerialDescriptor types.
 */
@OptIn(InternalSerializationApi::class)
object GenreIconPackSerializer : GeneratedSerializer<GenreIconPack> {
    /**
     * The serial name keeps the "com.synerel.bombom.data" package even though the class lives in
     * app.data.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.synerel.bombom.data.GenreIconPack", this, 2).apply {
        // hash is index 0 and icons is index 1, and both are marked optional. deserialize never
        // requires either key.
        addElement("hash", true)
        addElement("icons", true)
    }
    override fun serialize(encoder: Encoder, value: GenreIconPack) {
        val compositeOutput = encoder.beginStructure(descriptor)
        val serialDesc = descriptor
        if (compositeOutput.shouldEncodeElementDefault(serialDesc, 0) || value.hash != null) {
            compositeOutput.encodeNullableSerializableElement(serialDesc, 0, String.serializer(), value.hash)
        }
        // A map with even one entry differs from emptyMap() and is written.
        if (compositeOutput.shouldEncodeElementDefault(serialDesc, 1) || value.icons != emptyMap<String, String>()) {
            compositeOutput.encodeSerializableElement(serialDesc, 1, GenreIconPack.childSerializers()[1], value.icons)
        }
        compositeOutput.endStructure(serialDesc)
    }
    override fun deserialize(decoder: Decoder): GenreIconPack {
        var bitMask = 0
        var hash: String? = null
        var icons: Map<String, String>? = null
        val compositeDecoder = decoder.beginStructure(descriptor)
        val serialDesc = descriptor
        val cachedSerializers = GenreIconPack.childSerializers()
        var reading = true
        while (reading) {
            when (val index = compositeDecoder.decodeElementIndex(serialDesc)) {
                DECODE_DONE -> { reading = false }
                0 -> { hash = compositeDecoder.decodeNullableSerializableElement(serialDesc, 0, String.serializer(), hash); bitMask = bitMask or 1 }
                // Reading icons sets bit 2. An object with both keys gives bitMask 1 or 2 = 3; one
                // with neither gives 0 and leaves both locals null.
                1 -> { icons = compositeDecoder.decodeSerializableElement(serialDesc, 1, cachedSerializers[1], icons); bitMask = bitMask or 2 }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(serialDesc)
        return GenreIconPack(bitMask, hash, icons)
    }
    override fun childSerializers(): Array<KSerializer<*>> {
        // Entry 0 is nullable to match hash. Entry 1 is the same map serializer that serialize and
        // deserialize use.
        return arrayOf(String.serializer().nullable, GenreIconPack.childSerializers()[1])
    }
}
