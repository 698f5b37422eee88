/*
 * Holds four required, non-null strings, read and written through AndroidReviewInfoSerializer.
 */
package app.data

import kotlinx.serialization.Serializable

@Serializable(with = AndroidReviewInfoSerializer::class)
data class AndroidReviewInfo(
    val channel: String,
    val storeName: String,
    val url: String,
    val webUrl: String,
)
