package app.data

import kotlinx.serialization.Serializable

/**
 * A missing profile list decodes as empty and the user id as null.
 */
@Serializable
data class AccountProfilesResponse(
    val userId: String? = null,
    val profiles: List<ProfileModel> = emptyList()
)
