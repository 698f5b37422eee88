/*
 * Shows an avatar chooser as a horizontally scrolling strip of round animal images followed by a
 * tappable row that opens an image picker. The chosen avatar lives in two caller-owned states:
 * selectedName is read as a photo data URL or null, and selectedIndex holds the chosen animal
 * value. Tapping an animal clears selectedName and stores that animal, which moves the highlight
 * border to it and hides the photo preview. While selectedName is non-null, no animal is
 * highlighted and a small bordered preview of that data URL appears at the end of the photo row.
 * The picked image goes to whatever callback registered the launcher, not back into this class.
 */
package app.ui2

import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.synerel.bombom.R
import kotlinx.coroutines.CoroutineScope
import app.data.PrefsStore
import app.data.EventTracker
import app.data.ApiClient
import app.search.SearchComposables
import app.ui.ScreenComponents

/**
 * The MutableState parameters are owned by the caller, so writes made here recompose every
 * composable that reads them, including the caller's own UI.
 */
internal class AvatarPickerScreen(
    private val launcher: ActivityResultLauncher<String>,
    private val context: Context,
    private val prefs: PrefsStore,
    private val analytics: EventTracker,
    private val scope: CoroutineScope,
    private val api: ApiClient,
    private val loading: Boolean,
    private val animals: List<Int>,
    private val selectedName: MutableState<String?>,
    private val selectedIndex: MutableState<Int>,
    private val name: String,
    private val photoState: MutableState<Uri?>,
    private val nameState: MutableState<String>,
    private val errorState: MutableState<String>,
    private val countState: MutableState<Int>,
    private val count: Int,
    private val pendingState: MutableState<Boolean>,
    private val busyState: MutableState<Boolean>,
    private val doneState: MutableState<Boolean>,
    private val resultState: MutableState<String?>,
) {
    /**
     * Emits two rows with a section break between them and no wrapping layout, so how they stack
     * depends on the parent the caller places Content in.
     */
    @Composable
    fun Content() {
        Row(
            Modifier
                .fillMaxWidth()
                .horizontalScroll(rememberScrollState())
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            // Each value is both the drawable key and the identity stored in selectedIndex, so two
            // equal values in the list would be highlighted together.
            animals.forEach { animal ->
                // An animal counts as selected only while no photo is chosen.
                val selected = selectedName.value == null && animal == selectedIndex.value
                // The border is drawn inside the 56dp clipped circle, so a selected image keeps
                // its size; unselected images get a zero-width transparent border.
                Image(
                    painter = painterResource(SearchComposables.animalDrawable(animal)),
                    contentDescription = stringResource(R.string.profile_pick_animal),
                    modifier = Modifier
                        .size(56.dp)
                        .clip(CircleShape)
                        .border(
                            if (selected) 3.dp else 0.dp,
                            if (selected) MaterialTheme.colorScheme.primary else Color.Transparent,
                            CircleShape,
                        )
                        .clickable {
                            // Clearing the photo is required for the highlight, because the
                            // selected test above needs selectedName to be null.
                            selectedName.value = null
                            selectedIndex.value = animal
                        },
                )
            }
        }
        ProfilePickerParts.SectionBreak()
        Row(
            Modifier
                .fillMaxWidth()
                .clickable { launcher.launch("image/*") }
                .padding(horizontal = 16.dp, vertical = 14.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text("\ud83d\uddbc", fontSize = 15.sp)
                Text(
                    stringResource(R.string.profile_choose_photo),
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
            // Copying into a local lets the null check smart-cast, which a MutableState.value
            // property read cannot do.
            val photoUrl = selectedName.value
            if (photoUrl != null) {
                // The 32-size preview gets a primary-colour border to mark the photo as the
                // current choice, mirroring the animal highlight.
                ScreenComponents.DataUrlImage(
                    dataUrl = photoUrl,
                    container = selectedIndex.value,
                    size = 32,
                    modifier = Modifier.border(2.dp, MaterialTheme.colorScheme.primary, CircleShape),
                )
            }
        }
    }
}
