/*
 * Implements GeneratedSerializer for EntitlementResponse, whose ten elements are all optional and
 * nullable. There are five strings, one Int, and four nested objects that each go through their
 * own serializer() companion. serialize skips any element that is null unless the format asks for
 * defaults. deserialize starts every element at null and fills in the keys that are present, in
 * any order. An absent key and an explicit null therefore give the same result. The indices 0–9
 * must line up across the descriptor, childSerializers, serialize and deserialize.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/** EntitlementResponse 的序列化器；各欄位皆可省略，為 null 時不輸出。 */
object EntitlementResponseSerializer : GeneratedSerializer<EntitlementResponse> {
    /**
     * The descriptor declares ten elements, and that count must equal the number of addElement
     * calls. Their order fixes the indices used by every method below.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.synerel.bombom.data.EntitlementResponse", this, 10).apply {
            addElement("status", isOptional = true)
            addElement("level", isOptional = true)
            addElement("source", isOptional = true)
            addElement("messageTitle", isOptional = true)
            addElement("messageBody", isOptional = true)
            addElement("foundingDiscountPercent", isOptional = true)
            addElement("features", isOptional = true)
            addElement("paywall", isOptional = true)
            addElement("experiment", isOptional = true)
            addElement("subscription", isOptional = true)
        }

    /**
     * Each slot wraps the element's serializer with .nullable, matching the nullable field types.
     * Slots 6–9 take the nested types' own serializers, so changes to those classes flow through
     * here.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        Int.serializer().nullable,
        EntitlementFeatures.serializer().nullable,
        EntitlementPaywall.serializer().nullable,
        EntitlementExperiment.serializer().nullable,
        EntitlementSubscription.serializer().nullable,
    )

    override fun serialize(encoder: Encoder, value: EntitlementResponse) {
        val out = encoder.beginStructure(descriptor)
        // Only null counts as the default. Empty strings are still written.
        if (out.shouldEncodeElementDefault(descriptor, 0) || value.status != null)
            out.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.status)
        if (out.shouldEncodeElementDefault(descriptor, 1) || value.level != null)
            out.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.level)
        if (out.shouldEncodeElementDefault(descriptor, 2) || value.source != null)
            out.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.source)
        if (out.shouldEncodeElementDefault(descriptor, 3) || value.messageTitle != null)
            out.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.messageTitle)
        if (out.shouldEncodeElementDefault(descriptor, 4) || value.messageBody != null)
            out.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.messageBody)
        if (out.shouldEncodeElementDefault(descriptor, 5) || value.foundingDiscountPercent != null)
            // Because the test is only for null, a foundingDiscountPercent of 0 is still written.
            // This differs from ActivityTotals, where 0 is left out.
            out.encodeNullableSerializableElement(descriptor, 5, Int.serializer(), value.foundingDiscountPercent)
        if (out.shouldEncodeElementDefault(descriptor, 6) || value.features != null)
            // The nested object is encoded as a whole through EntitlementFeatures.serializer().
            // Its own fields follow that serializer's rules.
            out.encodeNullableSerializableElement(descriptor, 6, EntitlementFeatures.serializer(), value.features)
        if (out.shouldEncodeElementDefault(descriptor, 7) || value.paywall != null)
            out.encodeNullableSerializableElement(descriptor, 7, EntitlementPaywall.serializer(), value.paywall)
        if (out.shouldEncodeElementDefault(descriptor, 8) || value.experiment != null)
            out.encodeNullableSerializableElement(descriptor, 8, EntitlementExperiment.serializer(), value.experiment)
        if (out.shouldEncodeElementDefault(descriptor, 9) || value.subscription != null)
            out.encodeNullableSerializableElement(descriptor, 9, EntitlementSubscription.serializer(), value.subscription)
        out.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): EntitlementResponse {
        val input = decoder.beginStructure(descriptor)
        // All ten locals start at null, which is what serialize treats as the default. This keeps
        // a round trip stable when keys are left out.
        var status: String? = null
        var level: String? = null
        var source: String? = null
        var messageTitle: String? = null
        var messageBody: String? = null
        var foundingDiscountPercent: Int? = null
        var features: EntitlementFeatures? = null
        var paywall: EntitlementPaywall? = null
        var experiment: EntitlementExperiment? = null
        var subscription: EntitlementSubscription? = null
        var loop = true
        while (loop) {
            // decodeElementIndex yields present elements in input order. A repeated key overwrites
            // the earlier value.
            when (val idx = input.decodeElementIndex(descriptor)) {
                0 -> status = input.decodeNullableSerializableElement(descriptor, 0, String.serializer(), status)
                1 -> level = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), level)
                2 -> source = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), source)
                3 -> messageTitle = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), messageTitle)
                4 -> messageBody = input.decodeNullableSerializableElement(descriptor, 4, String.serializer(), messageBody)
                5 -> foundingDiscountPercent = input.decodeNullableSerializableElement(descriptor, 5, Int.serializer(), foundingDiscountPercent)
                // The current local is passed as the previous value for nested objects as well.
                // What a format does with that value is up to the decoder.
                6 -> features = input.decodeNullableSerializableElement(descriptor, 6, EntitlementFeatures.serializer(), features)
                7 -> paywall = input.decodeNullableSerializableElement(descriptor, 7, EntitlementPaywall.serializer(), paywall)
                8 -> experiment = input.decodeNullableSerializableElement(descriptor, 8, EntitlementExperiment.serializer(), experiment)
                9 -> subscription = input.decodeNullableSerializableElement(descriptor, 9, EntitlementSubscription.serializer(), subscription)
                // DECODE_DONE stops the loop. An index outside 0–9 throws UnknownFieldException.
                CompositeDecoder.DECODE_DONE -> loop = false
                else -> throw UnknownFieldException(idx)
            }
        }
        // endStructure is called only after every element has been read.
        input.endStructure(descriptor)
        // Named arguments keep each decoded local bound to its matching property even if the
        // constructor order changes.
        return EntitlementResponse(
            status = status, level = level, source = source,
            messageTitle = messageTitle, messageBody = messageBody,
            foundingDiscountPercent = foundingDiscountPercent, features = features,
            paywall = paywall, experiment = experiment, subscription = subscription,
        )
    }
}
