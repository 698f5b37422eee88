// Stands for kotlin's Unit and Pair under the obfuscator's names in package db: d0_2.a is Unit, l_2 Pair.
@file:Suppress("unused")

package db

object d0_2 {
    @JvmField val a: Unit = Unit
}

typealias l_2<A, B> = Pair<A, B>
