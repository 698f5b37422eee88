/*
 * Genre video groups with an optional limit, decoded by GenreVideosBatchResponseSerializer.
 */
package app.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * A missing genres field becomes an empty list, and a missing limit stays null.
 */
@Serializable(with = GenreVideosBatchResponseSerializer::class)
data class GenreVideosBatchResponse(
    val genres: List<GenreVideosBatchGenre> = emptyList(),
    val limit: Int? = null,
) {
    companion object {
        /** Element serializers that GenreVideosBatchResponseSerializer reads: genres (0). */
        val childSerializers: Array<KSerializer<List<GenreVideosBatchGenre>>> = arrayOf(ListSerializer(GenreVideosBatchGenreSerializer))
    }
}
