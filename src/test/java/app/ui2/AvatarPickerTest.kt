/*
 * Walks from parent settings through the profile list into a new profile's editor, picks an animal
 * avatar and names the profile. It then reads the profiles back from the server through
 * standInGet. On the way it checks that the photo row fires the system image-picker intent,
 * captured by Robolectric rather than opened. The animals are found by their content descriptions,
 * clicked through their semantics OnClick action, and the result is matched in the returned JSON.
 */
package app.ui2

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.home.AppScreenTest
import com.synerel.bombom.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The profile editor's avatar picker, AvatarPickerScreen: an animal picked is the profile's avatar at the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h1000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AvatarPickerTest : AppScreenTest() {
    @Test fun anAnimalPickedInTheEditorIsTheProfilesAvatar() {
        val (app, home) = parentSettings()
        whosWatching(home)
        click(home, home.getString(R.string.profiles_add_tile))
        waitFor { home.getString(R.string.profile_choose_photo) in it }
        // Its photo row opens the system's image picker.
        click(home, home.getString(R.string.profile_choose_photo))
        // Robolectric records the picker's start instead of launching it, so the test inspects the
        // intent and stays on the editor.
        val pick = shadowOf(home).nextStartedActivityForResult.intent
        assertTrue(pick.toString(), pick.action == Intent.ACTION_GET_CONTENT && pick.type == "image/*")
        // The ten animals, 10 to 19; the fourth is picked.
        val animals = nodes().filter { home.getString(R.string.profile_pick_animal) in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        assertEquals(10, animals.size)
        // Index 3 is the fourth tile; with the animals numbered from 10, it is the one saved as
        // animal:13.
        animals[3].config[SemanticsActions.OnClick].action!!()
        idle(300)
        // The name field is the first node that accepts text; the name lets the profile be found
        // in the list and the JSON.
        nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!(androidx.compose.ui.text.AnnotatedString("Noa"))
        idle(300)
        click(home, home.getString(R.string.done))
        waitFor { home.getString(R.string.whos_watching_title) in it && "Noa" in it }
        val profiles = standInGet("api/profiles?deviceId=${app.state.deviceId}")
        // The [^}]* keeps both keys within one JSON object, so the avatar is tied to this profile
        // and not to another.
        assertTrue(profiles, Regex("\"customName\":\"Noa\"[^}]*\"avatarRef\":\"animal:13\"").containsMatchIn(profiles))
    }
}
