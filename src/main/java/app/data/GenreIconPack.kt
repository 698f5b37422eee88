package app.data

import kotlinx.serialization.Serializable

/**
 * Both fields have defaults, so an empty object decodes to no hash and no icons.
 */
@Serializable
data class GenreIconPack(val hash: String? = null,
                         val icons: Map<String, String> = emptyMap(),)
