package app.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/** A profile belonging to an install. */
@Serializable(with = ProfileModelSerializer::class)
data class ProfileModel(
  val id: String,
  val installId: String,
  val deviceId: String? = null,
  val customName: String? = null,
  val ordinal: Int = 1,
  val dob: String? = null,
  val dobIsDefault: Boolean = false,
  val language: String? = null,
  val languages: List<String> = emptyList(),
  val avatarRef: String? = null,
) {
    /**
     * The form ProfileModelSerializer builds the value with: bit n of seen0 is set when element n
     * was read; an element not read takes its default, a required one throws
     * MissingFieldException.
     */
    constructor(
        seen0: Int,
        id: String?,
        installId: String?,
        deviceId: String?,
        customName: String?,
        ordinal: Int,
        dob: String?,
        dobIsDefault: Boolean,
        language: String?,
        languages: List<String>?,
        avatarRef: String?,
    ) : this(
        if (seen0 and 1 != 0) id!! else throw MissingFieldException("id", "com.synerel.bombom.data.ProfileModel"),
        if (seen0 and 2 != 0) installId!! else throw MissingFieldException("installId", "com.synerel.bombom.data.ProfileModel"),
        if (seen0 and 4 != 0) deviceId else null,
        if (seen0 and 8 != 0) customName else null,
        if (seen0 and 16 != 0) ordinal else 1,
        if (seen0 and 32 != 0) dob else null,
        if (seen0 and 64 != 0) dobIsDefault else false,
        if (seen0 and 128 != 0) language else null,
        if (seen0 and 256 != 0) languages!! else emptyList(),
        if (seen0 and 512 != 0) avatarRef else null,
    )

    companion object {
        /**
         * Element serializers by index, as ProfileModelSerializer reads them; the slots of plain
         * elements are null.
         */
        val childSerializers: Array<KSerializer<out Any>?> = arrayOf(
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            ListSerializer(String.serializer()),
            null,
        )
    }
}
