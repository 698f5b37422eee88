package app.data

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable

/**
 * Only the language is required; a missing code or share falls back to empty or zero.
 */
@Serializable(with = LanguageMixShareSerializer::class)
data class LanguageMixShare(
    val language: String,
    val code: String = "",
    val share: Double = 0.0
) {
    /**
     * The form LanguageMixShareSerializer builds the value with: bit n of seen0 is set when
     * element n was read; an element not read takes its default, a required one throws
     * MissingFieldException.
     */
    constructor(
        seen0: Int,
        language: String?,
        code: String?,
        share: Double,
    ) : this(
        if (seen0 and 1 != 0) language!! else throw MissingFieldException("language", "com.synerel.bombom.data.LanguageMixShare"),
        if (seen0 and 2 != 0) code!! else "",
        if (seen0 and 4 != 0) share else 0.0,
    )
}
