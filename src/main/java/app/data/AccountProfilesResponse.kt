package app.data

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * A missing profile list decodes as empty and the user id as null.
 */
@Serializable(with = AccountProfilesResponseSerializer::class)
data class AccountProfilesResponse(
    val userId: String? = null,
    val profiles: List<ProfileModel> = emptyList()
) {
    companion object {
        /** Element serializers by index, as AccountProfilesResponseSerializer reads them; only profiles (1) needs one. */
        val CHILD_SERIALIZERS: Array<KSerializer<*>?> = arrayOf(null, ListSerializer(ProfileModelSerializer))
    }
}
