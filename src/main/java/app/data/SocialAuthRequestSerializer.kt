/*
 * Converts SocialAuthRequest to and from a kotlinx.serialization format by element index. All five
 * elements are optional nullable strings with null as the default, numbered 0 to 4 by the
 * descriptor in the order that serialize, deserialize and childSerializers all use. Writing leaves
 * out each null element unless the format encodes defaults, and reading keeps null for any element
 * not present. A request with only idToken set therefore writes one key and reads back the same.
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

object SocialAuthRequestSerializer : GeneratedSerializer<app.data.SocialAuthRequest> {
  /**
   * No element is marked required, so no combination of present or absent tokens is rejected while
   * reading.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.synerel.bombom.data.SocialAuthRequest", this, 5).apply {
    addElement("idToken", true)
    addElement("accessToken", true)
    addElement("nonce", true)
    addElement("displayName", true)
    addElement("installId", true)
  }

  override fun serialize(encoder: Encoder, `value`: app.data.SocialAuthRequest) {
    val pluginGeneratedSerialDescriptor = this.descriptor
    val compositeOutput = encoder.beginStructure(pluginGeneratedSerialDescriptor)
    // Each element is written when the format asks for defaults or the value is non-null; with
    // every field null, only the empty structure is written.
    if (compositeOutput.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 0) || `value`.idToken != null) {
      compositeOutput.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 0, String.serializer(), `value`.idToken)
    }
    if (compositeOutput.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 1) || `value`.accessToken != null) {
      compositeOutput.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 1, String.serializer(), `value`.accessToken)
    }
    if (compositeOutput.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 2) || `value`.nonce != null) {
      compositeOutput.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 2, String.serializer(), `value`.nonce)
    }
    if (compositeOutput.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 3) || `value`.displayName != null) {
      compositeOutput.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 3, String.serializer(), `value`.displayName)
    }
    if (compositeOutput.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 4) || `value`.installId != null) {
      compositeOutput.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 4, String.serializer(), `value`.installId)
    }
    compositeOutput.endStructure(pluginGeneratedSerialDescriptor)
  }

  /**
   * Reads elements in any order the decoder reports until DECODE_DONE; with no keys, all five
   * fields stay null.
   */
  override fun deserialize(decoder: Decoder): app.data.SocialAuthRequest {
    var bitMask0: Int = 0
    val pluginGeneratedSerialDescriptor = this.descriptor
    val compositeInput = decoder.beginStructure(pluginGeneratedSerialDescriptor)
    // Every local starts at null, the default of its element, so an absent key and an explicit
    // null both yield null.
    var idToken: String? = null
    var accessToken: String? = null
    var nonce: String? = null
    var displayName: String? = null
    var installId: String? = null
    loop@ while (true) {
      val decodeElementIndex = compositeInput.decodeElementIndex(pluginGeneratedSerialDescriptor)
      when(decodeElementIndex) {
        CompositeDecoder.DECODE_DONE -> break@loop
        0 -> {
          // bitMask0 records each element read, bit n for element n, so installId at index 4 sets
          // 16.
          bitMask0 = bitMask0 or 1
          // A repeated key is read again with the current value passed as the previous one, and
          // the later string replaces the earlier.
          idToken = compositeInput.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, decodeElementIndex, String.serializer(), idToken)
        }
        1 -> {
          bitMask0 = bitMask0 or 2
          accessToken = compositeInput.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, decodeElementIndex, String.serializer(), accessToken)
        }
        2 -> {
          bitMask0 = bitMask0 or 4
          nonce = compositeInput.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, decodeElementIndex, String.serializer(), nonce)
        }
        3 -> {
          bitMask0 = bitMask0 or 8
          displayName = compositeInput.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, decodeElementIndex, String.serializer(), displayName)
        }
        4 -> {
          bitMask0 = bitMask0 or 16
          installId = compositeInput.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, decodeElementIndex, String.serializer(), installId)
        }
        else -> throw UnknownFieldException(decodeElementIndex)
      }
    }

    compositeInput.endStructure(pluginGeneratedSerialDescriptor)
    // No presence check precedes construction, so idToken and accessToken may both be null here.
    return SocialAuthRequest(idToken, accessToken, nonce, displayName, installId)
  }

  /**
   * The descriptor takes its element descriptors from this array, so it lists five nullable string
   * serializers in element order.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    val stringSerializer = String.serializer()
    return arrayOf(
      stringSerializer.nullable,
      stringSerializer.nullable,
      stringSerializer.nullable,
      stringSerializer.nullable,
      stringSerializer.nullable
    )
  }


}
