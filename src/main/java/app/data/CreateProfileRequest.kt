package app.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/** Request body for creating a profile. */
@Serializable(with = CreateProfileRequestSerializer::class)
data class CreateProfileRequest(
    val installId: String,
    val deviceId: String,
    val customName: String? = null,
    val ordinal: Int? = null,
    val dob: String,
    val dobIsDefault: Boolean? = null,
    val languages: List<String>? = null,
    val avatarRef: String? = null,
    val clientChangedAt: String? = null,
    val source: String? = null,
) {
    companion object {
        /**
         * Element serializers by index, as CreateProfileRequestSerializer reads them; a nullable
         * element holds the serializer of its non-null type.
         */
        val childSerializers: Array<KSerializer<out Any>> = arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer(),
            Int.serializer(),
            String.serializer(),
            Boolean.serializer(),
            ListSerializer(String.serializer()),
            String.serializer(),
            String.serializer(),
            String.serializer(),
        )
    }
}
