/*
 * Reads and writes EntitlementPaywall as three optional elements: experimentKey and tier as
 * nullable strings, and productIds as a list of strings. serialize leaves out each element that
 * holds the value it is compared with (null, null, empty list) unless the format asks for
 * defaults, so an all-default value becomes an empty structure. deserialize accepts the elements
 * in any order, sets a bit for each one read, and passes that bit set with the values to
 * EntitlementPaywall's seen-bits constructor. The list serializer at index 2 is taken from
 * EntitlementPaywall.childSerializers in serialize, in deserialize and in childSerializers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object EntitlementPaywallSerializer : GeneratedSerializer<EntitlementPaywall> {
    override val descriptor: SerialDescriptor = run {
        val serialDescriptor = PluginGeneratedSerialDescriptor(
            "com.synerel.bombom.data.EntitlementPaywall",
            EntitlementPaywallSerializer,
            3
        )
        // All three elements are added as optional, so input that holds none of them still
        // decodes, with bits left at 0.
        serialDescriptor.addElement("experimentKey", true)
        serialDescriptor.addElement("tier", true)
        serialDescriptor.addElement("productIds", true)
        serialDescriptor
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: EntitlementPaywall) {
        val productIds = value.productIds
        val tier = value.tier
        val experimentKey = value.experimentKey
        val output = encoder.beginStructure(descriptor)
        val serializers = EntitlementPaywall.childSerializers
        // The nullable encode call is needed because these elements may hold null; an explicit
        // null is written only when the format encodes defaults.
        if (output.shouldEncodeElementDefault(descriptor, 0) || experimentKey != null) {
            output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), experimentKey)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || tier != null) {
            output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), tier)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || productIds != emptyList<String>()) {
            output.encodeSerializableElement(
                descriptor,
                2,
                serializers[2] as KSerializer<List<String>>,
                productIds
            )
        }
        output.endStructure(descriptor)
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): EntitlementPaywall {
        val input = decoder.beginStructure(descriptor)
        val serializers = EntitlementPaywall.childSerializers
        var experimentKey: String? = null
        var decoding = true
        // Records which elements were read; the constructor fills in defaults for the rest.
        var bits = 0
        var tier: String? = null
        var productIds: List<String>? = null
        while (decoding) {
            // -1 means no elements remain; any other index outside 0 to 2 throws
            // UnknownFieldException. Example: input with only tier and productIds leaves bits at 2
            // or 4 = 6, which tells the constructor that experimentKey was not read.
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> decoding = false
                0 -> {
                    experimentKey = input.decodeNullableSerializableElement(
                        descriptor,
                        0,
                        String.serializer(),
                        experimentKey
                    )
                    bits = bits or 1
                }
                1 -> {
                    tier = input.decodeNullableSerializableElement(
                        descriptor,
                        1,
                        String.serializer(),
                        tier
                    )
                    bits = bits or 2
                }
                2 -> {
                    productIds = input.decodeSerializableElement(
                        descriptor,
                        2,
                        serializers[2] as KSerializer<List<String>>,
                        productIds
                    )
                    bits = bits or 4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        return EntitlementPaywall(
            bits,
            experimentKey,
            tier,
            productIds
        )
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = EntitlementPaywall.childSerializers
        val stringSerializer = String.serializer()
        // The nullable wrappers at 0 and 1 match the nullable encode and decode calls above. The
        // !! requires slot 2 of EntitlementPaywall.childSerializers to be set.
        return arrayOf(stringSerializer.nullable, stringSerializer.nullable, serializers[2]!!)
    }
}
