// ParentGateContent's report row draws the child's avatar as app.widgets.ChildAvatar(avatar, colour index, size in dp):
// the profiles' round avatar, ScreenComponents.ProfileAvatar.
package app.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.ui.ScreenComponents

@Composable
fun ChildAvatar(avatar: String, color: Int, size: Int) = ScreenComponents.ProfileAvatar(avatar, color, size.dp)
