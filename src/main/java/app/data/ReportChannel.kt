package app.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing fields fall back to defaults, so minutes reads as zero and isNew as false.
 */
@Serializable
data class ReportChannel(
    val name: String? = null,
    val minutes: Int = 0,
    @SerialName("is_new") val isNew: Boolean = false,
)
