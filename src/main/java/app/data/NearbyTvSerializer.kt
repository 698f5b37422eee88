/*
 * Converts NearbyTv to and from a structure with a required string, code, at index 0 and an
 * optional nullable string, platform, at index 1. serialize always writes code, and writes
 * platform only when it is non-null or the format asks for defaults. deserialize loops over
 * element indexes, flags each read in seen0, and rejects input that lacks code.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor as Options
import kotlinx.serialization.internal.StringSerializer

object NearbyTvSerializer : GeneratedSerializer<NearbyTv> {
    override val descriptor: SerialDescriptor = Options("com.synerel.bombom.data.NearbyTv", this, 2).apply {
        addElement("code", isOptional = false)
        addElement("platform", isOptional = true)
    }

    override fun serialize(encoder: Encoder, value: NearbyTv) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        val localPlatform = value.platform
        output.encodeStringElement(descriptor, 0, value.code)
        // Null is platform's default. With defaults off, NearbyTv(code = "x", platform = null) is
        // written with code alone.
        if (output.shouldEncodeElementDefault(descriptor, 1) || localPlatform != null) {
            output.encodeNullableSerializableElement(descriptor, 1, StringSerializer, localPlatform)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): NearbyTv {
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)
        var seen0 = 0
        var localCode: String? = null
        var localPlatform: String? = null
        var upstreamLoop = true
        while (upstreamLoop) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> upstreamLoop = false
                0 -> {
                    localCode = input.decodeStringElement(descriptor, 0)
                    seen0 = seen0 or 1
                }
                1 -> {
                    // Decoding platform as nullable accepts an explicit null as well as a string.
                    localPlatform = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer, localPlatform)
                    seen0 = seen0 or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Only code is required. A missing platform leaves localPlatform null, which is also its
        // default.
        if ((seen0 and 1) != 1) throw MissingFieldException("code", descriptor.serialName)
        return NearbyTv(
            code = localCode!!,
            platform = localPlatform,
        )
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Index 1 needs the nullable wrapper because platform may be null; code at index 0 uses
        // the plain string serializer.
        val nullableSerializer = StringSerializer.nullable
        return arrayOf(StringSerializer, nullableSerializer)
    }
}
