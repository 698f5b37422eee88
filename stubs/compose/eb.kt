// Stands for kotlin.collections under the obfuscator's names in package eb: o_2 (i0 lastOrNull,
// n0 joinToString with its $default mask, s0 plus, v0 sortedWith, w0 take, z0 toMutableList), q_2.S the
// stdlib's collectionSizeOrDefault, x_2.e the empty list, z_2.e the empty set, l_2.u0 listOfNotNull.
@file:Suppress("unused", "UNCHECKED_CAST")

package eb

/**
 * n0 takes no limit or truncated, so it never truncates, unlike kotlin's joinToString, which stops
 * after limit items and appends truncated; mask bits 8 and 16 are therefore ignored.
 */
object o_2 {
    @JvmStatic fun <T> i0(list: List<T>): T? = list.lastOrNull()
    /** joinToString(separator, prefix, postfix, limit, truncated, transform) with its $default mask. */
    @JvmStatic fun <T> n0(items: Iterable<T>, separator: CharSequence?, prefix: CharSequence?, postfix: CharSequence?,
        transform: Function1<*, *>?, default: Int): String =
        items.joinToString(if (default and 1 != 0 || separator == null) ", " else separator,
            if (default and 2 != 0 || prefix == null) "" else prefix,
            if (default and 4 != 0 || postfix == null) "" else postfix,
            transform = if (default and 32 != 0) null else transform as ((T) -> CharSequence)?)
    @JvmStatic fun <T> s0(items: Collection<T>, other: Iterable<T>): List<T> = items + other
    @JvmStatic fun <T> v0(items: Iterable<T>, comparator: Comparator<in T>): List<T> = items.sortedWith(comparator)
    @JvmStatic fun <T> w0(items: Iterable<T>, n: Int): List<T> = items.take(n)
    @JvmStatic fun <T> z0(items: Iterable<T>): MutableList<T> = items.toMutableList()
    /** A0 toList, u0 sorted, B0 toMutableList (an ArrayList). */
    @JvmStatic fun <T> A0(items: Iterable<T>): List<T> = items.toList()
    @JvmStatic fun <T> u0(items: Iterable<T>): List<T> = (items as Iterable<Comparable<Any>>).sorted() as List<T>
    @JvmStatic fun <T> B0(items: Collection<T>): ArrayList<T> = ArrayList(items)
    /** h0 firstOrNull. */
    @JvmStatic fun <T> h0(items: Iterable<T>): T? = items.firstOrNull()
    /** toSet (E0), as app.ui reads it. */
    @JvmStatic fun <T> E0(items: Iterable<T>): Set<T> = items.toSet()
}

object q_2 {
    @JvmStatic fun S(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default
}

object x_2 {
    @JvmField val e: List<Nothing> = emptyList()
}

object z_2 {
    @JvmField val e: Set<Nothing> = emptySet()
}

object l_2 {
    @JvmStatic fun <T : Any> u0(elements: Array<out T?>): List<T> = listOfNotNull(*elements)
}

/** kotlin.collections' CollectionsKt under the obfuscator's name eb.p_2: M listOf(array), L lastIndex, R
 *  throwIndexOverflow, K indices, N listOfNotNull(element). */
object p_2 {
    @JvmStatic fun <T> M(elements: Array<out T>): List<T> = elements.asList()
    @JvmStatic fun L(list: List<*>): Int = list.lastIndex
    @JvmStatic fun R(): Nothing = throw ArithmeticException("Index overflow has happened.")
    @JvmStatic fun K(collection: Collection<*>): IntRange = collection.indices
    @JvmStatic fun <T : Any> N(element: T?): List<T> = listOfNotNull(element)
}

/** kotlin.collections' MapsKt under the obfuscator's name eb.e0_2: b0 mapOf(pairs). */
object e0_2 {
    @JvmStatic fun <K, V> b0(vararg pairs: Pair<K, V>): Map<K, V> = mapOf(*pairs)
}
