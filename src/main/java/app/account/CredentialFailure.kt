package app.account

/**
 * The credential request failed; message is shown to the parent, and null stands for "no Google
 * account returned".
 */
data class CredentialFailure(val message: String?) : AuthStateMarker
