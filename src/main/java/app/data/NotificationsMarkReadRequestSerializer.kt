/*
 * Converts NotificationsMarkReadRequest to and from a structured encoding with a required deviceId
 * string and an optional, nullable groupKey. serialize always writes deviceId, and writes groupKey
 * only when it is set or when defaults are requested. deserialize reads the elements in any order
 * and builds the request once the input ends.
 */
@file:OptIn(InternalSerializationApi::class)

package app.data

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

object NotificationsMarkReadRequestSerializer : kotlinx.serialization.internal.GeneratedSerializer<NotificationsMarkReadRequest> {
  public override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = buildClassSerialDescriptor("com.synerel.bombom.data.NotificationsMarkReadRequest") {
    // deviceId is the only required element, because isOptional = false tells the format it must
    // be present.
    element("deviceId", String.serializer().descriptor, isOptional = false)
    element("groupKey", String.serializer().nullable.descriptor, isOptional = true)
  }

  public override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, `value`: NotificationsMarkReadRequest) {
    val compositeOutput = encoder.beginStructure(descriptor)
    // There is no default check here, so deviceId is written on every call.
    compositeOutput.encodeStringElement(descriptor, 0, value.deviceId)
    val tmp0_safe_receiver = value.groupKey
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 1) ||
        tmp0_safe_receiver != null) compositeOutput.encodeNullableSerializableElement(descriptor,
        1, String.serializer(), tmp0_safe_receiver)

    compositeOutput.endStructure(descriptor)
  }

  public override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): NotificationsMarkReadRequest {
    var bitMask0 = 0
    val compositeDecoder = decoder.beginStructure(descriptor)
    var local0: kotlin.String? = null
    var local1: kotlin.String? = null
    var input = true
    loop@while(input) {
      val index = compositeDecoder.decodeElementIndex(descriptor)
      when(index) {
        -1 -> input = false
        0 -> {
          local0 = compositeDecoder.decodeStringElement(descriptor, 0)
          bitMask0 = bitMask0 or 0b1
        }
        1 -> {
          local1 = compositeDecoder.decodeNullableSerializableElement(descriptor, 1,
              String.serializer(), local1)
          bitMask0 = bitMask0 or 0b10
        }
        else -> throw SerializationException("An unknown field for index $index")
      }
    }
    compositeDecoder.endStructure(descriptor)
    // If the input lacked deviceId, local0 is still null and the !! throws NullPointerException; a
    // missing groupKey simply stays null.
    return NotificationsMarkReadRequest(deviceId = local0!!, groupKey = local1)
  }

  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(),
      String.serializer().nullable)
}
