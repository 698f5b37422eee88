package app.data

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable

/**
 * senderToken is required; expiresInSeconds falls back to 60 when missing.
 */
@Serializable(with = TvSessionSerializer::class)
data class TvSession(
  val senderToken: String,
  val expiresInSeconds: Int = 60,
) {
    /**
     * The form TvSessionSerializer builds the value with: bit n of seen0 is set when element n was
     * read; an element not read takes its default, a required one throws MissingFieldException.
     */
    constructor(
        seen0: Int,
        senderToken: String?,
        expiresInSeconds: Int,
        marker: Nothing?,
    ) : this(
        if (seen0 and 1 != 0) senderToken!! else throw MissingFieldException("senderToken", "com.synerel.bombom.data.TvSession"),
        if (seen0 and 2 != 0) expiresInSeconds else 60,
    )
}
