/*
 * Covers two parent-area screens against the server. The support test reads the support contacts
 * from the app-version config, types a message, and checks the chat and mail intents Robolectric
 * records. Both must carry the message and the install id. The channels test seeds a channel for
 * the active profile with a direct HTTP call to the server's base URL, then opens the parent
 * channels screen. There it taps the channel and expects it gone both on screen and on the server.
 */
package app.ui2

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.home.AppScreenTest
import com.synerel.bombom.R
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The parent area: the support contacts, the WhatsApp link and e-mail address the backend's app config names, open
 * from the support screen with the parent's message and the install's id; the parent channels screen lists the
 * child's channels under Your channels, and a channel tapped there is removed at the backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h1000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ParentAreaTest : AppScreenTest() {
    @Test fun supportsWhatsAppAndEmailOpenWithTheMessage() {
        standIn.stub.releaseAndroid(null)
        val (app, home) = parentSettings()
        // The app-version response also carries the app config, so the contacts the screen shows
        // can be checked at their source first.
        val config = standInGet("api/app-version?platform=android&version=1.0.43")
        assertTrue(config, "https://wa.me/15555550123" in config && "help@tvapp.example" in config)
        click(home, home.getString(R.string.support))
        waitFor { "help@tvapp.example" in it }
        // The support screen's first text field is the parent's message, which both contact routes
        // must include.
        nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!(AnnotatedString("The cast button is gone"))
        idle(500)
        click(home, home.getString(R.string.support_whatsapp))
        // Robolectric records the chat link's start instead of opening it, so the intent can be
        // inspected.
        val chat = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, chat.action)
        val link = chat.data.toString()
        // getQueryParameter decodes the text parameter, so the message and the device id are
        // matched as plain text.
        assertTrue(link, link.startsWith("https://wa.me/15555550123?text=") && "The cast button is gone" in chat.data!!.getQueryParameter("text")!!
            && app.state.deviceId in chat.data!!.getQueryParameter("text")!!)
        click(home, "help@tvapp.example")
        val mail = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:help@tvapp.example", mail.data.toString())
        val text = mail.getStringExtra(Intent.EXTRA_TEXT)!!
        // The mail body starts with the support title, then holds the message and an Install ID
        // line with the device id.
        assertTrue(text, text.startsWith(home.getString(R.string.support)) && "The cast button is gone" in text && "Install ID: ${app.state.deviceId}" in text)
    }

    @Test fun aChildsChannelListedUnderYourChannelsIsRemovedWhenTapped() {
        val (app, home) = parentSettings()
        // Added for the profile before (on another phone): the stand-in holds it.
        val install = app.state.activeProfileId
        // The channel is posted straight to the server for this profile, bypassing the UI, as if
        // it had been added elsewhere; close releases the response.
        OkHttpClient().newCall(Request.Builder().url(System.getProperty("gartania.baseUrl") +
            "api/youtube/parent-channels?installId=$install&channelId=UC8ResqEDusTpkr0cStY4qWB").post("{}".toRequestBody()).build()).execute().close()
        click(home, home.getString(R.string.parent_channels_title))
        val listed = waitFor { "Garden Gnome Films" in it }
        assertTrue(listed.toString(), home.getString(R.string.parent_channels_your_channels) in listed && "Garden Gnome Films" in listed)
        click(home, "Garden Gnome Films")
        // The empty-state text appearing shows the list emptied after the tap, with no separate
        // confirm step.
        val removed = waitFor { home.getString(R.string.parent_channels_none_added) in it }
        assertTrue(removed.toString(), home.getString(R.string.parent_channels_none_added) in removed && "Garden Gnome Films" !in removed)
        // The server's list for the profile is read back, so the removal is shown to have reached
        // it and not only the screen.
        val channels = standInGet("api/youtube/parent-channels?installId=$install")
        assertTrue(channels, "UC8ResqEDusTpkr0cStY4qWB" !in channels)
    }
}
