/*
 * Picks the Authorization header: a non-empty jwt always wins, otherwise the static token is used
 * unless the path is exempt or the token is empty.
 */
package app.data

object AuthorizationHeaders {
    val NO_AUTH_PATHS = setOf(
        "api/me/entitlement",
        "api/purchase/verify-google",
        "api/purchase/sync-selnodex"
    )

    fun buildAuthorizationHeader(path: String, jwt: String?, staticToken: String): String? {
        return if (!jwt.isNullOrEmpty()) {
            "Bearer $jwt"
        } else if (path in NO_AUTH_PATHS || staticToken.isEmpty()) {
            null
        } else {
            "Bearer $staticToken"
        }
    }
}
