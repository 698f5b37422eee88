/*
 * Converts GenreVideosBatchGenre to and from a kotlinx.serialization format through four optional
 * elements: three nullable strings for the cluster label, name and short name, and a non-null list
 * of Video. Every element may be absent on decode, so no input is rejected for a missing field.
 * Absent strings become null and an absent list becomes empty. The list serializer comes from
 * index 3 of GenreVideosBatchGenre.childSerializers, which serialize, deserialize and
 * childSerializers all read.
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
object GenreVideosBatchGenreSerializer : GeneratedSerializer<GenreVideosBatchGenre> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.synerel.bombom.data.GenreVideosBatchGenre", this, 4).apply {
        addElement("clusterLabel", true)
        addElement("clusterName", true)
        addElement("clusterShortName", true)
        addElement("videos", true)
      }

  override fun serialize(encoder: Encoder, value: GenreVideosBatchGenre) {
    val output = encoder.beginStructure(descriptor)
    val childSerializers = GenreVideosBatchGenre.childSerializers
    if (output.shouldEncodeElementDefault(descriptor, 0) || value.clusterLabel != null) {
      output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.clusterLabel)
    }
    if (output.shouldEncodeElementDefault(descriptor, 1) || value.clusterName != null) {
      output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.clusterName)
    }
    if (output.shouldEncodeElementDefault(descriptor, 2) || value.clusterShortName != null) {
      output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.clusterShortName)
    }
    // The list is compared to an empty list by content, so a single video is enough to write it.
    // An empty list is written only when the encoder requests defaults.
    if (output.shouldEncodeElementDefault(descriptor, 3) || value.videos != emptyList<Video>()) {
      // The cast relies on index 3 of the class's shared table being the List<Video>
      // serializer.
      output.encodeSerializableElement(
        descriptor, 3, childSerializers[3] as KSerializer<List<Video>>, value.videos)
    }
    output.endStructure(descriptor)
  }

  override fun deserialize(decoder: Decoder): GenreVideosBatchGenre {
    val input = decoder.beginStructure(descriptor)
    val childSerializers = GenreVideosBatchGenre.childSerializers
    var clusterLabel: String? = null
    var clusterName: String? = null
    var clusterShortName: String? = null
    // videos starts as an empty list instead of null because the field is non-nullable. Input
    // without a videos key therefore yields an empty list.
    var videos: List<Video> = emptyList()

    while (true) {
      val index = input.decodeElementIndex(descriptor)
      when (index) {
        CompositeDecoder.DECODE_DONE -> break
        0 -> clusterLabel = input.decodeNullableSerializableElement(descriptor, 0, String.serializer(), clusterLabel)
        1 -> clusterName = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), clusterName)
        2 -> clusterShortName = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), clusterShortName)
        // Unlike the string branches, this uses decodeSerializableElement, so the videos element
        // has no null path here and its value goes straight to the list serializer.
        3 -> videos = input.decodeSerializableElement(
          descriptor, 3, childSerializers[3] as KSerializer<List<Video>>, videos)
        else -> throw UnknownFieldException(index)
      }
    }

    input.endStructure(descriptor)
    return GenreVideosBatchGenre(
      clusterLabel = clusterLabel,
      clusterName = clusterName,
      clusterShortName = clusterShortName,
      videos = videos,
    )
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    val childSerializers = GenreVideosBatchGenre.childSerializers
    // Entry 3 is passed through without the nullable wrapper, which matches the non-null videos
    // field. The first three entries are wrapped because those fields accept null.
    return arrayOf(
      String.serializer().nullable,
      String.serializer().nullable,
      String.serializer().nullable,
      childSerializers[3],
    )
  }
}
