package app.data

import kotlinx.serialization.Serializable

/**
 * installId is optional and defaults to null.
 */
@Serializable
data class AuthRefreshRequest(val refreshToken: String, val installId: String? = null)
