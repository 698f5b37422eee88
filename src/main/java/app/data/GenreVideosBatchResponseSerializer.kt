/*
 * Converts GenreVideosBatchResponse, a list of genre entries and an optional integer limit, to and
 * from kotlinx.serialization formats. The list serializer comes from
 * GenreVideosBatchResponse.childSerializers and is shared by serialize, deserialize and
 * childSerializers here. This keeps the list's element type defined in one place on the response
 * class.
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
import kotlinx.serialization.encoding.Encoder as q_2

object GenreVideosBatchResponseSerializer : GeneratedSerializer<GenreVideosBatchResponse> {
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.synerel.bombom.data.GenreVideosBatchResponse", GenreVideosBatchResponseSerializer, 2).apply {
    addElement("genres", true)
    addElement("limit", true)
  }

  override fun serialize(encoder: q_2, value: GenreVideosBatchResponse) {
    val output = encoder.beginStructure(descriptor)
    // The list is compared by contents against an empty list, so any empty genres list is left out
    // unless the format asks for defaults.
    if (output.shouldEncodeElementDefault(descriptor, 0) || value.genres != emptyList<Any?>()) output.encodeSerializableElement(descriptor, 0, GenreVideosBatchResponse.childSerializers[0], value.genres)
    if (output.shouldEncodeElementDefault(descriptor, 1) || value.limit != null) output.encodeNullableSerializableElement(descriptor, 1, IntSerializer, value.limit)
    output.endStructure(descriptor)
  }

  override fun deserialize(decoder: Decoder): GenreVideosBatchResponse {
    val input = decoder.beginStructure(descriptor)
    var genres: List<*>? = null
    var limit: Int? = null
    var decodeIndex = true
    while (decodeIndex) {
      when (val index = input.decodeElementIndex(descriptor)) {
        -1 -> decodeIndex = false
        0 -> {
          genres = input.decodeSerializableElement(descriptor, 0, GenreVideosBatchResponse.childSerializers[0], genres) as List<*>?
        }
        1 -> {
          limit = input.decodeNullableSerializableElement(descriptor, 1, IntSerializer, limit) as Int?
        }
        else -> throw UnknownFieldException(index)
      }
    }
    input.endStructure(descriptor)
    // A missing genres field leaves the variable null, which becomes an empty list. The cast is
    // unchecked because the shared serializer array holds KSerializer<*>.
    @Suppress("UNCHECKED_CAST")
    return GenreVideosBatchResponse(genres as List<GenreVideosBatchGenre>? ?: emptyList(), limit)
  }

  /**
   * Index 0 reuses the shared list serializer, and limit uses a nullable Int serializer, matching
   * its null default.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(GenreVideosBatchResponse.childSerializers[0], IntSerializer.nullable)
}
