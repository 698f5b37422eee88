package app.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@Serializable(with = UserProfileRequestSerializer::class)
@SerialName("com.synerel.bombom.data.UserProfileRequest")
data class UserProfileRequest(
    val installId: String,
    val dob: String,
    // Never passed by callers; always null.
    val language: String? = null,
    val languages: List<String>? = null,
    val clientChangedAt: String? = null,
    val source: String? = null,
) {
    companion object {
        /**
         * Element serializers by index, as UserProfileRequestSerializer reads them: languages (3);
         * the slots of plain elements are null and never read.
         */
        @Suppress("UNCHECKED_CAST")
        fun childSerializers(): Array<KSerializer<List<String>>> = arrayOfNulls<KSerializer<*>>(6).also {
            it[3] = ListSerializer(String.serializer())
        } as Array<KSerializer<List<String>>>
    }
}
