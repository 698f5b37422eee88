/*
 * Serializable named URL entry; name and url are required, while id is optional.
 */
package app.data

import kotlinx.serialization.Serializable

@Serializable
data class ShareStoreLink(
    val id: String? = null,
    val name: String,
    val url: String,
)
