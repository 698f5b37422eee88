/*
 * Converts InstagramHandles to and from a structured encoding with four parts: an optional default
 * handle, two string-to-string maps keyed by language and by region, and an optional network
 * region. The map elements reuse the serializers stored at positions 1 and 2 of
 * InstagramHandles.serializers. The descriptor, both directions and childSerializers stay
 * consistent only while those positions hold the map serializers. Empty maps and null strings are
 * omitted unless the format asks for defaults, and absent ones decode back to empty maps and null.
 */
@file:OptIn(InternalSerializationApi::class)

package app.data

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

object InstagramHandlesSerializer : kotlinx.serialization.internal.GeneratedSerializer<InstagramHandles> {
  public override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = buildClassSerialDescriptor("com.synerel.bombom.data.InstagramHandles") {
    element("defaultHandle", String.serializer().nullable.descriptor, isOptional = true)
    element("byLanguage", app.data.InstagramHandles.serializers[1].descriptor, isOptional = true)
    element("byRegion", app.data.InstagramHandles.serializers[2].descriptor, isOptional = true)
    element("networkRegion", String.serializer().nullable.descriptor, isOptional = true)
  }

  public override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, `value`: InstagramHandles) {
    val compositeOutput = encoder.beginStructure(descriptor)
    val tmp0_safe_receiver = value.defaultHandle
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 0) ||
        tmp0_safe_receiver != null) compositeOutput.encodeNullableSerializableElement(descriptor,
        0, String.serializer(), tmp0_safe_receiver)

    // The test is map equality, so any empty map is skipped while a map with even one entry is
    // written.
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 1) || value.byLanguage !=
        emptyMap<String, String>()) compositeOutput.encodeSerializableElement(descriptor, 1,
        app.data.InstagramHandles.serializers[1], value.byLanguage)

    if (compositeOutput.shouldEncodeElementDefault(descriptor, 2) || value.byRegion !=
        emptyMap<String, String>()) compositeOutput.encodeSerializableElement(descriptor, 2,
        app.data.InstagramHandles.serializers[2], value.byRegion)

    val tmp1_safe_receiver = value.networkRegion
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 3) ||
        tmp1_safe_receiver != null) compositeOutput.encodeNullableSerializableElement(descriptor,
        3, String.serializer(), tmp1_safe_receiver)

    compositeOutput.endStructure(descriptor)
  }

  public override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): InstagramHandles {
    var bitMask0 = 0
    val compositeDecoder = decoder.beginStructure(descriptor)
    // The locals are numbered local2 to local5, but in order they hold element indexes 0 to 3.
    var local2: kotlin.String? = null
    var local3: kotlin.collections.Map<kotlin.String, kotlin.String>? = null
    var local4: kotlin.collections.Map<kotlin.String, kotlin.String>? = null
    var local5: kotlin.String? = null
    var input = true
    loop@while(input) {
      val index = compositeDecoder.decodeElementIndex(descriptor)
      when(index) {
        -1 -> input = false
        0 -> {
          local2 = compositeDecoder.decodeNullableSerializableElement(descriptor, 0,
              String.serializer(), local2)
          bitMask0 = bitMask0 or 0b1
        }
        1 -> {
          // The map elements use the non-nullable decoder, so their locals stay null only when the
          // key is absent.
          local3 = compositeDecoder.decodeSerializableElement(descriptor, 1,
              app.data.InstagramHandles.serializers[1], local3)
          bitMask0 = bitMask0 or 0b10
        }
        2 -> {
          local4 = compositeDecoder.decodeSerializableElement(descriptor, 2,
              app.data.InstagramHandles.serializers[2], local4)
          bitMask0 = bitMask0 or 0b100
        }
        3 -> {
          local5 = compositeDecoder.decodeNullableSerializableElement(descriptor, 3,
              String.serializer(), local5)
          bitMask0 = bitMask0 or 0b1000
        }
        else -> throw SerializationException("An unknown field for index $index")
      }
    }
    compositeDecoder.endStructure(descriptor)
    // The elvis fallbacks turn an absent map into emptyMap(), which mirrors what serialize leaves
    // out.
    return InstagramHandles(defaultHandle = local2, byLanguage = local3 ?: emptyMap(), byRegion = local4 ?: emptyMap(),
        networkRegion = local5)
  }

  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer().nullable, app.data.InstagramHandles.serializers[1], app.data.InstagramHandles.serializers[2], String.serializer().nullable)
}
