package app.data

import mc.KSerializer
import mc.UnknownFieldException
import oc.SerialDescriptor
import pc.Decoder
import qc.BooleanSerializer
import qc.GeneratedSerializer
import qc.PluginGeneratedSerialDescriptor
import qc.StringSerializer
import qc.throwMissingFieldException
import sc.q_2

object NotificationItemModelSerializer : GeneratedSerializer<NotificationItemModel> {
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
    val output = encoder.a(descriptor)
    // id is required, so it is written unconditionally, unlike every other element.
    output.u(descriptor, 0, value.id)
    if (output.w(descriptor) || value.type != null) output.p(descriptor, 1, StringSerializer, value.type)
    if (output.w(descriptor) || value.installId != null) output.p(descriptor, 2, StringSerializer, value.installId)
    if (output.w(descriptor) || value.createdAt != null) output.p(descriptor, 3, StringSerializer, value.createdAt)
    // read is written only when true or when defaults are encoded; false is the decode default.
    if (output.w(descriptor) || value.read) output.c(descriptor, 4, value.read)
    // An empty texts map is omitted unless defaults are encoded and decodes back to emptyMap().
    if (output.w(descriptor) || value.texts != emptyMap<Any?, Any?>()) output.q(descriptor, 5, NotificationItemModel.childSerializers[5], value.texts)
    if (output.w(descriptor) || value.reportId != null) output.p(descriptor, 6, StringSerializer, value.reportId)
    if (output.w(descriptor) || value.weekStart != null) output.p(descriptor, 7, StringSerializer, value.weekStart)
    if (output.w(descriptor) || value.ctaUrl != null) output.p(descriptor, 8, StringSerializer, value.ctaUrl)
    if (output.w(descriptor) || value.ctaRoute != null) output.p(descriptor, 9, StringSerializer, value.ctaRoute)
    // ctaLabel uses the shared serializer at slot 10, a map type, wrapped as nullable in
    // childSerializers.
    if (output.w(descriptor) || value.ctaLabel != null) output.p(descriptor, 10, NotificationItemModel.childSerializers[10], value.ctaLabel)
    output.v(descriptor)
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
    // Bit n marks element n as seen, for example id sets 1, read sets 16 and ctaLabel sets 1024;
    // only bit 1 is checked afterwards.
    var bitMask = 0
    var decodeIndex = true
    while (decodeIndex) {
      when (val index = input.decodeElementIndex(descriptor)) {
        -1 -> decodeIndex = false
        0 -> {
          // id is decoded as a non-null string, so a JSON null here fails rather than setting id
          // to null.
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
          ctaLabel = input.decodeNullableSerializableElement(descriptor, 10, NotificationItemModel.childSerializers[10], ctaLabel) as Map<*, *>?
          bitMask = bitMask or 1024
        }
        else -> throw UnknownFieldException(index)
      }
    }
    input.endStructure(descriptor)
    // "id" is the only required element
    if ((bitMask and 1) != 1) throwMissingFieldException(bitMask, 1, descriptor)
    // A missing texts key yields an empty map, never null.
    return NotificationItemModel(id!!, type, installId, createdAt, read, texts ?: emptyMap(), reportId, weekStart, ctaUrl, ctaRoute, ctaLabel)
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    val _childSerializers = NotificationItemModel.childSerializers
    return arrayOf(StringSerializer, b8.a_2.H(StringSerializer), b8.a_2.H(StringSerializer), b8.a_2.H(StringSerializer), BooleanSerializer, _childSerializers[5], b8.a_2.H(StringSerializer), b8.a_2.H(StringSerializer), b8.a_2.H(StringSerializer), b8.a_2.H(StringSerializer), b8.a_2.H(_childSerializers[10]))
  }
}
