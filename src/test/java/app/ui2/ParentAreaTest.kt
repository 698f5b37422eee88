package app.ui2

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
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

/**
 * The parent area's support contacts: the WhatsApp link and e-mail address the backend's app config names open, from
 * the support screen, with the parent's message and the install's id.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h1000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ParentAreaTest : AppScreenTest() {
    @Test fun supportsWhatsAppAndEmailOpenWithTheMessage() {
        standIn.stub.releaseAndroid(null)
        val (app, home) = parentSettings()
        val config = standInGet("api/app-version?platform=android&version=1.0.43")
        assertTrue(config, "https://wa.me/15555550123" in config && "help@tvapp.example" in config)
        click(home, home.getString(R.string.support))
        waitFor { "help@tvapp.example" in it }
        nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!(AnnotatedString("The cast button is gone"))
        idle(500)
        click(home, home.getString(R.string.support_whatsapp))
        val chat = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, chat.action)
        val link = chat.data.toString()
        assertTrue(link, link.startsWith("https://wa.me/15555550123?text=") && "The cast button is gone" in chat.data!!.getQueryParameter("text")!!
            && app.state.deviceId in chat.data!!.getQueryParameter("text")!!)
        click(home, "help@tvapp.example")
        val mail = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:help@tvapp.example", mail.data.toString())
        val text = mail.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.startsWith(home.getString(R.string.support)) && "The cast button is gone" in text && "Install ID: ${app.state.deviceId}" in text)
    }
}
