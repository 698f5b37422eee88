/*
 * Holds the screen type and optional ids from a tapped notification.
 */
package push

data class PushTap(
    val type: String,
    val weekStart: String?,
    val installId: String?,
)
