/*
 * Converts BlockedVideoResponse to and from a kotlinx.serialization format by element index. The
 * descriptor fixes six element names and their order, and serialize, deserialize and
 * childSerializers all use the same numbering 0 to 5, so a reorder must change all four places
 * together. Writing skips elements that still hold their defaults, and reading starts every local
 * at that same default. A value whose defaults were left out on the way out therefore comes back
 * equal on the way in.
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
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object BlockedVideoResponseSerializer : GeneratedSerializer<app.data.BlockedVideoResponse> {
  /**
   * Every element is added as optional, so absent keys are accepted and no element is required
   * when reading.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.synerel.bombom.data.BlockedVideoResponse", this, 6).apply {
    addElement("installId", true)
    addElement("videoId", true)
    addElement("blocked", true)
    addElement("scope", true)
    addElement("channelKey", true)
    addElement("blockRuleId", true)
  }

  override fun serialize(encoder: Encoder, `value`: app.data.BlockedVideoResponse) {
    val pluginGeneratedSerialDescriptor = this.descriptor
    val compositeOutput = encoder.beginStructure(pluginGeneratedSerialDescriptor)
    // Each element is written only when the format asks for defaults or the value differs from its
    // default; with null fields, blocked false and scope "video", nothing but the structure bounds
    // is written.
    if (compositeOutput.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 0) || `value`.installId != null) {
      compositeOutput.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 0, String.serializer(), `value`.installId)
    }
    if (compositeOutput.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 1) || `value`.videoId != null) {
      compositeOutput.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 1, String.serializer(), `value`.videoId)
    }
    // blocked defaults to false, so a false value is left out unless defaults are encoded.
    if (compositeOutput.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 2) || `value`.blocked) {
      compositeOutput.encodeBooleanElement(pluginGeneratedSerialDescriptor, 2, `value`.blocked)
    }
    // scope is left out when it equals "video", the default that deserialize restores.
    if (compositeOutput.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 3) || `value`.scope != "video") {
      compositeOutput.encodeStringElement(pluginGeneratedSerialDescriptor, 3, `value`.scope)
    }
    if (compositeOutput.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 4) || `value`.channelKey != null) {
      compositeOutput.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 4, String.serializer(), `value`.channelKey)
    }
    if (compositeOutput.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 5) || `value`.blockRuleId != null) {
      compositeOutput.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 5, String.serializer(), `value`.blockRuleId)
    }
    compositeOutput.endStructure(pluginGeneratedSerialDescriptor)
  }

  /**
   * Reads elements in whatever order the decoder reports them until DECODE_DONE, then builds the
   * response from the locals.
   */
  override fun deserialize(decoder: Decoder): app.data.BlockedVideoResponse {
    var bitMask0: Int = 0
    val pluginGeneratedSerialDescriptor = this.descriptor
    val compositeInput = decoder.beginStructure(pluginGeneratedSerialDescriptor)
    var installId: String? = null
    var videoId: String? = null
    var blocked: Boolean = false
    // scope is declared nullable but starts at "video" and is only ever assigned from
    // decodeStringElement, so the !! below sees a non-null string.
    var scope: String? = "video"
    var channelKey: String? = null
    var blockRuleId: String? = null
    loop@ while (true) {
      val decodeElementIndex = compositeInput.decodeElementIndex(pluginGeneratedSerialDescriptor)
      when(decodeElementIndex) {
        CompositeDecoder.DECODE_DONE -> break@loop
        0 -> {
          // bitMask0 records each index seen, bit n for element n, so index 3 sets 8.
          bitMask0 = bitMask0 or 1
          // A repeated key is read again with the current value passed as the previous one, and
          // the later string replaces the earlier.
          installId = compositeInput.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, decodeElementIndex, String.serializer(), installId)
        }
        1 -> {
          bitMask0 = bitMask0 or 2
          videoId = compositeInput.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, decodeElementIndex, String.serializer(), videoId)
        }
        2 -> {
          bitMask0 = bitMask0 or 4
          blocked = compositeInput.decodeBooleanElement(pluginGeneratedSerialDescriptor, decodeElementIndex)
        }
        3 -> {
          bitMask0 = bitMask0 or 8
          scope = compositeInput.decodeStringElement(pluginGeneratedSerialDescriptor, decodeElementIndex)
        }
        4 -> {
          bitMask0 = bitMask0 or 16
          channelKey = compositeInput.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, decodeElementIndex, String.serializer(), channelKey)
        }
        5 -> {
          bitMask0 = bitMask0 or 32
          blockRuleId = compositeInput.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, decodeElementIndex, String.serializer(), blockRuleId)
        }
        else -> throw UnknownFieldException(decodeElementIndex)
      }
    }

    // endStructure is called after the loop and before construction, so the decoder has finished
    // the structure before the response is built.
    compositeInput.endStructure(pluginGeneratedSerialDescriptor)
    return BlockedVideoResponse(installId, videoId, blocked, scope!!, channelKey, blockRuleId)
  }

  /**
   * The descriptor reads its element descriptors from this array, so order and nullability must
   * match it: only blocked and scope are non-null, the other four are nullable strings.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    val stringSerializer = String.serializer()
    return arrayOf(
      stringSerializer.nullable,
      stringSerializer.nullable,
      Boolean.serializer(),
      stringSerializer,
      stringSerializer.nullable,
      stringSerializer.nullable
    )
  }


}
