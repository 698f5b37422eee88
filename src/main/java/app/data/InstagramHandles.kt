package app.data

import kotlinx.serialization.Serializable

/* ────────────────────────────────────────────────────────────────────────
   Instagram Handles
   ──────────────────────────────────────────────────────────────────────── */
@Serializable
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
    }


}
