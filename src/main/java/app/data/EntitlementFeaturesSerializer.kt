/*
 * Converts EntitlementFeatures to and from a structured encoding of seven optional, nullable
 * elements: four integers and three booleans. Every element follows the same rule. A null field is
 * left out of the output unless the format asks for defaults, and an element missing from the
 * input decodes to null. serialize, deserialize and childSerializers all address fields by the
 * descriptor's index order, so adding or reordering a field means changing all three and the
 * constructor call as well.
 */
@file:OptIn(InternalSerializationApi::class)

package app.data

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

object EntitlementFeaturesSerializer : kotlinx.serialization.internal.GeneratedSerializer<EntitlementFeatures> {
  /**
   * Indexes 0 to 3 are Int and indexes 4 to 6 are Boolean, and the local types in deserialize
   * follow the same split.
   */
  public override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = buildClassSerialDescriptor("com.synerel.bombom.data.EntitlementFeatures") {
    element("maxProfiles", Int.serializer().nullable.descriptor, isOptional = true)
    element("favoritesCap", Int.serializer().nullable.descriptor, isOptional = true)
    element("historyDays", Int.serializer().nullable.descriptor, isOptional = true)
    element("parentChannels", Int.serializer().nullable.descriptor, isOptional = true)
    element("screenTimeAdvanced", Boolean.serializer().nullable.descriptor, isOptional = true)
    element("weeklyReports", Boolean.serializer().nullable.descriptor, isOptional = true)
    element("multiDevice", Boolean.serializer().nullable.descriptor, isOptional = true)
  }

  public override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, `value`: EntitlementFeatures) {
    val compositeOutput = encoder.beginStructure(descriptor)
    // When the format skips defaults, only non-null entries appear; for example, maxProfiles = 3
    // with every other field null produces that single element.
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 0) || value.maxProfiles != null) compositeOutput.encodeNullableSerializableElement(descriptor,
        0, Int.serializer(), value.maxProfiles)

    if (compositeOutput.shouldEncodeElementDefault(descriptor, 1) || value.favoritesCap != null) compositeOutput.encodeNullableSerializableElement(descriptor,
        1, Int.serializer(), value.favoritesCap)

    if (compositeOutput.shouldEncodeElementDefault(descriptor, 2) || value.historyDays != null) compositeOutput.encodeNullableSerializableElement(descriptor,
        2, Int.serializer(), value.historyDays)

    if (compositeOutput.shouldEncodeElementDefault(descriptor, 3) || value.parentChannels != null) compositeOutput.encodeNullableSerializableElement(descriptor,
        3, Int.serializer(), value.parentChannels)

    if (compositeOutput.shouldEncodeElementDefault(descriptor, 4) || value.screenTimeAdvanced != null) compositeOutput.encodeNullableSerializableElement(descriptor,
        4, Boolean.serializer(), value.screenTimeAdvanced)

    if (compositeOutput.shouldEncodeElementDefault(descriptor, 5) || value.weeklyReports != null) compositeOutput.encodeNullableSerializableElement(descriptor,
        5, Boolean.serializer(), value.weeklyReports)

    if (compositeOutput.shouldEncodeElementDefault(descriptor, 6) || value.multiDevice != null) compositeOutput.encodeNullableSerializableElement(descriptor,
        6, Boolean.serializer(), value.multiDevice)

    compositeOutput.endStructure(descriptor)
  }

  public override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): EntitlementFeatures {
    // Bit i is set when element i is read, so reading historyDays and multiDevice gives 0b1000100.
    var bitMask0 = 0
    val compositeDecoder = decoder.beginStructure(descriptor)
    var local0: kotlin.Int? = null
    var local1: kotlin.Int? = null
    var local2: kotlin.Int? = null
    var local3: kotlin.Int? = null
    var local4: kotlin.Boolean? = null
    var local5: kotlin.Boolean? = null
    var local6: kotlin.Boolean? = null
    var input = true
    // Reads elements in whatever order the input has them until -1 signals the end, and any index
    // outside 0 to 6 throws SerializationException.
    loop@while(input) {
      val index = compositeDecoder.decodeElementIndex(descriptor)
      when(index) {
        -1 -> input = false
        0 -> {
          // If a key appears again, its later value replaces the earlier one in the local.
          local0 = compositeDecoder.decodeNullableSerializableElement(descriptor, 0,
              Int.serializer(), local0)
          bitMask0 = bitMask0 or 0b1
        }
        1 -> {
          local1 = compositeDecoder.decodeNullableSerializableElement(descriptor, 1,
              Int.serializer(), local1)
          bitMask0 = bitMask0 or 0b10
        }
        2 -> {
          local2 = compositeDecoder.decodeNullableSerializableElement(descriptor, 2,
              Int.serializer(), local2)
          bitMask0 = bitMask0 or 0b100
        }
        3 -> {
          local3 = compositeDecoder.decodeNullableSerializableElement(descriptor, 3,
              Int.serializer(), local3)
          bitMask0 = bitMask0 or 0b1000
        }
        4 -> {
          local4 = compositeDecoder.decodeNullableSerializableElement(descriptor, 4,
              Boolean.serializer(), local4)
          bitMask0 = bitMask0 or 0b10000
        }
        5 -> {
          local5 = compositeDecoder.decodeNullableSerializableElement(descriptor, 5,
              Boolean.serializer(), local5)
          bitMask0 = bitMask0 or 0b100000
        }
        6 -> {
          local6 = compositeDecoder.decodeNullableSerializableElement(descriptor, 6,
              Boolean.serializer(), local6)
          bitMask0 = bitMask0 or 0b1000000
        }
        else -> throw SerializationException("An unknown field for index $index")
      }
    }
    compositeDecoder.endStructure(descriptor)
    // Fields that were never read stay null, so a missing key and an explicit null produce the
    // same object.
    return EntitlementFeatures(maxProfiles = local0, favoritesCap = local1, historyDays = local2,
        parentChannels = local3, screenTimeAdvanced = local4, weeklyReports = local5, multiDevice =
        local6)
  }

  /**
   * The serializers are listed in descriptor index order, and all of them are nullable.
   */
  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer().nullable,
      Int.serializer().nullable,
      Int.serializer().nullable,
      Int.serializer().nullable,
      Boolean.serializer().nullable,
      Boolean.serializer().nullable,
      Boolean.serializer().nullable)
}
