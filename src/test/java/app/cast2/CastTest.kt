package app.cast2

import app.home.AppScreenTest
import com.synerel.bombom.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.tv.TvStandIn

/** Cast to TV from the player: a TV with the TV link (the TV stand-in) is paired by the code it shows and connected over the relay. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h1000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CastTest : AppScreenTest() {
    @Test fun tvPairedByItsCodeConnectsOverTheRelay() {
        val (app, home) = openHome()
        val tv = TvStandIn(System.getProperty("gartania.baseUrl")!!).apply { announce() }
        click(home, app.content.videos()[0].title!!)
        clickDescribed(home.getString(R.string.cast_sheet_title))
        click(home, home.getString(R.string.cast_tv_samsung_lg_action) + "  ›")
        enter(home.getString(R.string.cast_tv_pair_field), tv.code.lowercase() + "-")
        click(home, home.getString(R.string.cast_tv_pair_submit))
        val texts = waitFor { "TV ${tv.code}" in it }
        assertTrue(texts.toString(), "TV ${tv.code}" in texts)
        assertEquals(listOf(tv.code), standIn.stub.pairedCodes(app.state.deviceId))
        // The paired TV tapped: the relay to it opens, the video that played goes on on the TV, and the sheet shows the TV
        // connected.
        tv.join(app.cast.receiversFlow.value.single().id.removePrefix("tvlink:"))
        click(home, "TV ${tv.code}")
        waitFor { app.cast.sessionActiveFlow.value && tv.videoId != null }
        clickDescribed(home.getString(R.string.cast_sheet_title))
        val connected = home.getString(R.string.cast_connected_to, "TV ${tv.code}")
        assertTrue(connected in waitFor { connected in it })
        assertEquals(listOf("tv", "sender"), standIn.stub.relayRoles(tv.code))
        assertEquals(app.content.videos()[0].id, tv.videoId)
    }
}
