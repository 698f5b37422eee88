package app.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

/**
 * Only key is required; a group without texts still localizes to its key.
 */
@Serializable(with = NotificationGroupModelSerializer::class)
data class NotificationGroupModel(
    val key: String,
    val texts: Map<String, String> = emptyMap(),
    val unreadCount: Int = 0,
    val latestAt: String? = null,
    val items: List<NotificationItemModel> = emptyList()
) {
    companion object {
        /**
         * Element serializers by index, as NotificationGroupModelSerializer reads them; a nullable
         * element holds the serializer of its non-null type.
         */
        val childSerializers: Array<KSerializer<out Any>> = arrayOf(
            String.serializer(),
            MapSerializer(String.serializer(), String.serializer()),
            Int.serializer(),
            String.serializer(),
            ListSerializer(NotificationItemModelSerializer),
        )
    }

    // Falls back to English, then to any available text, then to the key itself.
    fun localize(languageCode: String): String =
        texts[languageCode] ?: texts["en"] ?: texts.values.firstOrNull() ?: key

    /** The group's id in the notifications screen: its key, which marking it read also sends. */
    val id: String get() = key

    /** The group's title in [languageCode], as [localize] finds it. */
    fun title(languageCode: String): String = localize(languageCode)
}
