package app.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

/* ────────────────────────────────────────────────────────────────────────
   Instagram Handles
   ──────────────────────────────────────────────────────────────────────── */
@Serializable(with = InstagramHandlesSerializer::class)
data class InstagramHandles(
    /** Дефолтный ник. Может быть null. */
    val defaultHandle: String? = null,
    /** Карта значений по языкам. */
    val byLanguage: Map<String, String> = emptyMap(),
    /** Карта значений по регионам. */
    val byRegion: Map<String, String> = emptyMap(),

    /** Регион сети. */
    val networkRegion: String? = null,
) {
    /**
     * These are shared immutable lists and maps, so every caller sees the same instances.
     */
    companion object {
        private val handlesSerializer = MapSerializer(String.serializer(), String.serializer())

        /**
         * Element serializers by index, as InstagramHandlesSerializer reads them: byLanguage (1) and
         * byRegion (2); the slots of plain elements are null and never read.
         */
        @Suppress("UNCHECKED_CAST")
        val serializers: Array<KSerializer<Map<String, String>>> = arrayOfNulls<KSerializer<*>>(4).also {
            it[1] = handlesSerializer
            it[2] = handlesSerializer
        } as Array<KSerializer<Map<String, String>>>

        /** Набор регионных кодов (ISO‑3166 alpha‑2). */
        val REGION_CODES = listOf("AM","BY","KG","KZ","MD","RU","TJ","TM","UA","UZ")

        /** Значения по умолчанию. */
        val DEFAULT = InstagramHandles(
            defaultHandle = "demo.handle.en",
            byLanguage    = listOf("ru","kk").associateWith { "demo.handle" },
            byRegion      = REGION_CODES.associateWith { "demo.handle" },
        )

        /** Permitted handle pattern (ASCII): [a–z0–9._] */
        val HANDLE_PATTERN = Regex("[a-z0-9._]{1,30}")

        /** [handle] trimmed, without a leading "@" and in lower case, or null when it is missing or not a
         *  [HANDLE_PATTERN] handle. */
        fun normalizeEmail(handle: String?): String? =
            handle?.trim()?.removePrefix("@")?.lowercase()?.takeIf { HANDLE_PATTERN.matches(it) }
    }


}
