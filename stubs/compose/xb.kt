// Stands for kotlin.ranges' RangesKt under the obfuscator's name xb.e_2: i coerceIn(Float), j coerceIn(Int).
@file:Suppress("unused", "ClassName")

package xb

object e_2 {
    @JvmStatic fun i(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)
    @JvmStatic fun j(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)
}
