package app.data

import kotlinx.serialization.Serializable

@Serializable
data class UnavailableShow(
    val key: String,
    val names: Map<String, String> = emptyMap(),
) {
    /**
     * Falls back to the English name, then any name; null only when names is empty.
     */
    fun localizedName(key: String): String? {
        return names[key] ?: names["en"] ?: names.values.firstOrNull()
    }
}
