// Stands for kotlin.collections under the obfuscator's names in package eb: o_2 (i0 lastOrNull,
// n0 joinToString with its $default mask, s0 plus, v0 sortedWith, w0 take, z0 toMutableList), q_2.S the
// stdlib's collectionSizeOrDefault, x_2.e the empty list, z_2.e the empty set, l_2.u0 listOfNotNull.
@file:Suppress("unused", "UNCHECKED_CAST")

package eb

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
