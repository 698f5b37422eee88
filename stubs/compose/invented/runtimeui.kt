// Stands for androidx.compose.runtime under the invented package `runtime`, as app.ui's lowered code calls it:
// ComposeRuntime (set Updater.set, mutableStateOf, collectAsState(StateFlow), LaunchedEffect(key1, key2, key3,
// block)); SnapshotState a MutableState read untyped; Composer.currentLocalMap() its currentCompositionLocalMap;
// ScopeUpdateScope.updateBlock its updateScope(block) written as a property.
@file:Suppress("unused", "UNCHECKED_CAST")

package runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState

typealias SnapshotState = androidx.compose.runtime.MutableState<Any?>

object ComposeRuntime {
    @JvmStatic fun <T, V> set(value: V, block: T.(V) -> Unit, composer: Composer) = w0.b_2.D(value, block, composer)
    @JvmStatic fun mutableStateOf(value: Any?): SnapshotState = androidx.compose.runtime.mutableStateOf(value)
    @JvmStatic fun <T> collectAsState(flow: kotlinx.coroutines.flow.StateFlow<T>, composer: Composer): androidx.compose.runtime.State<T> {
        var state: androidx.compose.runtime.State<T>? = null
        val c: @androidx.compose.runtime.Composable () -> Unit = { state = flow.collectAsState() }
        @Suppress("UNCHECKED_CAST")
        (c as (Composer, Int) -> Unit)(composer, 0)
        return state!!
    }
    @JvmStatic fun launchedEffect(key1: Any?, key2: Any?, key3: Any?, block: Function2<*, *, *>, composer: Composer) {
        @Suppress("UNCHECKED_CAST")
        val c: @androidx.compose.runtime.Composable () -> Unit = {
            androidx.compose.runtime.LaunchedEffect(key1, key2, key3, block as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
        }
        @Suppress("UNCHECKED_CAST")
        (c as (Composer, Int) -> Unit)(composer, 0)
    }
}

fun Composer.currentLocalMap(): androidx.compose.runtime.CompositionLocalMap = currentCompositionLocalMap

/** ScopeUpdateScope.updateScope(block), written by app.ui's lowered composables as a settable property. */
var androidx.compose.runtime.ScopeUpdateScope.updateBlock: Function2<*, *, *>?
    get() = null
    set(block) { if (block != null) updateScope(block as (Composer, Int) -> Unit) }

