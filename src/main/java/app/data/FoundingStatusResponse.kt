package app.data

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so an empty JSON object decodes to an unknown status.
 */
@Serializable(with = FoundingStatusResponseSerializer::class)
data class FoundingStatusResponse(
    val installId: String? = null,
    val userNumber: Int? = null,
    val limit: Int = 1000,
    val status: String = "unknown"
) {
    /**
     * The form FoundingStatusResponseSerializer builds the value with: bit n of seen0 is set when
     * element n was read; an element not read takes its default.
     */
    constructor(
        seen0: Int,
        installId: String?,
        userNumber: Int?,
        limit: Int,
        status: String?,
    ) : this(
        if (seen0 and 1 != 0) installId else null,
        if (seen0 and 2 != 0) userNumber else null,
        if (seen0 and 4 != 0) limit else 1000,
        if (seen0 and 8 != 0) status!! else "unknown",
    )
}
