// Stands for kotlin.math (MathKt) under the obfuscator's name ub.a_2: J is Double.roundToInt(), K Float.roundToInt().
@file:Suppress("unused", "ClassName")

package ub

import kotlin.math.roundToInt

object a_2 {
    @JvmStatic fun J(x: Double): Int = x.roundToInt()
    @JvmStatic fun K(x: Float): Int = x.roundToInt()
}
