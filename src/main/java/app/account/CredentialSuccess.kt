package app.account

/** A Google ID token credential was acquired. */
data class CredentialSuccess(val idToken: String, val displayName: String?) : AuthStateMarker {

    /**
     * toString puts the raw idToken in its output, so any log or string built from this object
     * contains the token.
     */
    override fun toString(): String = "Success(idToken=$idToken, displayName=$displayName)"
}
