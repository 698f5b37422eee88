/*
 * Binds a page index and a URL to a suspending loader, so callers pass only the load token.
 */
package app.player

internal class LoadPageCoroutine(
    val loader: suspend (Int, String, Int) -> Any?,
    val pageIndex: Int,
    val url: String,
    val kind: Int,
) : suspend (Int) -> Any? {
    override suspend fun invoke(loadToken: Int): Any? = loader.invoke(pageIndex, url, loadToken)
}
