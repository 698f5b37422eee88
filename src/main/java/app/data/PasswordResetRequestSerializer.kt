/*
 * Converts PasswordResetRequest to and from a structured encoding that holds a single required
 * email string. serialize writes the email unconditionally. deserialize loops over element indexes
 * until -1, accepts only index 0 and throws SerializationException for any other index.
 */
@file:OptIn(InternalSerializationApi::class)

package app.data

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

object PasswordResetRequestSerializer : kotlinx.serialization.internal.GeneratedSerializer<PasswordResetRequest> {
  public override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = buildClassSerialDescriptor("com.synerel.bombom.data.PasswordResetRequest") {
    element("email", String.serializer().descriptor, isOptional = false)
  }

  public override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, `value`: PasswordResetRequest) {
    val compositeOutput = encoder.beginStructure(descriptor)
    compositeOutput.encodeStringElement(descriptor, 0, value.email)
    compositeOutput.endStructure(descriptor)
  }

  public override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): PasswordResetRequest {
    var bitMask0 = 0
    val compositeDecoder = decoder.beginStructure(descriptor)
    var local0: kotlin.String? = null
    var input = true
    loop@while(input) {
      val index = compositeDecoder.decodeElementIndex(descriptor)
      when(index) {
        -1 -> input = false
        0 -> {
          local0 = compositeDecoder.decodeStringElement(descriptor, 0)
          bitMask0 = bitMask0 or 0b1
        }
        else -> throw SerializationException("An unknown field for index $index")
      }
    }
    compositeDecoder.endStructure(descriptor)
    // An input without email leaves local0 null, so the !! throws NullPointerException instead of
    // building a request.
    return PasswordResetRequest(email = local0!!)
  }

  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())
}
