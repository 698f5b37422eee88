/*
 * Maps each item key to a CachedItem that remembers the item's index and content type, and hands
 * out a composable content lambda for it. The lambda is built once per cached entry and reused for
 * as long as the index and content type stay the same. findItemKey reads the same cache first and
 * falls back to the items provider for keys that are not cached.
 */
package app.lazy

import collection.CacheMap
import collection.ScatterMapDefaults
import composable.RestartableLambda
import content.ItemContentLambda
import saveable.ContentDensity
import session.ItemsProviderHolder

class ItemCache(val density: ContentDensity, val itemsProvider: ItemsProviderHolder) {
    init {
        ScatterMapDefaults.EMPTY_GROUP
    }

    val cache: CacheMap = CacheMap()

    fun getItemContent(index: Int, itemKey: Any?, itemType: Any?): Function2<*, *, *> {
        val key = itemKey
        val type = itemType
        // Reuse depends on both index and content type: if key "a" was cached at index 3 and is
        // now asked for at index 4, a new CachedItem replaces the entry and its content is built
        // again.
        val cachedItem = cache.get(key) as CachedItem?
        if (cachedItem == null || (cachedItem.index != index) || (cachedItem.contentType != type)) {
            val itemNew = CachedItem(this, index, key, type)
            cache.set(key, itemNew)
            // The new item's content is null at this point, so a RestartableLambda is created and
            // stored on the item; later calls return that same instance.
            return itemNew.content ?: RestartableLambda(1403994769, ItemContentLambda(8, this, itemNew), true).also {
                itemNew.content = it
            }
        }
        // The cached entry still matches, so its stored lambda is returned, or created once if it
        // is missing. The lambda is bound to the entry's own owner.
        return cachedItem.content ?: RestartableLambda(1403994769, ItemContentLambda(8, cachedItem.owner, cachedItem), true).also {
            cachedItem.content = it
        }
    }

    /**
     * Returns the content type for a key, not an index. A null key, or a key that neither the
     * cache nor the provider knows, gives null.
     */
    fun findItemKey(itemIndex: Any?): Any? {
        if (itemIndex != null) {
            val saved = cache.get(itemIndex) as CachedItem?
            if (saved != null) {
                return saved.contentType
            }
            val provider = itemsProvider.invoke() as LazyItemsProvider
            val index = provider.getIndex(itemIndex)
            // A result of -1 from getIndex means the provider has no item with this key.
            if (index != -1) {
                return provider.getContentType(index)
            }
        }
        return null
    }
}
