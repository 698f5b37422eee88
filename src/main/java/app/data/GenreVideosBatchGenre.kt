package app.data

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a payload with none of these keys still decodes to an empty genre.
 */
@Serializable
data class GenreVideosBatchGenre(
    val clusterLabel: String? = null,
    val clusterName: String? = null,
    val clusterShortName: String? = null,
    val videos: List<Video> = emptyList()
)
