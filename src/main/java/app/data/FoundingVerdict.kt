/*
 * Plain value pairing a nullable status text with a user number.
 */
package app.data

data class FoundingVerdict(
    val status: String?,
    val userNumber: Int,
)
