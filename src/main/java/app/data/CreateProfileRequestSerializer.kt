/*
 * Converts CreateProfileRequest to and from a kotlinx.serialization format through a ten-element
 * descriptor. installId, deviceId and dob are required strings, and the other seven elements are
 * optional and nullable. serialize always writes the three required strings and writes each
 * optional one only when the encoder wants defaults or the value is non-null. deserialize collects
 * a value per index and then enforces the required ones. Only languages takes its serializer from
 * CreateProfileRequest.childSerializers instead of a built-in, and all three methods read index 6
 * of that shared array.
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
object CreateProfileRequestSerializer : GeneratedSerializer<CreateProfileRequest> {
  /**
   * The element order here fixes the indices used by serialize, deserialize and childSerializers.
   * Inserting or reordering an element means changing all three together.
   */
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.synerel.bombom.data.CreateProfileRequest", this, 10).apply {
        addElement("installId", false)
        addElement("deviceId", false)
        addElement("customName", true)
        addElement("ordinal", true)
        // dob is required even though the elements on either side of it are optional, so input
        // without dob throws even when ordinal and dobIsDefault are also absent.
        addElement("dob", false)
        addElement("dobIsDefault", true)
        addElement("languages", true)
        addElement("avatarRef", true)
        addElement("clientChangedAt", true)
        addElement("source", true)
      }

  override fun serialize(encoder: Encoder, value: CreateProfileRequest) {
    val output = encoder.beginStructure(descriptor)
    // Index 6 of this shared array must hold a List<String> serializer. The casts below are
    // unchecked, so a different serializer at that index only fails when a languages value is
    // actually encoded or decoded.
    val childSerializers = CreateProfileRequest.childSerializers
    output.encodeStringElement(descriptor, 0, value.installId)
    output.encodeStringElement(descriptor, 1, value.deviceId)
    if (output.shouldEncodeElementDefault(descriptor, 2) || value.customName != null) {
      output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.customName)
    }
    if (output.shouldEncodeElementDefault(descriptor, 3) || value.ordinal != null) {
      output.encodeNullableSerializableElement(descriptor, 3, Int.serializer(), value.ordinal)
    }
    output.encodeStringElement(descriptor, 4, value.dob)
    if (output.shouldEncodeElementDefault(descriptor, 5) || value.dobIsDefault != null) {
      output.encodeNullableSerializableElement(descriptor, 5, Boolean.serializer(), value.dobIsDefault)
    }
    // A null languages is skipped when defaults are off. An empty list is non-null, so it is still
    // written.
    if (output.shouldEncodeElementDefault(descriptor, 6) || value.languages != null) {
      output.encodeNullableSerializableElement(
        descriptor, 6, childSerializers[6] as KSerializer<List<String>>, value.languages)
    }
    if (output.shouldEncodeElementDefault(descriptor, 7) || value.avatarRef != null) {
      output.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.avatarRef)
    }
    if (output.shouldEncodeElementDefault(descriptor, 8) || value.clientChangedAt != null) {
      output.encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.clientChangedAt)
    }
    if (output.shouldEncodeElementDefault(descriptor, 9) || value.source != null) {
      output.encodeNullableSerializableElement(descriptor, 9, String.serializer(), value.source)
    }
    output.endStructure(descriptor)
  }

  override fun deserialize(decoder: Decoder): CreateProfileRequest {
    val input = decoder.beginStructure(descriptor)
    val childSerializers = CreateProfileRequest.childSerializers
    var installId: String? = null
    var deviceId: String? = null
    var customName: String? = null
    var ordinal: Int? = null
    var dob: String? = null
    var dobIsDefault: Boolean? = null
    var languages: List<String>? = null
    var avatarRef: String? = null
    var clientChangedAt: String? = null
    var source: String? = null

    while (true) {
      val index = input.decodeElementIndex(descriptor)
      when (index) {
        CompositeDecoder.DECODE_DONE -> break
        0 -> installId = input.decodeStringElement(descriptor, 0)
        1 -> deviceId = input.decodeStringElement(descriptor, 1)
        2 -> customName = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), customName)
        3 -> ordinal = input.decodeNullableSerializableElement(descriptor, 3, Int.serializer(), ordinal)
        4 -> dob = input.decodeStringElement(descriptor, 4)
        5 -> dobIsDefault = input.decodeNullableSerializableElement(descriptor, 5, Boolean.serializer(), dobIsDefault)
        // decodeNullableSerializableElement returns null for an explicit null before the list
        // serializer is used, so only non-null values reach the serializer taken from index 6.
        6 -> languages = input.decodeNullableSerializableElement(
          descriptor, 6, childSerializers[6] as KSerializer<List<String>>, languages)
        7 -> avatarRef = input.decodeNullableSerializableElement(descriptor, 7, String.serializer(), avatarRef)
        8 -> clientChangedAt = input.decodeNullableSerializableElement(descriptor, 8, String.serializer(), clientChangedAt)
        9 -> source = input.decodeNullableSerializableElement(descriptor, 9, String.serializer(), source)
        else -> throw UnknownFieldException(index)
      }
    }

    input.endStructure(descriptor)
    // Only installId, deviceId and dob can throw here. For example, input holding just installId
    // and deviceId fails on dob. Input with all three and nothing else yields a request whose
    // seven optional fields are null.
    return CreateProfileRequest(
      installId = installId ?: throw MissingFieldException("installId", descriptor.serialName),
      deviceId = deviceId ?: throw MissingFieldException("deviceId", descriptor.serialName),
      customName = customName,
      ordinal = ordinal,
      dob = dob ?: throw MissingFieldException("dob", descriptor.serialName),
      dobIsDefault = dobIsDefault,
      languages = languages,
      avatarRef = avatarRef,
      clientChangedAt = clientChangedAt,
      source = source,
    )
  }

  /**
   * The descriptor, which receives this object, takes its element descriptors from this array, so
   * entry n must match element n. Required elements get plain serializers, optional ones get the
   * nullable wrapper, and index 6 wraps the shared languages serializer.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    val childSerializers = CreateProfileRequest.childSerializers
    return arrayOf(
      String.serializer(),
      String.serializer(),
      String.serializer().nullable,
      Int.serializer().nullable,
      String.serializer(),
      Boolean.serializer().nullable,
      childSerializers[6].nullable,
      String.serializer().nullable,
      String.serializer().nullable,
      String.serializer().nullable,
    )
  }
}
