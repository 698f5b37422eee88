package app.data

import kotlinx.serialization.Serializable

/**
 * Only key is required; a group without texts still localizes to its key.
 */
@Serializable
data class NotificationGroupModel(
    val key: String,
    val texts: Map<String, String> = emptyMap(),
    val unreadCount: Int = 0,
    val latestAt: String? = null,
    val items: List<NotificationItemModel> = emptyList()
) {
    // Falls back to English, then to any available text, then to the key itself.
    fun localize(languageCode: String): String =
        texts[languageCode] ?: texts["en"] ?: texts.values.firstOrNull() ?: key
}
