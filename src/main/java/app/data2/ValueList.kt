/*
 * A Value that holds a list of Values. Every scalar conversion goes through single(), so it works
 * only when the list has exactly one item.
 */
package app.data2

import java.util.ArrayList

class ValueList : Value(), Iterable<Value> {

    val items = ArrayList<Value>()

    override fun toInt() = single().toInt()

    override fun toLong() = single().toLong()

    override fun toBigDecimal() = single().toBigDecimal()

    override fun toText() = single().toText()

    /**
     * Two lists are equal when they hold equal items in the same order. hashCode uses the same
     * items, so it agrees with equals.
     */
    override fun equals(other: Any?) = other === this || (other is ValueList && other.items == this.items)

    override fun hashCode(): Int = this.items.hashCode()

    override fun iterator(): Iterator<Value> = this.items.iterator()

    fun single(): Value {
        val size = this.items.size
        // An empty list or one with several items throws here; for example, two items give "has
        // size 2".
        if (size != 1) { throw IllegalStateException("Array must have size 1, but has size $size") }
        return this.items[0]
    }
}
