package app.data

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The request coroutine that removes one resource at the backend, as MultiCaseContinuation's TV pair removal builds it
 * (kind 0, the only kind built): DELETE `{path}/{id}?{paramName}={paramValue}` through [service] ([ApiClient.removeById]),
 * whose failure it throws. [completion] is the caller's continuation slot, always null.
 */
@Suppress("UNUSED_PARAMETER")
fun ApiRequestCoroutine(
    service: ApiClient,
    path: String,
    id: String,
    paramName: String,
    paramValue: String,
    completion: Continuation<*>?,
    kind: Int,
): suspend CoroutineScope.() -> Unit = { service.removeById(path, id, paramName, paramValue) }
