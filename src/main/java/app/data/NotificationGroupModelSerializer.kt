/*
 * Converts NotificationGroupModel to and from a kotlinx.serialization format through five
 * elements: a required key, plus an optional texts map, unreadCount, latestAt and items list. Each
 * optional element has a default used in both directions: empty map, 0, null and empty list.
 * serialize omits a value equal to its default unless the encoder asks for defaults, and
 * deserialize starts from the default, so an omitted value comes back unchanged. The map and list
 * serializers come from indices 1 and 4 of NotificationGroupModel.childSerializers.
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
object NotificationGroupModelSerializer : GeneratedSerializer<NotificationGroupModel> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.synerel.bombom.data.NotificationGroupModel", this, 5).apply {
        addElement("key", false)
        addElement("texts", true)
        addElement("unreadCount", true)
        addElement("latestAt", true)
        addElement("items", true)
      }

  override fun serialize(encoder: Encoder, value: NotificationGroupModel) {
    val output = encoder.beginStructure(descriptor)
    val childSerializers = NotificationGroupModel.childSerializers
    output.encodeStringElement(descriptor, 0, value.key)
    // The texts map is compared to an empty map by content, so a single entry is enough to write
    // it.
    if (output.shouldEncodeElementDefault(descriptor, 1) || value.texts != emptyMap<String, String>()) {
      output.encodeSerializableElement(
        descriptor, 1, childSerializers[1] as KSerializer<Map<String, String>>, value.texts)
    }
    // For example, unreadCount 0 with defaults off is left out, and decoding that output sets it
    // back to 0. An unreadCount of 3 is always written.
    if (output.shouldEncodeElementDefault(descriptor, 2) || value.unreadCount != 0) {
      output.encodeIntElement(descriptor, 2, value.unreadCount)
    }
    if (output.shouldEncodeElementDefault(descriptor, 3) || value.latestAt != null) {
      output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.latestAt)
    }
    if (output.shouldEncodeElementDefault(descriptor, 4) || value.items != emptyList<NotificationItemModel>()) {
      output.encodeSerializableElement(
        descriptor, 4, childSerializers[4] as KSerializer<List<NotificationItemModel>>, value.items)
    }
    output.endStructure(descriptor)
  }

  override fun deserialize(decoder: Decoder): NotificationGroupModel {
    val input = decoder.beginStructure(descriptor)
    val childSerializers = NotificationGroupModel.childSerializers
    var key: String? = null
    var texts: Map<String, String> = emptyMap()
    // This 0 must match the 0 tested in serialize. If only one of them changes, an omitted count
    // would read back as a different number.
    var unreadCount = 0
    var latestAt: String? = null
    var items: List<NotificationItemModel> = emptyList()

    while (true) {
      val index = input.decodeElementIndex(descriptor)
      when (index) {
        CompositeDecoder.DECODE_DONE -> break
        0 -> key = input.decodeStringElement(descriptor, 0)
        1 -> texts = input.decodeSerializableElement(
          descriptor, 1, childSerializers[1] as KSerializer<Map<String, String>>, texts)
        2 -> unreadCount = input.decodeIntElement(descriptor, 2)
        3 -> latestAt = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), latestAt)
        4 -> items = input.decodeSerializableElement(
          descriptor, 4, childSerializers[4] as KSerializer<List<NotificationItemModel>>, items)
        else -> throw UnknownFieldException(index)
      }
    }

    input.endStructure(descriptor)
    // Only key is required. Input consisting of just a key yields empty texts and items,
    // unreadCount 0 and latestAt null.
    return NotificationGroupModel(
      key = key ?: throw MissingFieldException("key", descriptor.serialName),
      texts = texts,
      unreadCount = unreadCount,
      latestAt = latestAt,
      items = items,
    )
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    val childSerializers = NotificationGroupModel.childSerializers
    // Indices 1 and 4 come from the shared array unwrapped because texts and items are non-null.
    // Only latestAt gets the nullable wrapper.
    return arrayOf(
      String.serializer(),
      childSerializers[1],
      Int.serializer(),
      String.serializer().nullable,
      childSerializers[4],
    )
  }
}
