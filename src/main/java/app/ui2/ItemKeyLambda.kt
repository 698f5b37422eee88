package app.ui2

/**
 * The key lambda `index -> key(items[index])` that an inline LazyListScope.items(List, key) compiles into
 * its caller; [kind] is the case the compiled code built it with (27: ScreenLambda's video list).
 */
class ItemKeyLambda(private val kind: Int, private val key: (Any?) -> Any?, private val items: List<*>) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])!!
}
