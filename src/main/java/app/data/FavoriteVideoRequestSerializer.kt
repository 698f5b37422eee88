/*
 * Converts FavoriteVideoRequest, which holds two required strings (installId and videoId), to and
 * from a kotlinx.serialization format. serialize always writes both elements in index order.
 * deserialize accepts them in any order and fails if either is missing. childSerializers lists two
 * plain string serializers that match the descriptor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object FavoriteVideoRequestSerializer : GeneratedSerializer<FavoriteVideoRequest> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.synerel.bombom.data.FavoriteVideoRequest", this, 2).apply {
        // Both elements are non-optional, so serialize never skips either one and deserialize has
        // no fallback value for either.
        addElement("installId", false)
        addElement("videoId", false)
      }

  override fun serialize(encoder: Encoder, value: FavoriteVideoRequest) {
    val output = encoder.beginStructure(descriptor)
    output.encodeStringElement(descriptor, 0, value.installId)
    output.encodeStringElement(descriptor, 1, value.videoId)
    output.endStructure(descriptor)
  }

  override fun deserialize(decoder: Decoder): FavoriteVideoRequest {
    val input = decoder.beginStructure(descriptor)
    var installId: String? = null
    // The nullable holders mean "not seen yet", and they become the checks in the constructor call
    // below.
    var videoId: String? = null

    while (true) {
      val index = input.decodeElementIndex(descriptor)
      when (index) {
        CompositeDecoder.DECODE_DONE -> break
        0 -> installId = input.decodeStringElement(descriptor, 0)
        1 -> videoId = input.decodeStringElement(descriptor, 1)
        else -> throw UnknownFieldException(index)
      }
    }

    input.endStructure(descriptor)
    // Input with only installId throws MissingFieldException for videoId. An unknown index has
    // already thrown UnknownFieldException inside the loop before this point.
    return FavoriteVideoRequest(
      installId = installId ?: throw MissingFieldException("installId", descriptor.serialName),
      videoId = videoId ?: throw MissingFieldException("videoId", descriptor.serialName),
    )
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    return arrayOf(
      String.serializer(),
      String.serializer(),
    )
  }
}
