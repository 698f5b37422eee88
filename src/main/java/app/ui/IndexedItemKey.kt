package app.ui

// Key lookup for lazy lists and grids, as the inline items(List, key) builds it: the key of the
// item at the index (kind 16 a grid's, 28 a row's, 1 a list's).
class IndexedItemKey(@JvmField val kind: Int, @JvmField val key: Any, @JvmField val items: List<*>) : (Int) -> Any {
    override fun invoke(index: Int): Any = (key as (Any?) -> Any).invoke(items[index])
}
