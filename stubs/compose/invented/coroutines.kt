// Stands for kotlinx.coroutines under the invented package `coroutines`: CoroutineScope, LaunchedJob the Job,
// Launcher.launch BuildersKt.launch in its compiled form (scope, context, block, $default: 1 context, 2 start).
@file:Suppress("unused", "UNCHECKED_CAST")

package coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.launch

typealias CoroutineScope = kotlinx.coroutines.CoroutineScope
typealias LaunchedJob = kotlinx.coroutines.Job

object Launcher {
    /**
     * There is no start parameter, so jobs always start with CoroutineStart.DEFAULT.
     */
    @JvmStatic fun launch(scope: kotlinx.coroutines.CoroutineScope, context: CoroutineContext?, block: Function2<*, *, *>, default: Int): kotlinx.coroutines.Job =
        scope.launch(if (default and 1 != 0 || context == null) EmptyCoroutineContext else context,
            block = block as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
}
