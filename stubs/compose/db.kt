// Stands for kotlin's Unit and Pair under the obfuscator's names in package db: d0_2.a is Unit, l_2 Pair.
@file:Suppress("unused")

package db

object d0_2 {
    @JvmField val a: Unit = Unit
}

typealias l_2<A, B> = Pair<A, B>

/** kotlin's TuplesKt under the obfuscator's name db.a_2: f is `to`. */
object a_2 {
    @JvmStatic fun <A, B> f(first: A, second: B): Pair<A, B> = Pair(first, second)
}

/** kotlin.Triple under the obfuscator's name db.r_2, its fields e, f, g. */
typealias r_2 = Triple<Any?, Any?, Any?>
val Triple<Any?, Any?, Any?>.e: Any? get() = first
val Triple<Any?, Any?, Any?>.f: Any? get() = second
val Triple<Any?, Any?, Any?>.g: Any? get() = third
