/*
 * Opens the app through a dev-info deep link and presses Copy all, then reads the clipboard
 * through the platform ClipboardManager. The release is cleared before setup and published in
 * beforeRestart, so only the restarted app's check can see it. The copied text must carry that
 * version and the active profile id, which the server must also list for the install.
 */
package app.ui2

import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import app.home.AppScreenTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The developer-info sheet's Copy all (ActionTask kind 3) puts its cards on the clipboard, with what the stand-in said. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h1000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DevInfoCopyTest : AppScreenTest() {
    @Test fun copyAllCopiesTheCardsWithTheStandInsVersionAndProfile() {
        // The release is cleared first so setup sees none; the version then appears only for the
        // restarted app.
        standIn.stub.releaseAndroid(null)
        // The deep link lands on the dev-info sheet instead of the feed, so feedShows is false.
        val (app, home) = openHome(feedShows = false, intent = Intent(Intent.ACTION_VIEW, Uri.parse("bombom://dev-info")),
            beforeRestart = { standIn.stub.releaseAndroid("1.0.44") })
        waitFor { "Copy all" in it }
        click(home, "Copy all")
        assertTrue("Copied" in waitFor { "Copied" in it })
        // The sheet's text is the clipboard's first item; primaryClip is null if nothing was
        // copied, which fails the test here.
        val text = home.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()
        assertTrue(text, text.startsWith("Gartania developer info") && "Latest known: 1.0.44" in text
            && "Active profile: ${app.state.activeProfileId}" in text)
        // The profile id in the copied text must also be one the server knows for this device.
        assertTrue(standInGet("api/profiles?deviceId=${app.state.deviceId}").contains(app.state.activeProfileId))
    }
}
