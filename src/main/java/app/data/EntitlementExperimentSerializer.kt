/*
 * Converts EntitlementExperiment, three nullable strings named key, variant and tier, to and from
 * kotlinx.serialization formats. Each element is optional and defaults to null. Serialize writes
 * only the non-null ones unless the format asks for defaults. Deserialize leaves any field the
 * input lacks as null rather than failing.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.encoding.Encoder as q_2

object EntitlementExperimentSerializer : GeneratedSerializer<EntitlementExperiment> {
  /**
   * Element order fixes the indexes used below: key is 0, variant 1 and tier 2. Reordering these
   * lines without changing the indexes in serialize, deserialize and childSerializers would swap
   * fields.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.synerel.bombom.data.EntitlementExperiment", EntitlementExperimentSerializer, 3).apply {
    addElement("key", true)
    addElement("variant", true)
    addElement("tier", true)
  }

  override fun serialize(encoder: q_2, value: EntitlementExperiment) {
    val output = encoder.beginStructure(descriptor)
    if (output.shouldEncodeElementDefault(descriptor, 0) || value.key != null) output.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.key)
    if (output.shouldEncodeElementDefault(descriptor, 1) || value.variant != null) output.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.variant)
    if (output.shouldEncodeElementDefault(descriptor, 2) || value.tier != null) output.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.tier)
    output.endStructure(descriptor)
  }

  override fun deserialize(decoder: Decoder): EntitlementExperiment {
    val input = decoder.beginStructure(descriptor)
    var key: String? = null
    var variant: String? = null
    var tier: String? = null
    var decodeIndex = true
    // Loops until decodeElementIndex signals the end with -1. An input holding only variant yields
    // EntitlementExperiment(null, variant, null), and any index above 2 throws
    // UnknownFieldException.
    while (decodeIndex) {
      when (val index = input.decodeElementIndex(descriptor)) {
        -1 -> decodeIndex = false
        0 -> {
          key = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer, key) as String?
        }
        1 -> {
          variant = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer, variant) as String?
        }
        2 -> {
          tier = input.decodeNullableSerializableElement(descriptor, 2, StringSerializer, tier) as String?
        }
        else -> throw UnknownFieldException(index)
      }
    }
    input.endStructure(descriptor)
    return EntitlementExperiment(key, variant, tier)
  }

  /**
   * Follows the descriptor order, with a nullable string serializer for each of the three
   * elements.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable)
}
