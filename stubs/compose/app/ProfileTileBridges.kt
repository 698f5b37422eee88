// See ProfileTileNames.kt: the manage-profiles cell and a profile's handle as ListItemContent and RemoveChannelAction call them.
package app.ui2

import androidx.compose.runtime.Composable
import app.data.ProfileModel
import app.data.PrefsStore

@Composable
internal fun VideoGridItem(config: PrefsStore, video: ProfileModel, index: Int, onClick: () -> Unit) =
    ProfileSummaryRow(config, video, index, onClick)

internal val ProfileModel.handle: String get() = id
