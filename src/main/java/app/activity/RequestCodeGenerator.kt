/*
 * A shared no-argument function that returns a random request code above the 16-bit range.
 */
package app.activity

import kotlin.jvm.internal.Lambda
import kotlin.random.Random

class RequestCodeGenerator(arity: Int) : Lambda<Int>(arity), () -> Int {
    // Random request code in the range [65536, Int.MAX_VALUE]
    override fun invoke(): Int {
        // nextInt(2147418112) yields 0..2147418111; adding 65536 gives 65536..2147483647, and
        // 2147418112 + 65536 is exactly 2^31, so the sum never overflows.
        return Random.nextInt(2147418112) + 65536
    }

    companion object {
        @JvmField
        val INSTANCE = RequestCodeGenerator(0)
    }
}
