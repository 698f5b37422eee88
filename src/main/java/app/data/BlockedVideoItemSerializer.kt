/*
 * Converts BlockedVideoItem to and from a structured encoding with eight optional elements: seven
 * strings and a nested Video handled by VideoSerializer. The descriptor fixes each element's name
 * and index. serialize writes by those indexes and deserialize maps incoming indexes back to the
 * same fields, so the descriptor and both methods must change together. Null fields, and a scope
 * equal to "video", are left out unless the format asks for defaults. Absent elements decode to
 * null, or to "video" for scope.
 */
@file:OptIn(InternalSerializationApi::class)

package app.data

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

object BlockedVideoItemSerializer : kotlinx.serialization.internal.GeneratedSerializer<BlockedVideoItem> {
  /**
   * The index order here is shared by serialize, deserialize and childSerializers, so inserting or
   * reordering an element shifts every later index in all three.
   */
  public override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = buildClassSerialDescriptor("com.synerel.bombom.data.BlockedVideoItem") {
    element("installId", String.serializer().nullable.descriptor, isOptional = true)
    element("videoId", String.serializer().nullable.descriptor, isOptional = true)
    element("blockedAt", String.serializer().nullable.descriptor, isOptional = true)
    element("reason", String.serializer().nullable.descriptor, isOptional = true)
    // scope is the only non-nullable element, and it is optional because the data class gives it
    // the default "video".
    element("scope", String.serializer().descriptor, isOptional = true)
    element("channelKey", String.serializer().nullable.descriptor, isOptional = true)
    element("blockRuleId", String.serializer().nullable.descriptor, isOptional = true)
    element("video", app.data.VideoSerializer.nullable.descriptor, isOptional = true)
  }

  public override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, `value`: BlockedVideoItem) {
    val compositeOutput = encoder.beginStructure(descriptor)
    val tmp0_safe_receiver = value.installId
    // Each nullable field is written only when it is non-null or when the format asks for default
    // values; in that second case a null is written explicitly.
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 0) ||
        tmp0_safe_receiver != null) compositeOutput.encodeNullableSerializableElement(descriptor,
        0, String.serializer(), tmp0_safe_receiver)

    val tmp1_safe_receiver = value.videoId
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 1) ||
        tmp1_safe_receiver != null) compositeOutput.encodeNullableSerializableElement(descriptor,
        1, String.serializer(), tmp1_safe_receiver)

    val tmp2_safe_receiver = value.blockedAt
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 2) ||
        tmp2_safe_receiver != null) compositeOutput.encodeNullableSerializableElement(descriptor,
        2, String.serializer(), tmp2_safe_receiver)

    val tmp3_safe_receiver = value.reason
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 3) ||
        tmp3_safe_receiver != null) compositeOutput.encodeNullableSerializableElement(descriptor,
        3, String.serializer(), tmp3_safe_receiver)

    // scope is compared with its default rather than with null: any value other than "video" is
    // always written, while "video" is left out unless defaults are requested, and decoding
    // restores it.
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 4) ||
        value.scope != "video") compositeOutput.encodeStringElement(descriptor, 4, value.scope)

    val tmp4_safe_receiver = value.channelKey
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 5) ||
        tmp4_safe_receiver != null) compositeOutput.encodeNullableSerializableElement(descriptor,
        5, String.serializer(), tmp4_safe_receiver)

    val tmp5_safe_receiver = value.blockRuleId
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 6) ||
        tmp5_safe_receiver != null) compositeOutput.encodeNullableSerializableElement(descriptor,
        6, String.serializer(), tmp5_safe_receiver)

    val tmp6_safe_receiver = value.video
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 7) ||
        tmp6_safe_receiver != null) compositeOutput.encodeNullableSerializableElement(descriptor,
        7, app.data.VideoSerializer, tmp6_safe_receiver)

    compositeOutput.endStructure(descriptor)
  }

  public override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): BlockedVideoItem {
    // bitMask0 gets one bit per element index that is read, so reading only videoId and scope
    // leaves 0b10010.
    var bitMask0 = 0
    val compositeDecoder = decoder.beginStructure(descriptor)
    var local0: kotlin.String? = null
    var local1: kotlin.String? = null
    var local2: kotlin.String? = null
    var local3: kotlin.String? = null
    var local4: kotlin.String? = null
    var local5: kotlin.String? = null
    var local6: kotlin.String? = null
    var local7: app.data.Video? = null
    var input = true
    // Loops until decodeElementIndex returns -1, which marks the end of the structure, so elements
    // are taken in whatever order the input holds them.
    loop@while(input) {
      val index = compositeDecoder.decodeElementIndex(descriptor)
      when(index) {
        -1 -> input = false
        0 -> {
          // The current local is passed in as the previous value, and a repeated key overwrites
          // it.
          local0 = compositeDecoder.decodeNullableSerializableElement(descriptor, 0,
              String.serializer(), local0)
          bitMask0 = bitMask0 or 0b1
        }
        1 -> {
          local1 = compositeDecoder.decodeNullableSerializableElement(descriptor, 1,
              String.serializer(), local1)
          bitMask0 = bitMask0 or 0b10
        }
        2 -> {
          local2 = compositeDecoder.decodeNullableSerializableElement(descriptor, 2,
              String.serializer(), local2)
          bitMask0 = bitMask0 or 0b100
        }
        3 -> {
          local3 = compositeDecoder.decodeNullableSerializableElement(descriptor, 3,
              String.serializer(), local3)
          bitMask0 = bitMask0 or 0b1000
        }
        4 -> {
          // scope is read with the plain string decoder, which matches its non-nullable field.
          local4 = compositeDecoder.decodeStringElement(descriptor, 4)
          bitMask0 = bitMask0 or 0b10000
        }
        5 -> {
          local5 = compositeDecoder.decodeNullableSerializableElement(descriptor, 5,
              String.serializer(), local5)
          bitMask0 = bitMask0 or 0b100000
        }
        6 -> {
          local6 = compositeDecoder.decodeNullableSerializableElement(descriptor, 6,
              String.serializer(), local6)
          bitMask0 = bitMask0 or 0b1000000
        }
        7 -> {
          local7 = compositeDecoder.decodeNullableSerializableElement(descriptor, 7,
              app.data.VideoSerializer, local7)
          bitMask0 = bitMask0 or 0b10000000
        }
        else -> throw SerializationException("An unknown field for index $index")
      }
    }
    compositeDecoder.endStructure(descriptor)
    // Elements that were never read keep their starting null, and scope falls back to "video"
    // through the elvis operator, which matches the class default.
    return BlockedVideoItem(installId = local0, videoId = local1, blockedAt = local2, reason =
        local3, scope = local4 ?: "video", channelKey = local5, blockRuleId = local6, video = local7)
  }

  /**
   * The entries follow the descriptor index order, and only the one at index 4 (scope) is
   * non-nullable.
   */
  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer().nullable,
      String.serializer().nullable,
      String.serializer().nullable,
      String.serializer().nullable,
      String.serializer(),
      String.serializer().nullable,
      String.serializer().nullable, app.data.VideoSerializer.nullable)
}
