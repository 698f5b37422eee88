/*
 * Converts ReportLimit to and from a four-element structure: a Boolean configured flag followed by
 * three nullable Int values. serialize writes an element only when it differs from its default
 * (false or null) or the format asks for defaults. deserialize starts from those same defaults,
 * overwrites whichever elements appear, and builds the object in constructor order. The descriptor
 * indices, both methods and childSerializers must stay aligned.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object ReportLimitSerializer : GeneratedSerializer<ReportLimit> {
    /**
     * All four elements are marked optional, so any of them may be absent from the input.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.synerel.bombom.data.ReportLimit", this, 4).apply {
            addElement("configured", true)
            addElement("dailyLimitMinutes", true)
            addElement("daysOverLimit", true)
            addElement("daysWithinLimit", true)
        }

    override fun serialize(encoder: Encoder, value: ReportLimit) {
        // component1 to component4 follow the constructor's parameter order, so reordering
        // ReportLimit's parameters silently reorders what gets written here.
        val configured = value.component1()
        val dailyLimitMinutes = value.component2()
        val daysOverLimit = value.component3()
        val daysWithinLimit = value.component4()
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)
        // Elements holding their default (false / null) are written only when the format asks for defaults.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || configured) {
            output.encodeBooleanElement(serialDesc, 0, configured)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || dailyLimitMinutes != null) {
            // Nullable encoding is used because, when defaults are requested, a null value is
            // still written as an explicit null.
            output.encodeNullableSerializableElement(serialDesc, 1, IntSerializer, dailyLimitMinutes)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || daysOverLimit != null) {
            output.encodeNullableSerializableElement(serialDesc, 2, IntSerializer, daysOverLimit)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 3) || daysWithinLimit != null) {
            output.encodeNullableSerializableElement(serialDesc, 3, IntSerializer, daysWithinLimit)
        }
        output.endStructure(serialDesc)
    }

    override fun deserialize(decoder: Decoder): ReportLimit {
        val serialDesc = descriptor
        val input = decoder.beginStructure(serialDesc)

        // These defaults match the skip rule in serialize. Example: ReportLimit(false, 30, null,
        // null) written without defaults emits only dailyLimitMinutes. Decoding that output
        // restores false and the two nulls.
        var configured = false
        var dailyLimitMinutes: Int?
        var daysOverLimit: Int?
        var daysWithinLimit: Int?
        dailyLimitMinutes = null
        daysOverLimit = null
        daysWithinLimit = null
        while (true) {
            val decodeElementIndex = input.decodeElementIndex(serialDesc)
            if (decodeElementIndex == -1) {
                break
            }
            when (decodeElementIndex) {
                0 -> {
                    configured = input.decodeBooleanElement(serialDesc, 0)
                }
                1 -> {
                    // The current local value is passed as the previous value for the decoder to
                    // use if the element repeats.
                    dailyLimitMinutes = input.decodeNullableSerializableElement(
                        serialDesc,
                        1,
                        IntSerializer,
                        dailyLimitMinutes)
                }
                2 -> {
                    daysOverLimit = input.decodeNullableSerializableElement(
                        serialDesc,
                        2,
                        IntSerializer,
                        daysOverLimit)
                }
                3 -> {
                    daysWithinLimit = input.decodeNullableSerializableElement(
                        serialDesc,
                        3,
                        IntSerializer,
                        daysWithinLimit)
                }
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        // The structure must be closed before the object is returned; ReportLimit receives the
        // values in its constructor order.
        input.endStructure(serialDesc)
        return ReportLimit(configured, dailyLimitMinutes, daysOverLimit, daysWithinLimit)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Nullable wrappers mirror the nullable Int elements, with index 0 the plain Boolean
        // serializer.
        return arrayOf(BooleanSerializer, IntSerializer.nullable, IntSerializer.nullable, IntSerializer.nullable)
    }
}
