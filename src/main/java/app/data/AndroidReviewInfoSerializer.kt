/*
 * Converts AndroidReviewInfo to and from a structure of four required string elements. serialize
 * writes channel, storeName, url and webUrl as elements 0 to 3 in that order. deserialize accepts
 * them in any order, records each one it reads in a bitmask, and rejects input that lacks any of
 * them before it builds the object. The descriptor, childSerializers and both codec paths are tied
 * together only by these indices, so the four must stay in the same order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializer for [AndroidReviewInfo]. All four fields are required
 * strings.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object AndroidReviewInfoSerializer : GeneratedSerializer<AndroidReviewInfo> {
  override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
    serialName = "com.synerel.bombom.data.AndroidReviewInfo",
  ) {
    element<String>("channel")
    element<String>("storeName")
    element<String>("url")
    element<String>("webUrl")
  }

  /**
   * Must list one serializer per descriptor element, index for index.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    String.serializer(),
    String.serializer(),
    String.serializer(),
    String.serializer(),
  )

  override fun serialize(encoder: Encoder, value: AndroidReviewInfo) {
    val composite = encoder.beginStructure(descriptor)
    composite.encodeStringElement(descriptor, 0, value.channel)
    composite.encodeStringElement(descriptor, 1, value.storeName)
    composite.encodeStringElement(descriptor, 2, value.url)
    composite.encodeStringElement(descriptor, 3, value.webUrl)
    composite.endStructure(descriptor)
  }

  override fun deserialize(decoder: Decoder): AndroidReviewInfo {
    val composite = decoder.beginStructure(descriptor)
    // Bit i is set once element i has been read, so 0b1111 means all four arrived.
    var seen = 0
    var channel: String? = null
    var storeName: String? = null
    var url: String? = null
    var webUrl: String? = null
    while (true) {
      // Elements may come in any order; an index outside 0 to 3 fails with UnknownFieldException.
      when (val index = composite.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> break
        0 -> {
          channel = composite.decodeStringElement(descriptor, 0)
          seen = seen or 1
        }
        1 -> {
          storeName = composite.decodeStringElement(descriptor, 1)
          seen = seen or 2
        }
        2 -> {
          url = composite.decodeStringElement(descriptor, 2)
          seen = seen or 4
        }
        3 -> {
          webUrl = composite.decodeStringElement(descriptor, 3)
          seen = seen or 8
        }
        else -> throw UnknownFieldException(index)
      }
    }
    composite.endStructure(descriptor)
    // Every element is required; report the missing ones by name.
    if (seen != 0b1111) throwMissingFieldException(seen, 0b1111, descriptor)
    // The bitmask check above means none of these !! assertions can fail. For example, seen =
    // 0b1011 (url missing) throws before reaching this point.
    return AndroidReviewInfo(
      channel = channel!!,
      storeName = storeName!!,
      url = url!!,
      webUrl = webUrl!!,
    )
  }
}
