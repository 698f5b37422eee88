package app.data

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only pairId is required; displayName and platform decode to null when missing.
 */
@Serializable(with = TvPairSerializer::class)
data class TvPair(
    @SerialName("pairId") val pairId: String,
    @SerialName("displayName") val displayName: String? = null,
    val platform: String? = null
) {
    /**
     * The form TvPairSerializer builds the value with: bit n of seen0 is set when element n was
     * read; an element not read takes its default, a required one throws MissingFieldException.
     */
    constructor(
        seen0: Int,
        pairId: String?,
        displayName: String?,
        platform: String?,
    ) : this(
        if (seen0 and 1 != 0) pairId!! else throw MissingFieldException("pairId", "com.synerel.bombom.data.TvPair"),
        if (seen0 and 2 != 0) displayName else null,
        if (seen0 and 4 != 0) platform else null,
    )
}
