/*
 * Converts VideoAvailabilityRequest to and from a kotlinx.serialization format. It holds a
 * required Boolean named available followed by four optional nullable strings: region, installId,
 * source and errorCode. serialize always writes available and writes each string only if it is
 * non-null or the encoder asks for defaults. deserialize gathers the elements in any order and
 * requires available at the end. childSerializers mirrors the same five slots in descriptor order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object VideoAvailabilityRequestSerializer : GeneratedSerializer<VideoAvailabilityRequest> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.synerel.bombom.data.VideoAvailabilityRequest", this, 5).apply {
        // available is the only required element and the only element that is not a string.
        addElement("available", false)
        addElement("region", true)
        addElement("installId", true)
        addElement("source", true)
        addElement("errorCode", true)
      }

  override fun serialize(encoder: Encoder, value: VideoAvailabilityRequest) {
    val output = encoder.beginStructure(descriptor)
    // available is written unconditionally, so false is encoded too and is never confused with an
    // absent value.
    output.encodeBooleanElement(descriptor, 0, value.available)
    if (output.shouldEncodeElementDefault(descriptor, 1) || value.region != null) {
      output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.region)
    }
    if (output.shouldEncodeElementDefault(descriptor, 2) || value.installId != null) {
      output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.installId)
    }
    if (output.shouldEncodeElementDefault(descriptor, 3) || value.source != null) {
      output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.source)
    }
    // errorCode is dropped when null. For example, a request with available true and no error code
    // produces only the fields that were actually set.
    if (output.shouldEncodeElementDefault(descriptor, 4) || value.errorCode != null) {
      output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.errorCode)
    }
    output.endStructure(descriptor)
  }

  override fun deserialize(decoder: Decoder): VideoAvailabilityRequest {
    val input = decoder.beginStructure(descriptor)
    // available is held as Boolean? so that "never seen" (null) stays distinct from false. A plain
    // Boolean starting at false would let input that lacks available decode as false.
    var available: Boolean? = null
    var region: String? = null
    var installId: String? = null
    var source: String? = null
    var errorCode: String? = null

    while (true) {
      val index = input.decodeElementIndex(descriptor)
      when (index) {
        CompositeDecoder.DECODE_DONE -> break
        0 -> available = input.decodeBooleanElement(descriptor, 0)
        1 -> region = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), region)
        2 -> installId = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), installId)
        3 -> source = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), source)
        4 -> errorCode = input.decodeNullableSerializableElement(descriptor, 4, String.serializer(), errorCode)
        else -> throw UnknownFieldException(index)
      }
    }

    input.endStructure(descriptor)
    // For example, input with only available = false decodes to a request with available false and
    // four nulls. Input with only region throws MissingFieldException for available.
    return VideoAvailabilityRequest(
      available = available ?: throw MissingFieldException("available", descriptor.serialName),
      region = region,
      installId = installId,
      source = source,
      errorCode = errorCode,
    )
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    // Boolean.serializer() is left unwrapped because available is non-null, while each of the four
    // string serializers gets the nullable wrapper.
    return arrayOf(
      Boolean.serializer(),
      String.serializer().nullable,
      String.serializer().nullable,
      String.serializer().nullable,
      String.serializer().nullable,
    )
  }
}
