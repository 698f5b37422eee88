/*
 * Builds the who's-watching screen. ProfilesScreen loads the profile list once, stores it in prefs
 * and shows the merged list in a two-column grid of ProfileItem tiles, followed by the add tile
 * and EditProfileButton. Each tap is a remembered action object. The profile actions share the
 * screen's coroutine scope and the switching state, and that state also tells each tile whether to
 * show its spinner.
 */
package app.search

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.synerel.bombom.R
import java.io.File
import app.data.ApiClient
import app.data.EventTracker
import app.data.PrefsStore
import app.data.ProfileMerge
import app.data.ProfileModel
import app.images.RemoteImage
import app.theme.Palette
import app.ui.CloseButton
import app.ui.ScreenComponents.ProfileAvatar
import app.ui.bottomInsetPadding
import app.ui2.AddProfileTile
import app.ui2.ProfileEditSession
import app.ui2.avatarColorIndex
import app.ui2.profileDisplayName

/** The ring around the avatar of the profile that is watching now. */
@JvmField
val avatarGradient: Brush = Brush.linearGradient(listOf(Palette.insightsGradientStart, Palette.insightsGradientEnd))

/**
 * Who's watching: this device's profiles, the one watching now ringed. Tapping one makes it the active profile
 * (ProfileSwitchAction) and goes back; the add tile opens the profile editor while the plan allows one more profile
 * (the entitlement's maxProfiles, LimitCheckAction), else the paywall; "Manage profiles" opens the profiles screen.
 */
@Composable
fun ProfilesScreen(
    api: ApiClient,
    prefs: PrefsStore,
    tracker: EventTracker,
    onOpenProfiles: () -> Unit,
    onOpenProfileEdit: () -> Unit,
    onOpenPaywall: () -> Unit,
    onBack: () -> Unit,
) {
    // Null while loading. Without the server's list, this device's own profile is shown alone.
    var profiles by remember { mutableStateOf<List<ProfileModel>?>(null) }
    // The install id being switched to: set by the first tap, after which further taps are ignored.
    val switching = remember { mutableStateOf<String?>(null) }
    // This scope is passed to every ProfileSwitchAction; coroutines launched in it are cancelled
    // when the screen leaves composition.
    val scope = rememberCoroutineScope()

    // Keyed on Unit, so the load runs once per entry into composition. Prefs are updated from the
    // loaded list before the merged list is published, and until then profiles stays null and the
    // spinner shows.
    LaunchedEffect(Unit) {
        val loaded = api.fetchProfiles(prefs)
        ProfileMerge.applyToPrefs(loaded, prefs)
        profiles = ProfileMerge.withLocalProfile(loaded, prefs)
    }
    // Back calls onBack at any time, even while loading or while a switch is in progress.
    BackHandler { onBack() }

    Column(modifier = Modifier.fillMaxSize().statusBarsPadding()) {
        Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 12.dp)) {
            Text(
                text = stringResource(R.string.whos_watching_title),
                modifier = Modifier.align(Alignment.Center),
                color = Palette.textPrimary,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
            )
            CloseButton(modifier = Modifier.align(Alignment.CenterEnd), onClick = onBack)
        }
        // The state is read into a local so the null check can smart-cast; a delegated var cannot
        // be smart-cast.
        val list = profiles
        if (list == null) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
            // Leaving the column early means neither the grid nor the manage button is drawn while
            // loading.
            return@Column
        }
        // The action is rebuilt only when the list instance changes, so the limit check always
        // counts the list on screen.
        val onAdd = remember(list) {
            // Below the limit the editor opens on a new profile, counting the profiles shown here.
            LimitCheckAction(list, onOpenPaywall, {
                // The shared edit session is reset before it is given the shown list, so the
                // editor starts from a fresh session.
                ProfileEditSession.reset()
                ProfileEditSession.profiles = list
                onOpenProfileEdit()
            }, prefs.entitlementCache, 0)
        }
        // weight gives the grid the height left between header and button. wrapContentWidth then
        // widthIn centre it and cap it at 560dp on wide screens.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.weight(1f).fillMaxWidth().wrapContentWidth().widthIn(max = 560.dp),
            contentPadding = PaddingValues(start = 24.dp, top = 12.dp, end = 24.dp, bottom = 12.dp),
            verticalArrangement = Arrangement.spacedBy(28.dp),
            horizontalArrangement = Arrangement.spacedBy(20.dp),
        ) {
            // Tiles are keyed by installId so they keep their state when the list reorders. Lazy
            // grids reject a repeated key, so installIds must be unique.
            itemsIndexed(list, key = { _, profile -> profile.installId }) { i, profile ->
                val onSelect = remember(profile, i) { ProfileSwitchAction(profile, prefs, i, tracker, scope, switching, onBack) }
                // Both flags are read during composition. A tile is active when its installId
                // equals activeProfileId, and it is switching while the shared state holds its
                // installId.
                ProfileItem(prefs, profile, i, profile.installId == prefs.activeProfileId, switching.value == profile.installId, onSelect)
            }
            // The add tile is declared after the profile items, so it is always the last cell.
            item { AddProfileTile(onClick = { onAdd.invoke() }) }
        }
        Box(
            modifier = Modifier.fillMaxWidth().padding(bottom = bottomInsetPadding(8.dp)),
            contentAlignment = Alignment.Center,
        ) {
            // This button sits below the grid in its own box, so it stays visible however long the
            // list is.
            EditProfileButton(onOpenProfiles)
        }
    }
}

