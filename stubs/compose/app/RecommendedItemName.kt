// Bridge: UiCallback kind 6's recommended item, a watch-list entry of the video (its watch count and last watch time).
package app.data

typealias RecommendedItem = WatchListVideoItem
