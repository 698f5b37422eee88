package app.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing fields fall back to defaults, so minutes reads as zero and isNew as false.
 */
@Serializable(with = ReportChannelSerializer::class)
data class ReportChannel(
    val name: String? = null,
    val minutes: Int = 0,
    @SerialName("is_new") val isNew: Boolean = false,
) {
    /**
     * The form ReportChannelSerializer builds the value with: bit n of seen0 is set when element n
     * was read; an element not read takes its default.
     */
    constructor(
        seen0: Int,
        minutes: Int,
        name: String?,
        isNew: Boolean,
    ) : this(
        if (seen0 and 1 != 0) name else null,
        if (seen0 and 2 != 0) minutes else 0,
        if (seen0 and 4 != 0) isNew else false,
    )
}
