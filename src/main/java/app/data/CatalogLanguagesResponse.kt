package app.data

import kotlinx.serialization.Serializable

/**
 * An absent languages field decodes as an empty list.
 */
@Serializable
data class CatalogLanguagesResponse(val languages: List<String> = emptyList())
