/*
 * Returns default values from a zero-argument function: kind 0 yields a fixed Color, and every
 * other kind yields `e3.j_2(0L)`.
 */
package app.profile

import androidx.compose.ui.graphics.Color

class DefaultValueFactory(
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> Color(1_308_617_531)
        1 -> e3.j_2(0L)
        else -> e3.j_2(0L)
    }

    companion object {
        val clockFactory = DefaultValueFactory(0)
        val durationFactory = DefaultValueFactory(1)
        val zeroDuration = DefaultValueFactory(2)
    }
}
