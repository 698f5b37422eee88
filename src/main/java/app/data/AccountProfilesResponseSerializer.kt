/*
 * Converts AccountProfilesResponse to and from any kotlinx.serialization format, with two optional
 * elements: userId at index 0 and profiles at index 1. serialize writes each element only when the
 * format asks for defaults or when the value differs from its default (null or an empty list).
 * deserialize loops over the element indices the decoder reports, records each one seen in a bit
 * mask, and fills unseen ones with those same defaults. The list serializer comes from
 * AccountProfilesResponse.CHILD_SERIALIZERS, which serialize, deserialize and childSerializers all
 * share.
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
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object AccountProfilesResponseSerializer : GeneratedSerializer<AccountProfilesResponse> {
  /**
   * The order of addElement calls fixes the indices used in serialize and deserialize, so renaming
   * or reordering an element means changing all three places.
   */
  public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.synerel.bombom.data.AccountProfilesResponse", this, 2).apply {
    addElement("userId", isOptional = true)
    addElement("profiles", isOptional = true)
  }

  public override fun serialize(encoder: Encoder, `value`: AccountProfilesResponse) {
    val `$desc`: SerialDescriptor = descriptor
    val `$output`: CompositeEncoder = encoder.beginStructure(`$desc`)
    val `$types`: Array<KSerializer<*>?> = AccountProfilesResponse.CHILD_SERIALIZERS
    if (`$output`.shouldEncodeElementDefault(`$desc`, 0) || value.userId != null) {
      `$output`.encodeNullableSerializableElement(`$desc`, 0, String.serializer(), value.userId)
    }
    // This is an equality check, so an empty profiles list is left out unless defaults are
    // requested, and a missing key decodes back to emptyList.
    if (`$output`.shouldEncodeElementDefault(`$desc`, 1) || value.profiles != emptyList<ProfileModel>()) {
      `$output`.encodeSerializableElement(`$desc`, 1, `$types`[1] as KSerializer<List<ProfileModel>>, value.profiles)
    }
    `$output`.endStructure(`$desc`)
  }

  public override fun deserialize(decoder: Decoder): AccountProfilesResponse {
    val `$desc`: SerialDescriptor = descriptor
    var local0: String? = null
    var local1: List<ProfileModel>? = null
    val `$input`: CompositeDecoder = decoder.beginStructure(`$desc`)
    val `$types`: Array<KSerializer<*>?> = AccountProfilesResponse.CHILD_SERIALIZERS
    // Bit 0x1 marks userId as read and 0x2 marks profiles; for example, input holding only
    // profiles gives 0x2, so userId falls back to null.
    var seenItems: Int = 0
    var `$done` = false
    while (!`$done`) {
      val index = `$input`.decodeElementIndex(`$desc`)
      when (index) {
        CompositeDecoder.DECODE_DONE -> `$done` = true
        0 -> {
          local0 = `$input`.decodeNullableSerializableElement(`$desc`, 0, String.serializer(), local0)
          seenItems = seenItems or 0x1
        }
        1 -> {
          local1 = `$input`.decodeSerializableElement(`$desc`, 1, `$types`[1] as KSerializer<List<ProfileModel>>, local1)
          seenItems = seenItems or 0x2
        }
        else -> throw UnknownFieldException(index)
      }
    }
    `$input`.endStructure(`$desc`)
    // local1!! is reached only when bit 0x2 is set, and that bit is set in the same branch that
    // assigns a non-null list from decodeSerializableElement.
    return AccountProfilesResponse( if ((seenItems and 0x1) == 0) null else local0, if ((seenItems and 0x2) == 0) emptyList() else local1!!) 
  }

  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer().nullable, AccountProfilesResponse.CHILD_SERIALIZERS[1]!!)
}
