package app.data

import kotlinx.serialization.Serializable

/**
 * Every field is optional, so a request may carry any subset of them.
 */
@Serializable(with = UpdateProfileRequestSerializer::class)
data class UpdateProfileRequest(
    val dob: String? = null,
    val dobIsDefault: Boolean? = null,
    val clientChangedAt: String? = null,
    val source: String? = null
) {
    // A change made from the parent settings, with a date of birth that is not the default one
    constructor(dob: String?, clientChangedAt: String?) : this(dob, false, clientChangedAt, "parent_settings")
}
