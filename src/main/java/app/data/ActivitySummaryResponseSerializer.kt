/*
 * Converts ActivitySummaryResponse to and from any kotlinx.serialization format, with nine
 * optional elements whose index order is shared by the descriptor, childSerializers, deserialize
 * and serialize. Decoding takes elements in whatever order the decoder reports them and sets one
 * bit per index in a mask. It then passes that mask, with the values read, to an
 * ActivitySummaryResponse constructor. Encoding writes an element only when the format asks for
 * defaults or the value differs from the default it is compared against. The list serializers at
 * indices 4, 6, 7 and 8 come from ActivitySummaryResponse.childSerializers, so that array must
 * keep the same indices as this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/** Serializer for [ActivitySummaryResponse]. */
@OptIn(InternalSerializationApi::class)
object ActivitySummaryResponseSerializer : GeneratedSerializer<ActivitySummaryResponse> {
    /**
     * The element count 9 must equal the number of addElement calls below, and this object is
     * passed as the serializer that owns the descriptor.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.synerel.bombom.data.ActivitySummaryResponse", ActivitySummaryResponseSerializer, 9)
.apply {
                // Each call's position fixes the element's index (installId 0 through topChannels
                // 8). The true flag marks the element optional, so input that omits it still
                // decodes.
                addElement("installId", true)
                addElement("period", true)
                addElement("totals", true)
                addElement("previousTotals", true)
                addElement("daily", true)
                addElement("timeOfDay", true)
                addElement("categories", true)
                addElement("topVideos", true)
                addElement("topChannels", true)
            }
        
    /**
     * Index 0 wraps String in nullable because installId may be null, while period at index 1 is a
     * plain String. The three indices read from the shared array must stay aligned with the ones
     * used in deserialize and serialize.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
            val childSerializers = ActivitySummaryResponse.childSerializers
            return arrayOf(
                    String.serializer().nullable,
                    String.serializer(),
                    ActivityTotalsSerializer,
                    ActivityTotalsSerializer,
                    childSerializers[4],
                    ActivityTimeOfDaySerializer,
                    childSerializers[6],
                    childSerializers[7],
                    childSerializers[8])
        }
    
    /**
     * Loops until the decoder reports no more elements, so keys may arrive in any order, and any
     * key left out keeps its null local and a zero mask bit.
     */
    override fun deserialize(decoder: Decoder): ActivitySummaryResponse {
            val serialDescriptor = descriptor
            val composite = decoder.beginStructure(serialDescriptor)
                val childSerializers = ActivitySummaryResponse.childSerializers
                var installId: String? = null
                var period: String? = null
                var totals: ActivityTotals? = null
                var previousTotals: ActivityTotals? = null
                var daily: List<*>? = null
                var timeOfDay: ActivityTimeOfDay? = null
                var categories: List<*>? = null
                var topVideos: List<*>? = null
                var topChannels: List<*>? = null
                var decoding = true
                // Bit i is set when index i is read. For example, input holding only period and
                // totals gives 2 or 4 = 6, and input with all nine gives 511.
                var mask = 0
                while (decoding) {
                    // A result of -1 ends the loop, and any index outside 0..8 reaches the else
                    // branch and throws UnknownFieldException.
                    val index = composite.decodeElementIndex(serialDescriptor)
                    when (index) {
                        -1 -> decoding = false
                        0 -> {
                             // The value decoded so far is passed back as the previous value for
                             // this element.
                             installId = composite.decodeNullableSerializableElement(serialDescriptor, 0, String.serializer(), installId)
                             mask = mask or 1
                        }
                        1 -> {
                             // Read as a non-null string, unlike installId at index 0.
                             period = composite.decodeStringElement(serialDescriptor, 1)
                             mask = mask or 2
                        }
                        2 -> {
                             totals = composite.decodeSerializableElement(serialDescriptor, 2, ActivityTotalsSerializer, totals)
                             mask = mask or 4
                        }
                        3 -> {
                             previousTotals = composite.decodeSerializableElement(serialDescriptor, 3, ActivityTotalsSerializer, previousTotals)
                             mask = mask or 8
                        }
                        4 -> {
                             // The shared array holds loosely typed serializers, so the result is
                             // cast back to a list to fit the local.
                             daily = composite.decodeSerializableElement(serialDescriptor, 4, childSerializers[4], daily) as List<*>?
                             mask = mask or 16
                        }
                        5 -> {
                             timeOfDay = composite.decodeSerializableElement(serialDescriptor, 5, ActivityTimeOfDaySerializer, timeOfDay)
                             mask = mask or 32
                        }
                        6 -> {
                             categories = composite.decodeSerializableElement(serialDescriptor, 6, childSerializers[6], categories) as List<*>?
                             mask = mask or 64
                        }
                        7 -> {
                             topVideos = composite.decodeSerializableElement(serialDescriptor, 7, childSerializers[7], topVideos) as List<*>?
                             mask = mask or 128
                        }
                        8 -> {
                             topChannels = composite.decodeSerializableElement(serialDescriptor, 8, childSerializers[8], topChannels) as List<*>?
                             mask = mask or 256
                        }
                        else -> throw kotlinx.serialization.UnknownFieldException(index)
                    }
                }
                // Closes the structure after the last element and before the object is built,
                // matching beginStructure above.
                composite.endStructure(serialDescriptor)
                // The mask travels with the values so the constructor can tell an absent element
                // from one that was read.
                return ActivitySummaryResponse(mask, installId, period, totals, previousTotals, daily, timeOfDay, categories, topVideos, topChannels, null)
            
    }
    
