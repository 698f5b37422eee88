// Bridge: the item actions a watched-video list hands its cards (SearchResultsContent's list branch, ItemLambda kind 2,
// which casts them to the ApiClient its cards' ListUpdater works with) are the app's ApiClient.
package app.data

typealias ItemActions = ApiClient
