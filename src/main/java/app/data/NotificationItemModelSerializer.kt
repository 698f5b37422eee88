/*
 * Converts NotificationItemModel to and from kotlinx.serialization formats. The model holds an id,
 * type, read flag, nested text map and call-to-action fields. Only id is required: serialize
 * always writes it, and writes every other element only when it differs from its default or the
 * format asks for defaults. Deserialize records each element it reads in a bitmask and checks the
 * id bit before building the model. Absent elements become null, false or an empty map. The two
 * map elements use serializers held in NotificationItemModel.childSerializers at indexes 5 and 10.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.encoding.Encoder as q_2

object NotificationItemModelSerializer : GeneratedSerializer<NotificationItemModel> {
  /**
   * Eleven elements whose order sets the indexes and bitmask bits below. Id is the only one marked
   * not optional, which makes it required when decoding.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.synerel.bombom.data.NotificationItemModel", NotificationItemModelSerializer, 11).apply {
    addElement("id", false)
    addElement("type", true)
    addElement("installId", true)
    addElement("createdAt", true)
    addElement("read", true)
    addElement("texts", true)
    addElement("reportId", true)
    addElement("weekStart", true)
    addElement("ctaUrl", true)
    addElement("ctaRoute", true)
    addElement("ctaLabel", true)
  }

  override fun serialize(encoder: q_2, value: NotificationItemModel) {
    val output = encoder.beginStructure(descriptor)
    // Id is written unconditionally because it has no default to omit.
    output.encodeStringElement(descriptor, 0, value.id)
    if (output.shouldEncodeElementDefault(descriptor, 1) || value.type != null) output.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.type)
    if (output.shouldEncodeElementDefault(descriptor, 2) || value.installId != null) output.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.installId)
    if (output.shouldEncodeElementDefault(descriptor, 3) || value.createdAt != null) output.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.createdAt)
    // The read flag is written only when true, since false is its default.
    if (output.shouldEncodeElementDefault(descriptor, 4) || value.read) output.encodeBooleanElement(descriptor, 4, value.read)
    // Texts is compared by contents against an empty map, so it is skipped when it has no entries.
    if (output.shouldEncodeElementDefault(descriptor, 5) || value.texts != emptyMap<Any?, Any?>()) output.encodeSerializableElement(descriptor, 5, NotificationItemModel.childSerializers[5], value.texts)
    if (output.shouldEncodeElementDefault(descriptor, 6) || value.reportId != null) output.encodeNullableSerializableElement(descriptor, 6, StringSerializer, value.reportId)
    if (output.shouldEncodeElementDefault(descriptor, 7) || value.weekStart != null) output.encodeNullableSerializableElement(descriptor, 7, StringSerializer, value.weekStart)
    if (output.shouldEncodeElementDefault(descriptor, 8) || value.ctaUrl != null) output.encodeNullableSerializableElement(descriptor, 8, StringSerializer, value.ctaUrl)
    if (output.shouldEncodeElementDefault(descriptor, 9) || value.ctaRoute != null) output.encodeNullableSerializableElement(descriptor, 9, StringSerializer, value.ctaRoute)
    if (output.shouldEncodeElementDefault(descriptor, 10) || value.ctaLabel != null) output.encodeNullableSerializableElement(descriptor, 10, NotificationItemModel.childSerializers[10], value.ctaLabel)
    output.endStructure(descriptor)
  }

  override fun deserialize(decoder: Decoder): NotificationItemModel {
    val input = decoder.beginStructure(descriptor)
    var id: String? = null
    var type: String? = null
    var installId: String? = null
    var createdAt: String? = null
    var read = false
    var texts: Map<*, *>? = null
    var reportId: String? = null
    var weekStart: String? = null
    var ctaUrl: String? = null
    var ctaRoute: String? = null
    var ctaLabel: Map<*, *>? = null
    // Bit n is set when element n is read. Reading id and read gives 1 or 16, which is 17; only
    // bit 0 is checked later.
    var bitMask = 0
    var decodeIndex = true
    // Reads until decodeElementIndex returns -1. An index above 10 throws UnknownFieldException.
    while (decodeIndex) {
      when (val index = input.decodeElementIndex(descriptor)) {
        -1 -> decodeIndex = false
        0 -> {
          id = input.decodeStringElement(descriptor, 0)
          bitMask = bitMask or 1
        }
        1 -> {
          type = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer, type) as String?
          bitMask = bitMask or 2
        }
        2 -> {
          installId = input.decodeNullableSerializableElement(descriptor, 2, StringSerializer, installId) as String?
          bitMask = bitMask or 4
        }
        3 -> {
          createdAt = input.decodeNullableSerializableElement(descriptor, 3, StringSerializer, createdAt) as String?
          bitMask = bitMask or 8
        }
        4 -> {
          read = input.decodeBooleanElement(descriptor, 4)
          bitMask = bitMask or 16
        }
        5 -> {
          // The previous value is passed in. A missing texts field leaves the variable null until
          // the empty-map fallback at the end.
          texts = input.decodeSerializableElement(descriptor, 5, NotificationItemModel.childSerializers[5], texts) as Map<*, *>?
          bitMask = bitMask or 32
        }
        6 -> {
          reportId = input.decodeNullableSerializableElement(descriptor, 6, StringSerializer, reportId) as String?
          bitMask = bitMask or 64
        }
        7 -> {
          weekStart = input.decodeNullableSerializableElement(descriptor, 7, StringSerializer, weekStart) as String?
          bitMask = bitMask or 128
        }
        8 -> {
          ctaUrl = input.decodeNullableSerializableElement(descriptor, 8, StringSerializer, ctaUrl) as String?
          bitMask = bitMask or 256
        }
        9 -> {
          ctaRoute = input.decodeNullableSerializableElement(descriptor, 9, StringSerializer, ctaRoute) as String?
          bitMask = bitMask or 512
        }
        10 -> {
          // CtaLabel is a flat string-to-string map, unlike the nested texts map, and may stay
          // null.
          ctaLabel = input.decodeNullableSerializableElement(descriptor, 10, NotificationItemModel.childSerializers[10], ctaLabel) as Map<*, *>?
          bitMask = bitMask or 1024
        }
        else -> throw UnknownFieldException(index)
      }
    }
    input.endStructure(descriptor)
    // "id" is the only required element
    if ((bitMask and 1) != 1) throwMissingFieldException(bitMask, 1, descriptor)
    // Missing texts becomes an empty map and a missing read flag stays false. The casts are
    // unchecked because the decoded maps are typed with wildcards.
    @Suppress("UNCHECKED_CAST")
    return NotificationItemModel(id!!, type, installId, createdAt, read, (texts ?: emptyMap<String, Map<String, String>>()) as Map<String, Map<String, String>>, reportId, weekStart, ctaUrl, ctaRoute, ctaLabel as Map<String, String>?)
  }

  /**
   * Mirrors the descriptor order. Index 10 wraps the shared map serializer as nullable, while
   * serialize and deserialize pass it unwrapped to their nullable encode and decode calls.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    val _childSerializers = NotificationItemModel.childSerializers
    return arrayOf(StringSerializer, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, BooleanSerializer, _childSerializers[5], StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, _childSerializers[10].nullable)
  }
}
