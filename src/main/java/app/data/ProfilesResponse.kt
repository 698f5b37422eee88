/*
 * Device id, null when absent, and profiles, empty when absent; serialized through
 * ProfilesResponseSerializer.
 */
package app.data

import kotlinx.serialization.Serializable

@Serializable(with = ProfilesResponseSerializer::class)
data class ProfilesResponse(
    val deviceId: String? = null,
    val profiles: List<ProfileModel> = emptyList()
)
