package app.search

// content type lookup for lazy lists: reads the item at the index and reports no type
class ListItemAccessor(@JvmField val kind: Int, @JvmField val items: kotlin.collections.List<*>) : kotlin.jvm.internal.Lambda<Any?>(1), kotlin.jvm.functions.Function1<Any?, Any?> {
    /** Kind 19, an item-to-key mapper (MultiCaseLambda kind 4's notification rows): an item's key is its id. */
    constructor(kind: Int) : this(kind, emptyList<Any?>())

    /**
     * Reading the item makes an out-of-range index throw; the content type is always null.
     */
    override operator fun invoke(p1: Any?): Any? {
        if (kind == 19) return (p1 as app.data.NotificationItemModel).id
        val index = (p1 as Number).toInt()
        items.get(index)
        return null
    }
}
