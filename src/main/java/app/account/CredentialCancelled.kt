package app.account

/** The parent dismissed the credential request: no failure to show. */
data object CredentialCancelled : AuthStateMarker
