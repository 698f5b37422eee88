// The thumbnail URLs HomeImagePrefetch asks for, by the name it calls: the video cards' own candidates.
package app.ui

fun buildThumbnailUrls(url: String?, videoId: String?): List<String> = VideoCardComposables.thumbnailCandidates(url, videoId)