/**
 * One profile of the who's-watching screen: its photo (the picture saved for its install, in "profile_avatars") or its
 * avatar, ringed while it is the one watching, and its name; a spinner over it while the app switches to it.
 */
@Composable
fun ProfileItem(
    prefs: PrefsStore,
    profile: ProfileModel,
    index: Int,
    isActive: Boolean,
    isSwitching: Boolean,
    onClick: () -> Unit,
) {
    val name = profileDisplayName(profile)
    // The saved value is a file name under filesDir/profile_avatars. With no saved name or no such
    // file, photo is null and only the drawn avatar shows.
    val photo = prefs.getCustomAvatar(profile.installId)
        ?.let { File(File(LocalContext.current.filesDir, "profile_avatars"), it) }
        ?.takeIf { it.exists() }
    // Clicks are off only on the tile being switched to; other tiles stay clickable here.
    Column(
        modifier = Modifier.fillMaxWidth().clickable(enabled = !isSwitching, onClick = onClick),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The box is 112dp. Its 4dp padding leaves 104dp for the avatar, and the active ring is
        // drawn inside that padding, so the tile size never changes.
        Box(
            modifier = Modifier
                .size(112.dp)
                .then(if (isActive) Modifier.border(4.dp, avatarGradient, CircleShape) else Modifier)
                .padding(4.dp),
            contentAlignment = Alignment.Center,
        ) {
            // The drawn avatar is always placed first. A photo, when present, is clipped to the
            // same circle and layered on top of it.
            ProfileAvatar(name, avatarColorIndex(profile, index), 104.dp)
            if (photo != null) {
                RemoteImage(photo.path, name, Modifier.size(104.dp).clip(CircleShape))
            }
            if (isSwitching) {
                // Placed last, so the spinner sits above both the avatar and the photo.
                CircularProgressIndicator(color = Color.White)
            }
        }
        // maxLines = 1 holds every name to one line, so long names do not make their tile taller.
        Text(
            text = name,
            color = Palette.textPrimary,
            fontSize = 17.sp,
            fontWeight = FontWeight.SemiBold,
            maxLines = 1,
        )
    }
}

/** "Manage profiles", under the who's-watching profiles: opens the profiles screen, where each one is edited. */
@Composable
fun EditProfileButton(onClick: () -> Unit) {
    TextButton(onClick = onClick) {
        // The variation selector after the pencil asks for its emoji presentation.
        Text(text = "✏\uFE0F", fontSize = 14.sp)
        Spacer(Modifier.width(6.dp))
        Text(
            text = stringResource(R.string.profiles_manage_title),
            color = Palette.secondary,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}
