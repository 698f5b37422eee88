/*
 * Converts ForceUpdateInfo to and from a kotlinx.serialization format by element index. reason and
 * latestVersion are required, and the other four are optional nullable strings. serialize always
 * writes the two required strings and writes the rest only when non-null or when defaults are
 * asked for. deserialize reads elements in any order, tracks which it saw in a bit mask and fails
 * before construction if a required one is absent. The same index order 0 to 5 must hold in the
 * descriptor, both methods and childSerializers.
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
import kotlinx.serialization.internal.throwMissingFieldException

object ForceUpdateInfoSerializer : GeneratedSerializer<app.data.ForceUpdateInfo> {
  /**
   * Elements 0 and 1 are added with false, marking them required; elements 2 to 5 are optional.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.synerel.bombom.data.ForceUpdateInfo", this, 6).apply {
    addElement("reason", false)
    addElement("latestVersion", false)
    addElement("minVersion", true)
    addElement("storeName", true)
    addElement("url", true)
    addElement("webUrl", true)
  }

  override fun serialize(encoder: Encoder, `value`: app.data.ForceUpdateInfo) {
    val pluginGeneratedSerialDescriptor = this.descriptor
    val compositeOutput = encoder.beginStructure(pluginGeneratedSerialDescriptor)
    // reason and latestVersion are written unconditionally, as they have no default to fall back
    // on.
    compositeOutput.encodeStringElement(pluginGeneratedSerialDescriptor, 0, `value`.reason)
    compositeOutput.encodeStringElement(pluginGeneratedSerialDescriptor, 1, `value`.latestVersion)
    // Optional elements are written when the format encodes defaults or the value is non-null, so
    // a null url leaves no key behind.
    if (compositeOutput.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 2) || `value`.minVersion != null) {
      compositeOutput.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 2, String.serializer(), `value`.minVersion)
    }
    if (compositeOutput.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 3) || `value`.storeName != null) {
      compositeOutput.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 3, String.serializer(), `value`.storeName)
    }
    if (compositeOutput.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 4) || `value`.url != null) {
      compositeOutput.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 4, String.serializer(), `value`.url)
    }
    if (compositeOutput.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 5) || `value`.webUrl != null) {
      compositeOutput.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 5, String.serializer(), `value`.webUrl)
    }
    compositeOutput.endStructure(pluginGeneratedSerialDescriptor)
  }

  override fun deserialize(decoder: Decoder): app.data.ForceUpdateInfo {
    var bitMask0: Int = 0
    val pluginGeneratedSerialDescriptor = this.descriptor
    val compositeInput = decoder.beginStructure(pluginGeneratedSerialDescriptor)
    // The required strings start null, and the mask check after the loop keeps those nulls from
    // reaching the constructor.
    var reason: String? = null
    var latestVersion: String? = null
    var minVersion: String? = null
    var storeName: String? = null
    var url: String? = null
    var webUrl: String? = null
    loop@ while (true) {
      val decodeElementIndex = compositeInput.decodeElementIndex(pluginGeneratedSerialDescriptor)
      when(decodeElementIndex) {
        CompositeDecoder.DECODE_DONE -> break@loop
        0 -> {
          // Bit n of bitMask0 is set for element n, so reason sets 1 and latestVersion sets 2; the
          // check below tests these two bits.
          bitMask0 = bitMask0 or 1
          reason = compositeInput.decodeStringElement(pluginGeneratedSerialDescriptor, decodeElementIndex)
        }
        1 -> {
          bitMask0 = bitMask0 or 2
          latestVersion = compositeInput.decodeStringElement(pluginGeneratedSerialDescriptor, decodeElementIndex)
        }
        2 -> {
          bitMask0 = bitMask0 or 4
          minVersion = compositeInput.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, decodeElementIndex, String.serializer(), minVersion)
        }
        3 -> {
          bitMask0 = bitMask0 or 8
          storeName = compositeInput.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, decodeElementIndex, String.serializer(), storeName)
        }
        4 -> {
          bitMask0 = bitMask0 or 16
          url = compositeInput.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, decodeElementIndex, String.serializer(), url)
        }
        5 -> {
          bitMask0 = bitMask0 or 32
          webUrl = compositeInput.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, decodeElementIndex, String.serializer(), webUrl)
        }
        else -> throw UnknownFieldException(decodeElementIndex)
      }
    }

    compositeInput.endStructure(pluginGeneratedSerialDescriptor)
    // reason and latestVersion are required.
    if ((bitMask0 and 3) != 3) {
      // With only reason read, bitMask0 is 1 and 1 and 3 is 1, not 3, so this throws; the
      // exception is built from the mask and the descriptor's names of the missing elements, here
      // latestVersion.
      throwMissingFieldException(bitMask0, 3, pluginGeneratedSerialDescriptor)
    }
    // Past the check both required bits are set, so reason and latestVersion hold decoded strings
    // and the !! finds no null.
    return ForceUpdateInfo(reason!!, latestVersion!!, minVersion, storeName, url, webUrl)
  }

  /**
   * The descriptor reads its element descriptors from here, so this order and nullability must
   * match it: two non-null strings, then four nullable ones.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    val stringSerializer = String.serializer()
    return arrayOf(
      stringSerializer,
      stringSerializer,
      stringSerializer.nullable,
      stringSerializer.nullable,
      stringSerializer.nullable,
      stringSerializer.nullable
    )
  }


}
