/*
 * Converts ParentChannelAddRequest to and from kotlinx.serialization formats with five elements:
 * installId and channelId are required, while title, thumbnailUrl and handle are optional.
 * serialize always writes the two required strings and writes each optional one only when it is
 * non-null or the format asks for defaults. deserialize accepts elements in whatever order the
 * decoder yields them, records each seen index in the local5 bit mask, and builds the object at
 * the end. Every element uses String.serializer directly, with no shared child-serializer array.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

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

@OptIn(InternalSerializationApi::class)
object ParentChannelAddRequestSerializer : GeneratedSerializer<ParentChannelAddRequest> {
  /**
   * isOptional = false marks the first two elements as required, while the three optional ones
   * default to null.
   */
  public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.synerel.bombom.data.ParentChannelAddRequest", this, 5).apply {
    addElement("installId", isOptional = false)
    addElement("channelId", isOptional = false)
    addElement("title", isOptional = true)
    addElement("thumbnailUrl", isOptional = true)
    addElement("handle", isOptional = true)
  }

  public override fun serialize(encoder: Encoder, `value`: ParentChannelAddRequest) {
    val `$desc`: SerialDescriptor = descriptor
    val `$output`: CompositeEncoder = encoder.beginStructure(`$desc`)
    `$output`.encodeStringElement(`$desc`, 0, value.installId)
    `$output`.encodeStringElement(`$desc`, 1, value.channelId)
    if (`$output`.shouldEncodeElementDefault(`$desc`, 2) || value.title != null) {
      `$output`.encodeNullableSerializableElement(`$desc`, 2, String.serializer(), value.title)
    }
    if (`$output`.shouldEncodeElementDefault(`$desc`, 3) || value.thumbnailUrl != null) {
      `$output`.encodeNullableSerializableElement(`$desc`, 3, String.serializer(), value.thumbnailUrl)
    }
    if (`$output`.shouldEncodeElementDefault(`$desc`, 4) || value.handle != null) {
      `$output`.encodeNullableSerializableElement(`$desc`, 4, String.serializer(), value.handle)
    }
    `$output`.endStructure(`$desc`)
  }

  public override fun deserialize(decoder: Decoder): ParentChannelAddRequest {
    val `$desc`: SerialDescriptor = descriptor
    // Local names do not follow element order: local2 and local3 hold installId and channelId
    // (indices 0 and 1), and local0, local1 and local4 hold title, thumbnailUrl and handle.
    var local0: String? = null
    var local1: String? = null
    var local2: String? = null
    var local3: String? = null
    var local4: String? = null
    // Each index sets one bit, from 0x1 for index 0 up to 0x10 for index 4; for example, reading
    // installId, channelId and handle gives 0x13.
    var local5: Int = 0
    val `$input`: CompositeDecoder = decoder.beginStructure(`$desc`)
    var `$done` = false
    while (!`$done`) {
      val index = `$input`.decodeElementIndex(`$desc`)
      when (index) {
        CompositeDecoder.DECODE_DONE -> `$done` = true
        0 -> {
          local2 = `$input`.decodeStringElement(`$desc`, 0)
          local5 = local5 or 0x1
        }
        1 -> {
          local3 = `$input`.decodeStringElement(`$desc`, 1)
          local5 = local5 or 0x2
        }
        2 -> {
          local0 = `$input`.decodeNullableSerializableElement(`$desc`, 2, String.serializer(), local0)
          local5 = local5 or 0x4
        }
        3 -> {
          local1 = `$input`.decodeNullableSerializableElement(`$desc`, 3, String.serializer(), local1)
          local5 = local5 or 0x8
        }
        4 -> {
          local4 = `$input`.decodeNullableSerializableElement(`$desc`, 4, String.serializer(), local4)
          local5 = local5 or 0x10
        }
        else -> throw UnknownFieldException(index)
      }
    }
    `$input`.endStructure(`$desc`)
    // installId and channelId must have been decoded, because the !! on local2 or local3 throws
    // when either is absent.
    return ParentChannelAddRequest(local2!!, local3!!, local0, local1, local4) 
  }

  /**
   * The order matches the descriptor indices: plain String serializers for the two required
   * elements, then nullable ones for the three optional elements.
   */
  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer(), String.serializer().nullable, String.serializer().nullable,
      String.serializer().nullable)
}
