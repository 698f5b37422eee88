/*
 * Serializable code with an optional platform, encoded by NearbyTvSerializer.
 */
package app.data

import kotlinx.serialization.Serializable

@Serializable(with = NearbyTvSerializer::class)
data class NearbyTv(
    val code: String,
    val platform: String? = null,
)
