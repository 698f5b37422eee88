/*
 * Carries the verification kind and token taken from a deep link.
 */
package app.account

data class AuthDeepLink(
    val kind: VerificationKind,
    val token: String,
)
