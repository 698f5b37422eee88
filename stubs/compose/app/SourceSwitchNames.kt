// SourceSwitchAction's CookieStore.switchTo is its visit: the blocked video's place in the history goes to the video that
// follows it (a forward visit, which its caller names skipParentPin).
package app.player

fun CookieStore.switchTo(videoId: String, from: String, skipParentPin: Boolean) = visit(videoId, from, skipParentPin)
