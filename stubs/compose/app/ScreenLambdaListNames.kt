// LazyListScope.items as ScreenLambda kind 0 calls it: the content type is a ListItemAccessor (a one-argument lambda
// over the index) and the row content a composable lambda instance of the lowered (scope, index, composer, changed)
// form, which is what the real items takes once compiled.
@file:Suppress("UNCHECKED_CAST")

package app.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import app.search.ListItemAccessor

fun LazyListScope.items(count: Int, key: ((Int) -> Any)?, contentType: ListItemAccessor, itemContent: ComposableLambda) =
    items(count, key, contentType as (Int) -> Any?, itemContent as @Composable LazyItemScope.(Int) -> Unit)
