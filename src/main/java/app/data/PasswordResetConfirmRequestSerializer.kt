/*
 * Converts PasswordResetConfirmRequest to and from kotlinx.serialization formats. The request
 * carries nine string elements. NewPassword is required and always written; the others are
 * nullable, default to null, and are written only when set or when the format asks for defaults.
 * Deserialize keeps the first five elements in their own variables and the last four in a small
 * array. It sets a bit for each of the first five it reads, and throwMissingFieldException fails
 * decoding when the newPassword bit is absent.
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.encoding.Encoder as q_2

object PasswordResetConfirmRequestSerializer : GeneratedSerializer<PasswordResetConfirmRequest> {
  /**
   * Nine elements in constructor order, where newPassword at index 3 is the only one marked not
   * optional.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.synerel.bombom.data.PasswordResetConfirmRequest", PasswordResetConfirmRequestSerializer, 9).apply {
    addElement("token", true)
    addElement("email", true)
    addElement("code", true)
    addElement("newPassword", false)
    addElement("installId", true)
    addElement("password", true)
    addElement("passwordConfirm", true)
    addElement("displayName", true)
    addElement("activeProfileId", true)
  }

  override fun serialize(encoder: q_2, value: PasswordResetConfirmRequest) {
    val output = encoder.beginStructure(descriptor)
    if (output.shouldEncodeElementDefault(descriptor, 0) || value.token != null) output.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.token)
    if (output.shouldEncodeElementDefault(descriptor, 1) || value.email != null) output.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.email)
    if (output.shouldEncodeElementDefault(descriptor, 2) || value.code != null) output.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.code)
    // NewPassword is written unconditionally since it has no default to omit.
    output.encodeStringElement(descriptor, 3, value.newPassword)
    if (output.shouldEncodeElementDefault(descriptor, 4) || value.installId != null) output.encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.installId)
    if (output.shouldEncodeElementDefault(descriptor, 5) || value.password != null) output.encodeNullableSerializableElement(descriptor, 5, StringSerializer, value.password)
    if (output.shouldEncodeElementDefault(descriptor, 6) || value.passwordConfirm != null) output.encodeNullableSerializableElement(descriptor, 6, StringSerializer, value.passwordConfirm)
    if (output.shouldEncodeElementDefault(descriptor, 7) || value.displayName != null) output.encodeNullableSerializableElement(descriptor, 7, StringSerializer, value.displayName)
    if (output.shouldEncodeElementDefault(descriptor, 8) || value.activeProfileId != null) output.encodeNullableSerializableElement(descriptor, 8, StringSerializer, value.activeProfileId)
    output.endStructure(descriptor)
  }

  override fun deserialize(decoder: Decoder): PasswordResetConfirmRequest {
    val input = decoder.beginStructure(descriptor)
    var token: String? = null
    var email: String? = null
    var code: String? = null
    var newPassword: String? = null
    var installId: String? = null
    // Holds elements 5 to 8 (password, passwordConfirm, displayName and activeProfileId) at
    // positions index minus 5, so displayName at index 7 lands in more[2]. These elements set no
    // bitmask bits, since the only check is on bit 8.
    val more = arrayOfNulls<String>(4)
    // Bits 1, 2, 4, 8 and 16 mark elements 0 to 4, with newPassword setting 8.
    var bitMask = 0
    var decodeIndex = true
    // Reads until decodeElementIndex returns -1. Indexes above 8 throw UnknownFieldException.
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
          newPassword = input.decodeStringElement(descriptor, 3)
          bitMask = bitMask or 8
        }
        4 -> {
          installId = input.decodeNullableSerializableElement(descriptor, 4, StringSerializer, installId) as String?
          bitMask = bitMask or 16
        }
        in 5..8 -> more[index - 5] = input.decodeNullableSerializableElement(descriptor, index, StringSerializer, more[index - 5]) as String?
        else -> throw UnknownFieldException(index)
      }
    }
    input.endStructure(descriptor)
    // "newPassword" is the only required element
    if ((bitMask and 8) != 8) throwMissingFieldException(bitMask, 8, descriptor)
    // The array positions map back in order, so more[0] is password and more[3] is
    // activeProfileId. The newPassword!! assertion cannot fail here, because bit 8 is only set
    // after newPassword was assigned.
    return PasswordResetConfirmRequest(token, email, code, newPassword!!, installId, more[0], more[1], more[2], more[3])
  }

  /**
   * Only index 3 uses the non-nullable string serializer, matching the one required element.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable)
}
