package app.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@Serializable(with = VideoSerializer::class)
data class Video(
    val id: String? = null,
    val title: String? = null,
    val channelName: String? = null,
    val thumbnailUrl: String? = null,
    val category: String? = null,
    val duration: String? = null,
    val viewCount: String? = null,
    val ageBadge: String? = null,
    val badge: String? = null,
    val tags: List<String>? = null,
    val collection: String? = null,
    val theme: String? = null,
    val available: Boolean = true,
    val minKidAge: Int? = null,
    val maxKidAge: Int? = null,
    val languageCode: String? = null,
    val clusterLabel: String? = null,
    val clusterName: String? = null,
    val clusterShortName: String? = null,
    val isMovie: Boolean = false,
    val curatedCollection: String? = null,
    val isSpooky: Boolean? = null,
) {
    /**
     * The form VideoSerializer builds a Video with: bit n of seen0 set when element n was read, an
     * element not read takes its default.
     */
    constructor(
        seen0: Int, id: String?, title: String?, channelName: String?, thumbnailUrl: String?, category: String?,
        duration: String?, viewCount: String?, ageBadge: String?, badge: String?, tags: List<String>?,
        collection: String?, theme: String?, available: Boolean, minKidAge: Int?, maxKidAge: Int?,
        languageCode: String?, clusterLabel: String?, clusterName: String?, clusterShortName: String?,
        isMovie: Boolean, curatedCollection: String?, isSpooky: Boolean?,
    ) : this(
        id, title, channelName, thumbnailUrl, category, duration, viewCount, ageBadge, badge, tags, collection,
        theme, if (seen0 and (1 shl 12) != 0) available else true, minKidAge, maxKidAge, languageCode,
        clusterLabel, clusterName, clusterShortName, if (seen0 and (1 shl 19) != 0) isMovie else false,
        curatedCollection, isSpooky,
    )

    // Accepts either an ISO-8601 duration ("PT1H2M3S") or a plain number of seconds.
    val durationSeconds: Int?
        get() {
            // Blank or whitespace-only durations count as unknown and yield null.
            val raw = duration?.trim()?.takeIf { it.isNotEmpty() } ?: return null
            // Any value without the "PT" prefix is read as plain seconds; non-numeric text gives
            // null.
            if (!raw.startsWith("PT")) return raw.toIntOrNull()
            // Only hour, minute and second parts are accepted; a value such as "P1D" or "PT1.5S"
            // does not match and gives null.
            val match = durationPattern.matchEntire(raw) ?: return null
            val hours = match.groups[1]?.value?.toIntOrNull() ?: 0
            val minutes = match.groups[2]?.value?.toIntOrNull() ?: 0
            val seconds = match.groups[3]?.value?.toIntOrNull() ?: 0
            // Missing parts count as 0, so "PT1H2M3S" gives 3723 and "PT45S" gives 45.
            return hours * 3600 + minutes * 60 + seconds
        }

    // Falls back to the trimmed raw value when it cannot be parsed.
    val durationText: String?
        get() {
            // Unparseable input is shown as-is instead of being hidden.
            val totalSeconds = durationSeconds ?: return duration?.trim()
            val hours = totalSeconds / 3600
            val minutes = (totalSeconds % 3600) / 60
            val seconds = totalSeconds % 60
            // 3723 seconds is shown as "1:02:03", while 125 seconds is shown as "2:05".
            return if (hours > 0) {
                "%d:%02d:%02d".format(hours, minutes, seconds)
            } else {
                "%d:%02d".format(minutes, seconds)
            }
        }

    /**
     * Requires an id of exactly 11 characters from letters, digits, underscore or hyphen, and also
     * requires available to be true.
     */
    val isPlayable: Boolean
        get() = available && id?.matches(idPattern) == true

    companion object {
        /**
         * Element serializers by index, as VideoSerializer reads them: tags (9); the slots of plain
         * elements are null and never read.
         */
        @Suppress("UNCHECKED_CAST")
        private val elementSerializers: Array<KSerializer<List<String>>> = arrayOfNulls<KSerializer<*>>(22).also {
            it[9] = ListSerializer(String.serializer())
        } as Array<KSerializer<List<String>>>

        fun serializers(): Array<KSerializer<List<String>>> = elementSerializers

        private val idPattern = Regex("^[A-Za-z0-9_-]{11}$")
        private val durationPattern = Regex("^PT(?:(\\d+)H)?(?:(\\d+)M)?(?:(\\d+)S)?$")
    }

    /** The thumbnail, by the name a shortcut tile reads it. */
    val posterUrl get() = thumbnailUrl
}
