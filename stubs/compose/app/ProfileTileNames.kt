// The manage-profiles grid's cell as app/ui2/ListItemContent.kt (kinds other than 0) and RemoveChannelAction.kt name
// it: `app.data.VideoItem` is the profile (ProfileModel, the type BrowserState keeps), `app.data.VideoTileConfig` the
// app's PrefsStore, `VideoGridItem` the profile's cell ProfileSummaryRow (same arguments), a profile's `handle` its id,
// and `app.ui.compose.ListUtils.formatDuration(profile, index)` its avatar colour (avatarColorIndex), which the editor
// keeps in BrowserState.maxCount.
package app.data

typealias VideoItem = ProfileModel

typealias VideoTileConfig = PrefsStore
