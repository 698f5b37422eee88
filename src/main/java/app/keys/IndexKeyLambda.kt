/*
 * Gives each item of a lazy row its shortcut's query as the key, so the queries must be unique
 * among the items.
 */
package app.keys

import app.data.SearchShortcut

/**
 * The key of a lazy row's item by its index (UiCallback kind 8 builds it with kind 10 for the search shortcuts): the
 * shortcut's query, as LambdaAdapter's kind 10 reads it.
 */
class IndexKeyLambda(@JvmField val kind: Int, private val items: List<*>) : (Int) -> Any {
    override fun invoke(index: Int): Any = (items[index] as SearchShortcut).query
}
