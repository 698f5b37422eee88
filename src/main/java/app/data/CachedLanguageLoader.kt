/*
 * Shares one request per argument set between callers. Concurrent and later calls await the same
 * Deferred that runs ApiClient.fetchLanguageMix, instead of fetching again.
 */
package app.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

object CachedLanguageLoader {
    private val cache = mutableMapOf<String, Deferred<LanguageMixResponse?>>()

    suspend fun fetchCached(
        repository: CoroutineScope,
        resultTasks: ApiClient,
        languages: List<String>,
        channelId: String?,
        profileId: String?,
    ): LanguageMixResponse? {
        // Sorting makes the order of languages irrelevant, and null IDs become empty strings. For
        // example, ["fr","en"], null, "p1" gives the key "en,fr||p1".
        val key = listOf(languages.sorted().joinToString(","), channelId.orEmpty(), profileId.orEmpty()).joinToString("|")
        val deferred = synchronized(cache) {
            cache[key] ?: repository.async {
                resultTasks.fetchLanguageMix(languages, channelId, profileId)
            }.also { cache[key] = it }
        }

        val result = deferred.await()
        // A null result is evicted so that the next call retries the request.
        if (result == null) {
            synchronized(cache) {
                // The identity check stops this call from evicting a newer Deferred that another
                // caller stored under the same key.
                if (cache[key] === deferred) cache.remove(key)
            }
        }
        return result
    }
}
