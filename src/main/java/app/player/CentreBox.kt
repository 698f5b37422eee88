/*
 * Holds four integer edges, left, top, right and bottom, as one value.
 */
package app.player

internal data class CentreBox(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int,
)
