// Stands for androidx.compose.foundation.relocation under the obfuscator's names in package h0: b_2
// BringIntoViewRequester, its a(rect) bringIntoView(rect), as compiled suspend code calls it with the continuation.
@file:Suppress("unused")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package h0

import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlin.coroutines.Continuation

typealias b_2 = BringIntoViewRequester

fun BringIntoViewRequester.a(rect: androidx.compose.ui.geometry.Rect?, continuation: Continuation<*>): Any? {
    val call: suspend () -> Any? = { bringIntoView(rect) }
    @Suppress("UNCHECKED_CAST")
    return (call as (Continuation<Any?>) -> Any?)(continuation as Continuation<Any?>)
}
