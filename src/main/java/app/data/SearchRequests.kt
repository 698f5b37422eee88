package app.data

/**
 * One search request with the filter SearchRefreshTask reads from the settings: [query] in [language] alone when given, else
 * in [excludeCtas] (the pending content languages), for the profile [profileId] in the region [profileHint], the child born
 * [scopedLanguages], up to the filter level [maxAgeRating], shuffled by [recommendationSeed] at [aspectRatio] strength.
 */
suspend fun VideoListFetch(client: ApiClient, language: String?, query: String, library: ApiClient, excludeCtas: List<String>,
        profileId: String, profileHint: String, scopedLanguages: String, maxAgeRating: Int, minDurationSeconds: Int,
        includeSpooky: Boolean, recommendationSeed: String, aspectRatio: Double): AllowedVideosResponse =
    client.searchVideos(query, library, language?.let { listOf(it) } ?: excludeCtas, profileId, profileHint, scopedLanguages,
        maxAgeRating.toDouble(), minDurationSeconds, includeSpooky, recommendationSeed, aspectRatio)
