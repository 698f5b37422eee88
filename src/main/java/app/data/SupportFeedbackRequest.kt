package app.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

/**
 * Only the install id is required; the platform defaults to android when absent.
 */
@Serializable(with = SupportFeedbackRequestSerializer::class)
data class SupportFeedbackRequest(
    val installId: String,
    val rating: Int? = null,
    val message: String? = null,
    val contactEmail: String? = null,
    val clientChangedAt: String? = null,
    val platform: String? = "android",
    val appVersion: String? = null,
    val buildNumber: String? = null,
    val locale: String? = null,
    val metadata: Map<String, String>? = null
) {
    /**
     * The form SupportFeedbackRequestSerializer builds the value with: bit n of seen0 is set when
     * element n was read; an element not read takes its default, a required one throws
     * MissingFieldException.
     */
    constructor(
        seen0: Int,
        installId: String?,
        rating: Int?,
        message: String?,
        contactEmail: String?,
        clientChangedAt: String?,
        platform: String?,
        appVersion: String?,
        buildNumber: String?,
        locale: String?,
        metadata: Map<String, String>?,
    ) : this(
        if (seen0 and 1 != 0) installId!! else throw MissingFieldException("installId", "com.synerel.bombom.data.SupportFeedbackRequest"),
        if (seen0 and 2 != 0) rating else null,
        if (seen0 and 4 != 0) message else null,
        if (seen0 and 8 != 0) contactEmail else null,
        if (seen0 and 16 != 0) clientChangedAt else null,
        if (seen0 and 32 != 0) platform else "android",
        if (seen0 and 64 != 0) appVersion else null,
        if (seen0 and 128 != 0) buildNumber else null,
        if (seen0 and 256 != 0) locale else null,
        if (seen0 and 512 != 0) metadata else null,
    )

    companion object {
        /**
         * Element serializers by index, as SupportFeedbackRequestSerializer reads them: metadata (9);
         * the slots of plain elements are null and never read.
         */
        @Suppress("UNCHECKED_CAST")
        val CHILD_SERIALIZERS: Array<KSerializer<Map<String, String>>> = arrayOfNulls<KSerializer<*>>(10).also {
            it[9] = MapSerializer(String.serializer(), String.serializer())
        } as Array<KSerializer<Map<String, String>>>
    }

    // Fills in the platform and the app's version and build number
    constructor(
        installId: String,
        rating: Int?,
        message: String?,
        contactEmail: String?,
        clientChangedAt: String?,
        locale: String?,
        metadata: Map<String, String>?
    ) : this(installId, rating, message, contactEmail, clientChangedAt, "android", "1.0.43", "44", locale, metadata)
}
