// Stands for androidx.compose.foundation.lazy.LazyItemScope, which the obfuscator named
// androidx.compose.foundation.lazy.a_2.
@file:Suppress("unused", "ClassName")

package androidx.compose.foundation.lazy

typealias a_2 = LazyItemScope

// LazyListScope.item and items as the compiled code calls them: the content is a ComposableLambda (the
// lowered @Composable LazyItemScope.() -> Unit, or LazyItemScope.(Int) -> Unit), handed on to the real ones.
@Suppress("UNCHECKED_CAST")
fun LazyListScope.item(key: Any? = null, contentType: Any? = null, content: androidx.compose.runtime.internal.ComposableLambda) =
    item(key, contentType, content as @androidx.compose.runtime.Composable LazyItemScope.() -> Unit)

@Suppress("UNCHECKED_CAST")
fun LazyListScope.items(
    count: Int,
    key: ((Int) -> Any?)? = null,
    contentType: (Int) -> Any? = { null },
    itemContent: androidx.compose.runtime.internal.ComposableLambda,
) = items(count, key as ((Int) -> Any)?, contentType, itemContent as @androidx.compose.runtime.Composable LazyItemScope.(Int) -> Unit)
