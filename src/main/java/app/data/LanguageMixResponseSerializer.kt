/*
 * Converts LanguageMixResponse to and from a kotlinx.serialization format by element index, with
 * eight optional elements numbered 0 to 7 by the descriptor. The three list elements, mix, regions
 * and offered, take their serializers from LanguageMixResponse.childSerializers, which serialize,
 * deserialize and childSerializers all index by element number. Writing omits every element still
 * at its default, and reading starts each local at that default, so a written value reads back
 * equal. A change to the element order must be made in the descriptor, both methods and both
 * serializer arrays together.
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

object LanguageMixResponseSerializer : GeneratedSerializer<app.data.LanguageMixResponse> {
  /**
   * All eight elements are optional, so an empty structure decodes to a response made entirely of
   * defaults.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.synerel.bombom.data.LanguageMixResponse", this, 8).apply {
    addElement("basis", true)
    addElement("mix", true)
    addElement("regions", true)
    addElement("deviceRegion", true)
    addElement("networkRegion", true)
    addElement("offered", true)
    addElement("appLanguage", true)
    addElement("appLanguageMissing", true)
  }

  override fun serialize(encoder: Encoder, `value`: app.data.LanguageMixResponse) {
    val pluginGeneratedSerialDescriptor = this.descriptor
    // The list serializers come from the companion's cached array, indexed by element number;
    // index 1 must hold the List<LanguageMixShare> serializer and 2 and 5 List<String> ones, or the
    // casts fail.
    val cachedChildSerializers = LanguageMixResponse.childSerializers
    val compositeOutput = encoder.beginStructure(pluginGeneratedSerialDescriptor)
    // basis is omitted when it is "none", the default that deserialize restores.
    if (compositeOutput.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 0) || `value`.basis != "none") {
      compositeOutput.encodeStringElement(pluginGeneratedSerialDescriptor, 0, `value`.basis)
    }
    // List equality compares elements, so any empty mix equals emptyList<String>() and is left
    // out; a list with one share is written through the cached serializer.
    if (compositeOutput.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 1) || `value`.mix != emptyList<String>()) {
      compositeOutput.encodeSerializableElement(pluginGeneratedSerialDescriptor, 1, cachedChildSerializers[1] as KSerializer<List<LanguageMixShare>>, `value`.mix)
    }
    if (compositeOutput.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 2) || `value`.regions != emptyList<String>()) {
      compositeOutput.encodeSerializableElement(pluginGeneratedSerialDescriptor, 2, cachedChildSerializers[2] as KSerializer<List<String>>, `value`.regions)
    }
    // Nullable elements are written only when non-null or when the format encodes defaults.
    if (compositeOutput.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 3) || `value`.deviceRegion != null) {
      compositeOutput.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 3, String.serializer(), `value`.deviceRegion)
    }
    if (compositeOutput.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 4) || `value`.networkRegion != null) {
      compositeOutput.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 4, String.serializer(), `value`.networkRegion)
    }
    if (compositeOutput.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 5) || `value`.offered != emptyList<String>()) {
      compositeOutput.encodeSerializableElement(pluginGeneratedSerialDescriptor, 5, cachedChildSerializers[5] as KSerializer<List<String>>, `value`.offered)
    }
    if (compositeOutput.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 6) || `value`.appLanguage != null) {
      compositeOutput.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 6, String.serializer(), `value`.appLanguage)
    }
    if (compositeOutput.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 7) || `value`.appLanguageMissing != null) {
      // appLanguageMissing is a nullable Boolean, so null, true and false are three distinct
      // states, and only null is left out by default.
      compositeOutput.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 7, Boolean.serializer(), `value`.appLanguageMissing)
    }
    compositeOutput.endStructure(pluginGeneratedSerialDescriptor)
  }

  /**
   * Reads elements in any order the decoder reports until DECODE_DONE, then builds the response
   * from the locals.
   */
  override fun deserialize(decoder: Decoder): app.data.LanguageMixResponse {
    var bitMask0: Int = 0
    val pluginGeneratedSerialDescriptor = this.descriptor
    val cachedChildSerializers = LanguageMixResponse.childSerializers
    val compositeInput = decoder.beginStructure(pluginGeneratedSerialDescriptor)
    // Each local starts at the element's default, so any element absent from the input keeps it:
    // with no keys at all, basis is "none" and the three lists are empty.
    var basis: String? = "none"
    var mix: List<LanguageMixShare>? = emptyList()
    var regions: List<String>? = emptyList()
    var deviceRegion: String? = null
    var networkRegion: String? = null
    var offered: List<String>? = emptyList()
    var appLanguage: String? = null
    var appLanguageMissing: Boolean? = null
    loop@ while (true) {
      val decodeElementIndex = compositeInput.decodeElementIndex(pluginGeneratedSerialDescriptor)
      when(decodeElementIndex) {
        CompositeDecoder.DECODE_DONE -> break@loop
        0 -> {
          // bitMask0 records each element read, bit n for element n, so appLanguageMissing at
          // index 7 sets 128.
          bitMask0 = bitMask0 or 1
          basis = compositeInput.decodeStringElement(pluginGeneratedSerialDescriptor, decodeElementIndex)
        }
        1 -> {
          bitMask0 = bitMask0 or 2
          // The cast relies on slot 1 of the cached array holding the List<LanguageMixShare>
          // serializer; the current list is passed as the previous value.
          mix = compositeInput.decodeSerializableElement(pluginGeneratedSerialDescriptor, decodeElementIndex, cachedChildSerializers[1] as KSerializer<List<LanguageMixShare>>, mix)
        }
        2 -> {
          bitMask0 = bitMask0 or 4
          regions = compositeInput.decodeSerializableElement(pluginGeneratedSerialDescriptor, decodeElementIndex, cachedChildSerializers[2] as KSerializer<List<String>>, regions)
        }
        3 -> {
          bitMask0 = bitMask0 or 8
          deviceRegion = compositeInput.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, decodeElementIndex, String.serializer(), deviceRegion)
        }
        4 -> {
          bitMask0 = bitMask0 or 16
          networkRegion = compositeInput.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, decodeElementIndex, String.serializer(), networkRegion)
        }
        5 -> {
          bitMask0 = bitMask0 or 32
          offered = compositeInput.decodeSerializableElement(pluginGeneratedSerialDescriptor, decodeElementIndex, cachedChildSerializers[5] as KSerializer<List<String>>, offered)
        }
        6 -> {
          bitMask0 = bitMask0 or 64
          appLanguage = compositeInput.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, decodeElementIndex, String.serializer(), appLanguage)
        }
        7 -> {
          bitMask0 = bitMask0 or 128
          appLanguageMissing = compositeInput.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, decodeElementIndex, Boolean.serializer(), appLanguageMissing)
        }
        else -> throw UnknownFieldException(decodeElementIndex)
      }
    }

    compositeInput.endStructure(pluginGeneratedSerialDescriptor)
    // basis, mix, regions and offered start non-null and are only assigned from non-null decoding
    // calls, so the !! here finds a value for each.
    return LanguageMixResponse(basis!!, mix!!, regions!!, deviceRegion, networkRegion, offered!!, appLanguage, appLanguageMissing)
  }

  /**
   * The descriptor takes its element descriptors from this array, so it reuses the same cached
   * list serializers at 1, 2 and 5; the !! requires those three slots to be non-null.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    val cachedChildSerializers = LanguageMixResponse.childSerializers
    val stringSerializer = String.serializer()
    return arrayOf(
      stringSerializer,
      cachedChildSerializers[1]!!,
      cachedChildSerializers[2]!!,
      stringSerializer.nullable,
      stringSerializer.nullable,
      cachedChildSerializers[5]!!,
      stringSerializer.nullable,
      Boolean.serializer().nullable
    )
  }
}
