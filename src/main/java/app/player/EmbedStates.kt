/*
 * Names the known embed states and turns nullable booleans into "1", "0" or "?".
 */
package app.player

internal object EmbedStates {
    val stateNames = setOf("shown", "hidden", "none", "zero", "absent", "mini")

    fun toFlag(b: Boolean?): String =
        if (b == true) "1" else if (b == false) "0" else "?"
}
