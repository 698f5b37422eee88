/*
 * Encodes and decodes BlockedVideosResponse, whose single optional element, videos, sits at index
 * 0. serialize leaves the list out when it equals an empty list, unless the format asks for
 * defaults. deserialize turns an absent element back into an empty list, so both directions agree
 * on that default. Any element index other than 0 raises UnknownFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object BlockedVideosResponseSerializer : GeneratedSerializer<BlockedVideosResponse> {
  /**
   * The element count 1 must match the number of addElement calls, and the index of videos here is
   * the index used in serialize and deserialize.
   */
  public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.synerel.bombom.data.BlockedVideosResponse", this, 1).apply {
    addElement("videos", isOptional = true)
  }

  public override fun serialize(encoder: Encoder, `value`: BlockedVideosResponse) {
    val `$desc`: SerialDescriptor = descriptor
    val `$output`: CompositeEncoder = encoder.beginStructure(`$desc`)
    val `$types`: Array<KSerializer<*>?> = BlockedVideosResponse.CHILD_SERIALIZERS
    if (`$output`.shouldEncodeElementDefault(`$desc`, 0) || value.videos != emptyList<BlockedVideoItem>()) {
      `$output`.encodeSerializableElement(`$desc`, 0, `$types`[0] as KSerializer<List<BlockedVideoItem>>, value.videos)
    }
    `$output`.endStructure(`$desc`)
  }

  public override fun deserialize(decoder: Decoder): BlockedVideosResponse {
    val `$desc`: SerialDescriptor = descriptor
    var local0: List<BlockedVideoItem>? = null
    val `$input`: CompositeDecoder = decoder.beginStructure(`$desc`)
    val `$types`: Array<KSerializer<*>?> = BlockedVideosResponse.CHILD_SERIALIZERS
    // Only bit 0x1 is used; it stays 0 when videos is missing from the input, and that selects
    // emptyList at the return.
    var seenItems: Int = 0
    var `$done` = false
    while (!`$done`) {
      val index = `$input`.decodeElementIndex(`$desc`)
      when (index) {
        CompositeDecoder.DECODE_DONE -> `$done` = true
        0 -> {
          local0 = `$input`.decodeSerializableElement(`$desc`, 0, `$types`[0] as KSerializer<List<BlockedVideoItem>>, local0)
          seenItems = seenItems or 0x1
        }
        else -> throw UnknownFieldException(index)
      }
    }
    `$input`.endStructure(`$desc`)
    // local0!! is reached only after the index-0 branch has assigned the decoded list, because
    // that branch is also the one that sets the bit.
    return BlockedVideosResponse( if ((seenItems and 0x1) == 0) emptyList() else local0!!) 
  }

  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(BlockedVideosResponse.CHILD_SERIALIZERS[0]!!)
}
