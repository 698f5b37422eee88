package app.data

import mc.KSerializer
import mc.UnknownFieldException
import oc.SerialDescriptor
import pc.Decoder
import qc.GeneratedSerializer
import qc.IntSerializer
import qc.PluginGeneratedSerialDescriptor
import qc.StringSerializer
import sc.q_2

object DailyMinutesSerializer : GeneratedSerializer<DailyMinutes> {
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.synerel.bombom.data.DailyMinutes", DailyMinutesSerializer, 2).apply {
    addElement("date", true)
    addElement("minutes", true)
  }

  override fun serialize(encoder: q_2, value: DailyMinutes) {
    val output = encoder.a(descriptor)
    // A null date is written only when the format asks for defaults to be encoded; otherwise the
    // element is omitted and decodes back to null.
    if (output.w(descriptor) || value.date != null) output.p(descriptor, 0, StringSerializer, value.date)
    // Zero minutes is skipped unless defaults are encoded, since deserialize starts minutes at 0
    // and yields the same value when the key is absent.
    if (output.w(descriptor) || value.minutes != 0) output.m(1, value.minutes, descriptor)
    output.v(descriptor)
  }

  /**
   * Keys may arrive in any order; an element missing from input keeps its initial value, so an
   * empty object gives DailyMinutes(null, 0).
   */
  override fun deserialize(decoder: Decoder): DailyMinutes {
    val input = decoder.beginStructure(descriptor)
    var date: String? = null
    var minutes = 0
    var decodeIndex = true
    while (decodeIndex) {
      // Any index outside 0..1 other than the end marker is rejected rather than skipped.
      when (val index = input.decodeElementIndex(descriptor)) {
        -1 -> decodeIndex = false
        0 -> {
          date = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer, date) as String?
        }
        1 -> {
          minutes = input.decodeIntElement(descriptor, 1)
        }
        else -> throw UnknownFieldException(index)
      }
    }
    input.endStructure(descriptor)
    return DailyMinutes(date, minutes)
  }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(b8.a_2.H(StringSerializer), IntSerializer)
}
