package app.data

import kotlinx.coroutines.CoroutineScope

/**
 * A genre's videos as a block for `withContext` (ClusterLoader.loadClusterVideos): [GenreVideosFetch] over the given
 * filters; [continuation] is the lowered call's, always null.
 */
internal fun GenreVideosFetch(service: ApiClient, continuation: Any?, clusterLabel: String, authService: ApiClient, filters: List<String>,
        installId: String, region: String?, kidDateOfBirth: String?, filterLevel: Int, minDurationSeconds: Int,
        allowSpooky: Boolean): suspend CoroutineScope.() -> AllowedVideosResponse = {
    GenreVideosFetch(service, clusterLabel, authService, filters, installId, region, kidDateOfBirth, filterLevel.toDouble(), minDurationSeconds,
        allowSpooky).fetch()
}
