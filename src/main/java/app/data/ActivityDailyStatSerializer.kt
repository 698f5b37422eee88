/*
 * Converts ActivityDailyStat to and from any kotlinx.serialization format through three optional
 * elements: date, watch_seconds and play_count, at indices 0 to 2. serialize writes an element
 * only when the encoder asks for defaults or the value differs from its default, which is null for
 * date and 0 for the counts. deserialize reads elements in whatever order the decoder gives them,
 * sets a bit in a mask for each one read, and passes that mask with the values to the
 * ActivityDailyStat constructor. The descriptor, the when-branches and childSerializers must keep
 * the same index for each element.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

@file:OptIn(InternalSerializationApi::class)

package app.data

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object ActivityDailyStatSerializer : GeneratedSerializer<ActivityDailyStat> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.synerel.bombom.data.ActivityDailyStat", ActivityDailyStatSerializer, 3).also {
        it.addElement("date", true)
        it.addElement("watch_seconds", true)
        it.addElement("play_count", true)
    }    

    public override fun serialize(encoder: Encoder, `value`: ActivityDailyStat) {
        val cOutput: CompositeEncoder = encoder.beginStructure(descriptor)
        if (cOutput.shouldEncodeElementDefault(descriptor, 0) || `value`.date != null) {
            cOutput.encodeNullableSerializableElement(descriptor, 0, String.serializer(), `value`.date)
        }
        // With a format that omits defaults, a stat with watchSeconds 0 writes no watch_seconds
        // element, and reading it back leaves 0 with mask bit 2 clear.
        if (cOutput.shouldEncodeElementDefault(descriptor, 1) || `value`.watchSeconds != 0) {
            cOutput.encodeIntElement(descriptor, 1, `value`.watchSeconds)
        }
        if (cOutput.shouldEncodeElementDefault(descriptor, 2) || `value`.playCount != 0) {
            cOutput.encodeIntElement(descriptor, 2, `value`.playCount)
        }
        cOutput.endStructure(descriptor)
    }

    public override fun deserialize(decoder: Decoder): ActivityDailyStat {
        var date: String? = null
        var watchSeconds: Int = 0
        var playCount: Int = 0
        // Bit n is set when element n was read, so reading only date and play_count gives 1 or 4 =
        // 5.
        var localBitMask: Int = 0
        var loopFlag: Boolean = true
        val cInput: CompositeDecoder = decoder.beginStructure(descriptor)
        while (loopFlag) {
            // An index of -1 means the decoder has no more elements, and any index outside 0..2
            // throws UnknownFieldException.
            when (val index = cInput.decodeElementIndex(descriptor)) {
                -1 -> loopFlag = false
                0 -> {
                    date = cInput.decodeNullableSerializableElement(descriptor, 0, String.serializer(), date) as String?
                    localBitMask = localBitMask or 1
                }
                1 -> {
                    watchSeconds = cInput.decodeIntElement(descriptor, 1)
                    localBitMask = localBitMask or 2
                }
                2 -> {
                    playCount = cInput.decodeIntElement(descriptor, 2)
                    localBitMask = localBitMask or 4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        cInput.endStructure(descriptor)
        // The arguments are positional: date comes first, then the mask, then the two counts.
        return ActivityDailyStat(date, localBitMask, watchSeconds, playCount)
    }

    public override fun childSerializers(): Array<KSerializer<*>> {
        // The serializers follow the element indices: a nullable String for date, then an Int for
        // each count.
        return arrayOf<KSerializer<*>>(String.serializer().nullable, Int.serializer(), Int.serializer())
    }
}
