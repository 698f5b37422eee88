/*
 * Login credentials (email, password and an optional install id), encoded by their own serializer.
 */
package app.data

import kotlinx.serialization.Serializable

@Serializable(with = EmailLoginRequestSerializer::class)
data class EmailLoginRequest(
    val email: String,
    val password: String,
    val installId: String? = null,
)
