/*
 * Converts BlockedShowRequest to and from any kotlinx.serialization format using a three-element
 * descriptor. installId and showKey are required strings, and reason is an optional nullable
 * string. serialize writes the elements in index order. deserialize reads them in whatever order
 * the decoder yields and checks the required ones at the end. childSerializers supplies each
 * element's serializer in the same index order.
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
object BlockedShowRequestSerializer : GeneratedSerializer<BlockedShowRequest> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.synerel.bombom.data.BlockedShowRequest", this, 3).apply {
        addElement("installId", false)
        addElement("showKey", false)
        // Because reason is marked optional, input without it decodes to a null reason instead of
        // failing.
        addElement("reason", true)
      }

  override fun serialize(encoder: Encoder, value: BlockedShowRequest) {
    val output = encoder.beginStructure(descriptor)
    output.encodeStringElement(descriptor, 0, value.installId)
    output.encodeStringElement(descriptor, 1, value.showKey)
    // reason is written only when the encoder asks for defaults or reason is non-null. For
    // example, with reason = null and defaults off, only installId and showKey are written, and
    // decoding that output gives reason null again.
    if (output.shouldEncodeElementDefault(descriptor, 2) || value.reason != null) {
      output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.reason)
    }
    output.endStructure(descriptor)
  }

  override fun deserialize(decoder: Decoder): BlockedShowRequest {
    val input = decoder.beginStructure(descriptor)
    var installId: String? = null
    var showKey: String? = null
    var reason: String? = null

    while (true) {
      val index = input.decodeElementIndex(descriptor)
      when (index) {
        CompositeDecoder.DECODE_DONE -> break
        0 -> installId = input.decodeStringElement(descriptor, 0)
        1 -> showKey = input.decodeStringElement(descriptor, 1)
        2 -> reason = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), reason)
        else -> throw UnknownFieldException(index)
      }
    }

    input.endStructure(descriptor)
    // A missing installId or showKey throws MissingFieldException, which names the field and this
    // descriptor's serial name. If a key appears twice, the later decode overwrites the earlier
    // value.
    return BlockedShowRequest(
      installId = installId ?: throw MissingFieldException("installId", descriptor.serialName),
      showKey = showKey ?: throw MissingFieldException("showKey", descriptor.serialName),
      reason = reason,
    )
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    return arrayOf(
      String.serializer(),
      String.serializer(),
      String.serializer().nullable,
    )
  }
}
