// app.ui.compose.ListUtils.formatDuration(profile, index), as app/ui2/RemoveChannelAction.kt calls it: the profile's
// avatar colour (app.ui2.avatarColorIndex), which the profile editor keeps in BrowserState.maxCount.
package app.ui.compose

import app.data.ProfileModel
import app.ui2.avatarColorIndex

object ListUtils {
    @JvmStatic fun formatDuration(profile: ProfileModel, index: Int): Int = avatarColorIndex(profile, index)
}
