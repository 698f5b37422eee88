package app.search

// content type lookup for lazy lists: reads the item at the index and reports no type
class ListItemAccessor(@JvmField val kind: Int, @JvmField val items: kotlin.collections.List<*>) : kotlin.jvm.internal.Lambda<Any?>(1), kotlin.jvm.functions.Function1<Any?, Any?> {
    /**
     * Reading the item makes an out-of-range index throw; the content type is always null.
     */
    override operator fun invoke(p1: Any?): Any? {
        val index = (p1 as Number).toInt()
        items.get(index)
        return null
    }
}
