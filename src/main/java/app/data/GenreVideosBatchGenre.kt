package app.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * Every field has a default, so a payload with none of these keys still decodes to an empty genre.
 */
@Serializable(with = GenreVideosBatchGenreSerializer::class)
data class GenreVideosBatchGenre(
    val clusterLabel: String? = null,
    val clusterName: String? = null,
    val clusterShortName: String? = null,
    val videos: List<Video> = emptyList()
) {
    companion object {
        /**
         * Element serializers by index, as GenreVideosBatchGenreSerializer reads them; a nullable
         * element holds the serializer of its non-null type.
         */
        val childSerializers: Array<KSerializer<out Any>> = arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer(),
            ListSerializer(VideoSerializer),
        )
    }
}
