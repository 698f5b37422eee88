package app.data

import kotlinx.serialization.Serializable

/**
 * Missing genres decode to an empty list and a missing limit to null.
 */
@Serializable
data class GenreVideosBatchResponse(
    val genres: List<GenreVideosBatchGenre> = emptyList(),
    val limit: Int? = null,
)
