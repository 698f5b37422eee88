package app.data

import kotlinx.serialization.Serializable

/** Request body identifying a favorite video for an install. */
@Serializable(with = FavoriteVideoRequestSerializer::class)
data class FavoriteVideoRequest(
    val installId: String,
    val videoId: String,
)
