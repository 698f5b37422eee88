/*
 * Reads state.value on each call. Kind 0 keeps only entries whose navigatorName is "composable",
 * kinds 1 and 2 cast the value to o1.b_2, and any other kind tests whether the value is above
 * zero.
 */
package app.coroutine.tasks

import w0.g2_2

class NavStateLambda(
    val state: g2_2<*>,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? =
        when (kind) {
            0 -> (state.value as List<*>).filter { (it as e5.k).destination.navigatorName == "composable" }
            1 -> (state.value as o1.b_2)
            2 -> (state.value as o1.b_2)
            3 -> (state.value as Number).toFloat() > 0f
            else -> (state.value as Number).toFloat() > 0f
        }
}
