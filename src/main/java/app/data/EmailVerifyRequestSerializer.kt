/*
 * Converts EmailVerifyRequest to and from a kotlinx.serialization format using a seven-element
 * descriptor in which every element is an optional nullable string. Since no element is required,
 * deserialize never throws MissingFieldException, and an empty object yields a request whose seven
 * fields are all null. serialize writes only the non-null fields unless the encoder asks for
 * defaults. No combination of filled fields is checked in either direction, so the caller decides
 * which fields a given request carries.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object EmailVerifyRequestSerializer : GeneratedSerializer<EmailVerifyRequest> {
  /**
   * Every element is marked optional, which matches the all-null starting values in deserialize.
   */
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.synerel.bombom.data.EmailVerifyRequest", this, 7).apply {
        addElement("token", true)
        addElement("email", true)
        addElement("code", true)
        addElement("installId", true)
        addElement("emailCode", true)
        addElement("password", true)
        addElement("importGuestProfileId", true)
      }

  override fun serialize(encoder: Encoder, value: EmailVerifyRequest) {
    val output = encoder.beginStructure(descriptor)
    // For example, a request with only email and code set, encoded without defaults, writes just
    // those two elements. The five null fields are left out, and decoding the result restores them
    // as null.
    if (output.shouldEncodeElementDefault(descriptor, 0) || value.token != null) {
      output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.token)
    }
    if (output.shouldEncodeElementDefault(descriptor, 1) || value.email != null) {
      output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.email)
    }
    if (output.shouldEncodeElementDefault(descriptor, 2) || value.code != null) {
      output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.code)
    }
    if (output.shouldEncodeElementDefault(descriptor, 3) || value.installId != null) {
      output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.installId)
    }
    if (output.shouldEncodeElementDefault(descriptor, 4) || value.emailCode != null) {
      output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.emailCode)
    }
    if (output.shouldEncodeElementDefault(descriptor, 5) || value.password != null) {
      output.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.password)
    }
    // importGuestProfileId follows the same rule as the other six fields, so leaving it null keeps
    // its key out of the output entirely.
    if (output.shouldEncodeElementDefault(descriptor, 6) || value.importGuestProfileId != null) {
      output.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.importGuestProfileId)
    }
    output.endStructure(descriptor)
  }

  override fun deserialize(decoder: Decoder): EmailVerifyRequest {
    val input = decoder.beginStructure(descriptor)
    var token: String? = null
    var email: String? = null
    var code: String? = null
    var installId: String? = null
    var emailCode: String? = null
    var password: String? = null
    var importGuestProfileId: String? = null

    // Any index outside 0 to 6 raises UnknownFieldException; whether unknown keys reach here
    // depends on the format.
    while (true) {
      val index = input.decodeElementIndex(descriptor)
      when (index) {
        CompositeDecoder.DECODE_DONE -> break
        // Each branch passes the current value to the decoder as the previous value. If a key
        // repeats in the input, it is decoded again and the assignment keeps the last result.
        0 -> token = input.decodeNullableSerializableElement(descriptor, 0, String.serializer(), token)
        1 -> email = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), email)
        2 -> code = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), code)
        3 -> installId = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), installId)
        4 -> emailCode = input.decodeNullableSerializableElement(descriptor, 4, String.serializer(), emailCode)
        5 -> password = input.decodeNullableSerializableElement(descriptor, 5, String.serializer(), password)
        6 -> importGuestProfileId = input.decodeNullableSerializableElement(descriptor, 6, String.serializer(), importGuestProfileId)
        else -> throw UnknownFieldException(index)
      }
    }

    // endStructure is called only after the loop has seen DECODE_DONE, so the decoder finishes the
    // object before the request is built.
    input.endStructure(descriptor)
    // No null check is needed before building the request, because every constructor argument here
    // is nullable and takes the collected value directly.
    return EmailVerifyRequest(
      token = token,
      email = email,
      code = code,
      installId = installId,
      emailCode = emailCode,
      password = password,
      importGuestProfileId = importGuestProfileId,
    )
  }

  /**
   * Seven nullable strings in descriptor order.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    return arrayOf(
      String.serializer().nullable,
      String.serializer().nullable,
      String.serializer().nullable,
      String.serializer().nullable,
      String.serializer().nullable,
      String.serializer().nullable,
      String.serializer().nullable,
    )
  }
}
