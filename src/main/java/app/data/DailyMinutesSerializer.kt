/*
 * Converts DailyMinutes, a nullable date string and an integer minute count, to and from any
 * kotlinx.serialization format. Both elements are optional. Serialize omits a field holding its
 * default unless the format asks for defaults. Deserialize starts from the same defaults and
 * overwrites only what the input supplies.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.encoding.Encoder as q_2

object DailyMinutesSerializer : GeneratedSerializer<DailyMinutes> {
  /**
   * Both elements are marked optional, so input with neither field still decodes, giving
   * DailyMinutes(null, 0).
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.synerel.bombom.data.DailyMinutes", DailyMinutesSerializer, 2).apply {
    addElement("date", true)
    addElement("minutes", true)
  }

  override fun serialize(encoder: q_2, value: DailyMinutes) {
    val output = encoder.beginStructure(descriptor)
    if (output.shouldEncodeElementDefault(descriptor, 0) || value.date != null) output.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.date)
    // Zero minutes counts as the default, so DailyMinutes(d, 0) is written with no minutes field
    // when defaults are off.
    if (output.shouldEncodeElementDefault(descriptor, 1) || value.minutes != 0) output.encodeIntElement(descriptor, 1, value.minutes)
    output.endStructure(descriptor)
  }

  override fun deserialize(decoder: Decoder): DailyMinutes {
    val input = decoder.beginStructure(descriptor)
    var date: String? = null
    var minutes = 0
    var decodeIndex = true
    // Reads elements in whatever order the input gives until decodeElementIndex returns -1. An
    // index beyond 1 throws UnknownFieldException.
    while (decodeIndex) {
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

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer.nullable, IntSerializer)
}
