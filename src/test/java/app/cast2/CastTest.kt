package app.cast2

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import app.home.CastScreenTest
import app.player.AdConfig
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
class CastTest : CastScreenTest() {
    @Test fun tvPairedByItsCodeConnectsOverTheRelay() {
        val (app, home) = openHome()
        val tv = TvStandIn(System.getProperty("gartania.baseUrl")!!).apply { announce() }
        // Up next plays on within the tapped video's cluster: a video with another of its cluster in the feed.
        val first = app.content.videos().take(4).first { v -> app.content.videos().count { it.clusterLabel == v.clusterLabel } > 1 }
        click(home, first.title!!)
        pairByCode(home, tv)
        assertEquals(listOf(tv.code), standIn.stub.pairedCodes(app.state.deviceId))
        // The paired TV tapped: the relay to it opens, the video that played goes on on the TV, and the connected bar shows
        // the TV; the TV's state comes back, and the bar's pause reaches the TV.
        tv.join(app.cast.receiversFlow.value.single().id.removePrefix("tvlink:"))
        click(home, "TV ${tv.code}")
        val connected = home.getString(R.string.cast_connected_to, "TV ${tv.code}")
        // The wait covers both the text and the playing state, so the later checks do not race the
        // TV's first report.
        assertTrue(connected in waitFor { connected in it && app.cast.playbackStateFlow.value.playerState == "playing" })
        // The roles are listed in join order, the TV first and then the phone as sender.
        assertEquals(listOf("tv", "sender"), standIn.stub.relayRoles(tv.code))
        assertEquals(first.id, tv.videoId)
        assertEquals(first.id, app.cast.playbackStateFlow.value.videoId)
        // The bar is given half a second before its semantics are read.
        idle(500)
        // The semantics action is invoked directly, because the button has no text to click by.
        barButtonBefore("✕").config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { !tv.playing }
        assertTrue(!tv.playing)
        // The TV carries on to the next video of the cluster: the player follows it.
        val next = app.content.videos().first { it.clusterLabel == first.clusterLabel && it.id != first.id }
        // The TV reports that it moved on, and the phone's current video must follow it.
        tv.advance(next.id!!)
        waitFor { AdConfig.videoId == next.id }
        assertEquals(next.id, AdConfig.videoId)
    }

    @Test fun pairedTvForgottenByAPressAndHold() {
        val (app, home) = openHome()
        val tv = TvStandIn(System.getProperty("gartania.baseUrl")!!).apply { announce() }
        click(home, app.content.videos().first().title!!)
        pairByCode(home, tv)
        assertTrue(home.getString(R.string.cast_tv_forget_hint) in waitFor { home.getString(R.string.cast_tv_forget_hint) in it })
        // Pressed and held, the saved TV is forgotten: the stand-in drops the pair and the sheet lists it no more.
        val row = generateSequence(nodes().first { "TV ${tv.code}" in textOf(it) }) { it.parent }
            .first { it.config.getOrNull(SemanticsActions.OnLongClick) != null }
        row.config[SemanticsActions.OnLongClick].action!!.invoke()
        val texts = waitFor { "TV ${tv.code}" !in it }
        assertTrue(texts.toString(), "TV ${tv.code}" !in texts)
        assertEquals(emptyList<String>(), standIn.stub.pairedCodes(app.state.deviceId))
    }

    @Test fun leftAndBackTheAppRejoinsTheTv() {
        val (app, home) = openHome()
        val tv = TvStandIn(System.getProperty("gartania.baseUrl")!!).apply { announce() }
        click(home, app.content.videos().first().title!!)
        pairByCode(home, tv)
        tv.join(app.cast.receiversFlow.value.single().id.removePrefix("tvlink:"))
        click(home, "TV ${tv.code}")
        waitFor { app.cast.playbackStateFlow.value.playerState == "playing" }
        // The app is left, and meanwhile the relay hangs up on the phone; back in the app, the phone is on the relay again
        // and the bar's pause reaches the TV.
        val controller = started.last()
        // Pausing and stopping the last started activity sends the app to the background.
        controller.pause().stop()
        // The backend drops only the phone's side of the relay, and the TV stays on it.
        standIn.stub.dropRelay(tv.code, "sender")
        idle(1000)
        waitFor { standIn.stub.relayRoles(tv.code) == listOf("tv") }
        assertEquals(listOf("tv"), standIn.stub.relayRoles(tv.code))
        // Back in the foreground the app must rejoin the relay by itself, since the test does
        // nothing else.
        controller.start().resume()
        waitFor { standIn.stub.relayRoles(tv.code) == listOf("tv", "sender") }
        assertEquals(listOf("tv", "sender"), standIn.stub.relayRoles(tv.code))
        idle(500)
        barButtonBefore("✕").config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { !tv.playing }
        assertTrue(!tv.playing)
    }

    @Test fun aCodeNoTvShowsPairsNothing() {
        val (app, home) = openHome()
        TvStandIn(System.getProperty("gartania.baseUrl")!!).announce()
        click(home, app.content.videos().first().title!!)
        // A mistyped code (a TV's code has no 0, 1, I or O): the TV link refuses it, and the form closes on a sheet with no TV.
        submitCode(home, "ABC101")
        // The pair form's submit label has gone and the sheet hint is back, so the form has
        // closed.
        val texts = waitFor { home.getString(R.string.cast_tv_pair_submit) !in it && home.getString(R.string.cast_sheet_hint) in it }
        assertTrue(texts.toString(), "TV ABC101" !in texts && home.getString(R.string.cast_sheet_hint) in texts)
        assertEquals(emptyList<String>(), standIn.stub.pairedCodes(app.state.deviceId))
    }

    /** From the player: the cast sheet, its "Connect with a code", the code [tv] shows; the sheet then lists the paired TV. */
    private fun pairByCode(home: android.app.Activity, tv: TvStandIn) {
        // The code is typed lowercased with a trailing dash, yet the sheet lists it as TV plus the
        // code as shown, so the form accepts that looser spelling.
        submitCode(home, tv.code.lowercase() + "-")
        val texts = waitFor { "TV ${tv.code}" in it }
        assertTrue(texts.toString(), "TV ${tv.code}" in texts)
    }

    /** From the player: the cast sheet, its "Connect with a code", [code] typed and Pair TV tapped. */
    private fun submitCode(home: android.app.Activity, code: String) {
        clickDescribed(home.getString(R.string.cast_sheet_title))
        // The row's exact text is the action label followed by two spaces and a ›.
        click(home, home.getString(R.string.cast_tv_samsung_lg_action) + "  ›")
        enter(home.getString(R.string.cast_tv_pair_field), code)
        click(home, home.getString(R.string.cast_tv_pair_submit))
    }

    /** The connected bar's button just before the one that holds [text] (its icon buttons have no label). */
    private fun barButtonBefore(text: String): SemanticsNode {
        // Climbs from the text node to the first ancestor that has a click action, which is the
        // button itself.
        val button = generateSequence(nodes().first { text in textOf(it) }) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        val row = button.parent!!.children
        // If the row's children are [A, pause, ✕] and ✕ is at index 2, this returns the child at
        // index 1.
        return row[row.indexOfFirst { it.id == button.id } - 1]
    }
}
