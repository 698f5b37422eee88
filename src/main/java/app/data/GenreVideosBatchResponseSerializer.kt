package app.data

import mc.KSerializer
import mc.UnknownFieldException
import oc.SerialDescriptor
import pc.Decoder
import qc.GeneratedSerializer
import qc.IntSerializer
import qc.PluginGeneratedSerialDescriptor
import sc.q_2

object GenreVideosBatchResponseSerializer : GeneratedSerializer<GenreVideosBatchResponse> {
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.synerel.bombom.data.GenreVideosBatchResponse", GenreVideosBatchResponseSerializer, 2).apply {
    addElement("genres", true)
    addElement("limit", true)
  }

  override fun serialize(encoder: q_2, value: GenreVideosBatchResponse) {
    val output = encoder.a(descriptor)
    // An empty genres list is skipped unless defaults are encoded, because a missing key decodes
    // back to emptyList().
    if (output.w(descriptor) || value.genres != emptyList<Any?>()) output.q(descriptor, 0, GenreVideosBatchResponse.childSerializers[0], value.genres)
    if (output.w(descriptor) || value.limit != null) output.p(descriptor, 1, IntSerializer, value.limit)
    output.v(descriptor)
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
          // The list element uses the shared serializer at slot 0 so encode and decode agree on
          // the element type.
          genres = input.decodeSerializableElement(descriptor, 0, GenreVideosBatchResponse.childSerializers[0], genres) as List<*>?
        }
        1 -> {
          limit = input.decodeNullableSerializableElement(descriptor, 1, IntSerializer, limit) as Int?
        }
        else -> throw UnknownFieldException(index)
      }
    }
    input.endStructure(descriptor)
    // An absent genres key leaves null here, which becomes an empty list so the result never holds
    // a null list.
    return GenreVideosBatchResponse(genres ?: emptyList(), limit)
  }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(GenreVideosBatchResponse.childSerializers[0], b8.a_2.H(IntSerializer))
}
