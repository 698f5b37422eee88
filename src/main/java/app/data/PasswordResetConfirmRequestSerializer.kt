package app.data

import mc.KSerializer
import mc.UnknownFieldException
import oc.SerialDescriptor
import pc.Decoder
import qc.GeneratedSerializer
import qc.PluginGeneratedSerialDescriptor
import qc.StringSerializer
import qc.throwMissingFieldException
import sc.q_2

object PasswordResetConfirmRequestSerializer : GeneratedSerializer<PasswordResetConfirmRequest> {
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.synerel.bombom.data.PasswordResetConfirmRequest", PasswordResetConfirmRequestSerializer, 5).apply {
    addElement("token", true)
    addElement("email", true)
    addElement("code", true)
    addElement("newPassword", false)
    addElement("installId", true)
  }

  override fun serialize(encoder: q_2, value: PasswordResetConfirmRequest) {
    val output = encoder.a(descriptor)
    // token, email and code are each omitted when null unless defaults are encoded.
    if (output.w(descriptor) || value.token != null) output.p(descriptor, 0, StringSerializer, value.token)
    if (output.w(descriptor) || value.email != null) output.p(descriptor, 1, StringSerializer, value.email)
    if (output.w(descriptor) || value.code != null) output.p(descriptor, 2, StringSerializer, value.code)
    // newPassword is required and always written, even when it is empty.
    output.u(descriptor, 3, value.newPassword)
    if (output.w(descriptor) || value.installId != null) output.p(descriptor, 4, StringSerializer, value.installId)
    output.v(descriptor)
  }

  override fun deserialize(decoder: Decoder): PasswordResetConfirmRequest {
    val input = decoder.beginStructure(descriptor)
    var token: String? = null
    var email: String? = null
    var code: String? = null
    var newPassword: String? = null
    var installId: String? = null
    // Bit 8 stands for newPassword at index 3; the other bits are set but never checked.
    var bitMask = 0
    var decodeIndex = true
    while (decodeIndex) {
      when (val index = input.decodeElementIndex(descriptor)) {
        -1 -> decodeIndex = false
        0 -> {
          token = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer, token) as String?
          bitMask = bitMask or 1
        }
        1 -> {
          email = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer, email) as String?
          bitMask = bitMask or 2
        }
        2 -> {
          code = input.decodeNullableSerializableElement(descriptor, 2, StringSerializer, code) as String?
          bitMask = bitMask or 4
        }
        3 -> {
          // Decoded as a non-null string, so a null newPassword value fails the decode.
          newPassword = input.decodeStringElement(descriptor, 3)
          bitMask = bitMask or 8
        }
        4 -> {
          installId = input.decodeNullableSerializableElement(descriptor, 4, StringSerializer, installId) as String?
          bitMask = bitMask or 16
        }
        else -> throw UnknownFieldException(index)
      }
    }
    input.endStructure(descriptor)
    // "newPassword" is the only required element
    if ((bitMask and 8) != 8) throwMissingFieldException(bitMask, 8, descriptor)
    return PasswordResetConfirmRequest(token, email, code, newPassword!!, installId)
  }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(b8.a_2.H(StringSerializer), b8.a_2.H(StringSerializer), b8.a_2.H(StringSerializer), StringSerializer, b8.a_2.H(StringSerializer))
}
