/*
 * Version 1 fetches the feed without refresh; every other version, including 0, fetches with
 * refresh.
 */
package app.data

internal suspend fun HomeFeedRepository.refreshCoroutine(profileVersion: Int) {
    when (profileVersion) {
        0 -> fetchFeed(refresh = true)
        1 -> fetchFeed(refresh = false)
        else -> fetchFeed(refresh = true)
    }
}
