package app.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

@Serializable(with = NotificationItemModelSerializer::class)
data class NotificationItemModel(
    val id: String,
    val type: String? = null,
    val installId: String? = null,
    val createdAt: String? = null,
    val read: Boolean = false,
    val texts: Map<String, Map<String, String>> = emptyMap(),
    val reportId: String? = null,
    val weekStart: String? = null,
    internal val ctaUrl: String? = null,
    val ctaRoute: String? = null,
    val ctaLabel: Map<String, String>? = null,
) {
    companion object {
        private val labelSerializer = MapSerializer(String.serializer(), String.serializer())

        /**
         * Element serializers by index, as NotificationItemModelSerializer reads them: texts (5) and
         * ctaLabel (10); the slots of plain elements are null and never read.
         */
        @Suppress("UNCHECKED_CAST")
        val childSerializers: Array<KSerializer<Map<String, *>>> = arrayOfNulls<KSerializer<*>>(11).also {
            it[5] = MapSerializer(String.serializer(), labelSerializer)
            it[10] = labelSerializer
        } as Array<KSerializer<Map<String, *>>>
    }

    /** http(s) URL일 때만 ctaUrl을 돌려준다. */
    val effectiveCtaUrl: String?
        get() = ctaUrl?.takeIf { it.startsWith("https://", ignoreCase = true) || it.startsWith("http://", ignoreCase = true) }

    /**
     * Returns null when the chosen locale map lacks the key; it does not try other locales for
     * that key.
     */
    @Suppress("unused")
    fun localize(key: String, locale: String): String? {
        // 요청 locale → "en" → 첫 번째 locale 순으로 대체한다.
        val byLocale = texts[locale] ?: texts["en"] ?: texts.values.firstOrNull()
        return byLocale?.get(key)
    }

    /** The item's text for [key] ("title", "body") in [locale], as [localize] finds it. */
    fun localized(key: String, locale: String): String? = localize(key, locale)

    /** Where the item leads, searched with its texts: the week its report covers, else its web link. */
    val source: String? get() = weekStart ?: effectiveCtaUrl

    /** Whether the parent has read the item. */
    val isRead: Boolean get() = read

    /** The web link the item opens ([effectiveCtaUrl]), if any. */
    val url: String? get() = effectiveCtaUrl

    /** The place in the app the item opens, if any: the week of its profile's report. */
    val deepLink: String? get() = weekStart?.takeIf { installId != null }
}
