/*
 * Converts ExperimentWeights to and from a structure with two optional elements, watchPage and
 * watchNav, each a map from string to double. Both directions take the element serializers from
 * ExperimentWeights.serializers by index, so that array must keep watchPage at 0 and watchNav at
 * 1. An empty map is left out of the output unless the format asks for defaults. A map absent from
 * the input comes back empty.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor as Options

object ExperimentsSerializer : GeneratedSerializer<ExperimentWeights> {
    override val descriptor: SerialDescriptor = Options("com.synerel.bombom.data.ExperimentWeights", this, 2).apply {
        addElement("watchPage", isOptional = true)
        addElement("watchNav", isOptional = true)
    }

    override fun serialize(encoder: Encoder, value: ExperimentWeights) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        val serialInfo = ExperimentWeights.serializers
        // The comparison with emptyMap() is by content, so any map with no entries counts as the
        // default and is skipped. For example, watchPage = {} with defaults off writes only
        // watchNav.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.watchPage != emptyMap<String, Double>()) {
            output.encodeSerializableElement(descriptor, 0, serialInfo[0], value.watchPage)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.watchNav != emptyMap<String, Double>()) {
            output.encodeSerializableElement(descriptor, 1, serialInfo[1], value.watchNav)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ExperimentWeights {
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)
        val serialInfo = ExperimentWeights.serializers
        var seen0 = 0
        var localWatchPage: Map<String, Double>? = null
        var localWatchNav: Map<String, Double>? = null
        var upstreamLoop = true
        while (upstreamLoop) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> upstreamLoop = false
                0 -> {
                    // The map read so far is passed back in, so a repeated watchPage element is
                    // decoded with the earlier map as its starting value.
                    localWatchPage = input.decodeSerializableElement(descriptor, 0, serialInfo[0], localWatchPage)
                    seen0 = seen0 or 1
                }
                1 -> {
                    localWatchNav = input.decodeSerializableElement(descriptor, 1, serialInfo[1], localWatchNav)
                    seen0 = seen0 or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Elements missing from the input fall back to empty maps here. These match the defaults
        // that serialize leaves out.
        return ExperimentWeights(
            watchPage = localWatchPage ?: emptyMap(),
            watchNav = localWatchNav ?: emptyMap(),
        )
    }

    /**
     * Returns the same two serializers that serialize and deserialize use, in index order.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serialInfo = ExperimentWeights.serializers
        return arrayOf(serialInfo[0], serialInfo[1])
    }
}
