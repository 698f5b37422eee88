/*
 * Carries optional token, nonce, display name and install id fields for a social sign-in request.
 */
package app.data

import kotlinx.serialization.Serializable

@Serializable(with = SocialAuthRequestSerializer::class)
data class SocialAuthRequest(
    val idToken: String? = null,
    val accessToken: String? = null,
    val nonce: String? = null,
    val displayName: String? = null,
    val installId: String? = null,
) {
    /**
     * A two-argument call resolves here rather than to the primary constructor, so the second
     * argument becomes installId, not accessToken.
     */
    constructor(idToken: String?, installId: String?) : this(
        idToken = idToken,
        accessToken = null,
        nonce = null,
        displayName = null,
        installId = installId,
    )
}