    /**
     * The list serializers are cast to KSerializer<Any?> so they accept the property values, which
     * is why unchecked casts are suppressed here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: ActivitySummaryResponse) {
            val serialDescriptor = descriptor
            val composite = encoder.beginStructure(serialDescriptor)
                val childSerializers = ActivitySummaryResponse.childSerializers
                // A null installId is left out unless the format encodes defaults.
                if (composite.shouldEncodeElementDefault(serialDescriptor, 0) || value.installId != null) {
                    composite.encodeNullableSerializableElement(serialDescriptor, 0, String.serializer(), value.installId)
                }
                // "week" is the value period is compared against, so a period of "week" is omitted
                // unless defaults are encoded.
                if (composite.shouldEncodeElementDefault(serialDescriptor, 1) || value.period != "week") {
                    composite.encodeStringElement(serialDescriptor, 1, value.period)
                }
                // A fresh ActivityTotals() is built for each comparison, and the check depends on
                // ActivityTotals equality.
                if (composite.shouldEncodeElementDefault(serialDescriptor, 2) || value.totals != ActivityTotals()) {
                    composite.encodeSerializableElement(serialDescriptor, 2, ActivityTotalsSerializer, value.totals)
                }
                if (composite.shouldEncodeElementDefault(serialDescriptor, 3) || value.previousTotals != ActivityTotals()) {
                    composite.encodeSerializableElement(serialDescriptor, 3, ActivityTotalsSerializer, value.previousTotals)
                }
                // List equality means any empty daily list is skipped, whatever its element type.
                if (composite.shouldEncodeElementDefault(serialDescriptor, 4) || value.daily != emptyList<Any>()) {
                    composite.encodeSerializableElement(serialDescriptor, 4, childSerializers[4] as KSerializer<Any?>, value.daily)
                }
                if (composite.shouldEncodeElementDefault(serialDescriptor, 5) || value.timeOfDay != ActivityTimeOfDay()) {
                    composite.encodeSerializableElement(serialDescriptor, 5, ActivityTimeOfDaySerializer, value.timeOfDay)
                }
                if (composite.shouldEncodeElementDefault(serialDescriptor, 6) || value.categories != emptyList<Any>()) {
                    composite.encodeSerializableElement(serialDescriptor, 6, childSerializers[6] as KSerializer<Any?>, value.categories)
                }
                if (composite.shouldEncodeElementDefault(serialDescriptor, 7) || value.topVideos != emptyList<Any>()) {
                    composite.encodeSerializableElement(serialDescriptor, 7, childSerializers[7] as KSerializer<Any?>, value.topVideos)
                }
                if (composite.shouldEncodeElementDefault(serialDescriptor, 8) || value.topChannels != emptyList<Any>()) {
                    composite.encodeSerializableElement(serialDescriptor, 8, childSerializers[8] as KSerializer<Any?>, value.topChannels)
                }
                // Must follow the last element write to close the structure opened above.
                composite.endStructure(serialDescriptor)
        }
    
}
