package app.data

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable

/**
 * installId is optional and defaults to null.
 */
@Serializable(with = AuthRefreshRequestSerializer::class)
data class AuthRefreshRequest(val refreshToken: String, val installId: String? = null) {
    /**
     * The form AuthRefreshRequestSerializer builds the request with: bit 0 of seen0 marks
     * refreshToken read (required), bit 1 installId.
     */
    constructor(seen0: Int, refreshToken: String?, installId: String?) : this(
        if (seen0 and 1 != 0) refreshToken!! else throw MissingFieldException("refreshToken", "com.synerel.bombom.data.AuthRefreshRequest"),
        installId,
    )
}
