/*
 * Tests the player's hand-overs. casting opens home, builds a TvStandIn from the gartania.baseUrl
 * system property and pairs it by its code through the cast sheet. It then joins the TV to the
 * app's receiver and starts a same-cluster video on it, returning all four in a Casting. The
 * reconnect and up-next tests build on casting. The reopen test destroys the activity and builds a
 * new MainActivity. The block test confirms in a dialog and reads the blocked-videos endpoint.
 */
package app.player

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import app.data.Video
import app.home.CastScreenTest
import com.synerel.bombom.GartaniaApplication
import com.synerel.bombom.MainActivity
import com.synerel.bombom.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.tv.TvStandIn

/**
 * The player's hand-overs: with a TV (the TV stand-in over the backend stand-in's relay), a session that starts again
 * leaves the TV on the video it plays already, and the player left while the TV plays gives the TV up next; a video
 * played before the app was closed comes back when it is opened again; a video blocked in the player gives way to the next.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h1000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlayerHandOverTest : CastScreenTest() {
    @Test fun reconnectedTvGoesOnWithItsVideo() {
        val (app, home, tv, first) = casting()
        // The TV played on; the phone disconnects, then connects again: the TV already plays the video, so it is not
        // sent again from the phone's position.
        tv.seconds = 90
        clickDescribed(home.getString(R.string.cast_sheet_title))
        click(home, home.getString(R.string.cast_disconnect))
        // After the disconnect only the TV is left in the relay for its code.
        waitFor { standIn.stub.relayRoles(tv.code) == listOf("tv") }
        clickDescribed(home.getString(R.string.cast_sheet_title))
        click(home, "TV ${tv.code}")
        // Reconnected means the sender is back in the relay and the cast session flow is active;
        // the idle gives any resend time to reach the TV before the checks.
        waitFor { standIn.stub.relayRoles(tv.code) == listOf("tv", "sender") && app.cast.sessionActiveFlow.value }
        idle(500)
        assertEquals(listOf("tv", "sender"), standIn.stub.relayRoles(tv.code))
        assertEquals(first.id, tv.videoId)
        assertEquals(90, tv.seconds)
    }

    @Test fun playerLeftWhileCastingGivesTheTvUpNext() {
        val (app, home, tv, first) = casting()
        // The player closed: the TV gets the plan, the cluster's other videos after the one it plays.
        clickDescribed(home.getString(R.string.done))
        waitFor { tv.upcoming.isNotEmpty() }
        // The first other video of the same cluster in feed order must be in the TV's queue, and
        // the video the TV plays must not be repeated there.
        val next = app.content.videos().first { it.clusterLabel == first.clusterLabel && it.id != first.id }
        assertTrue(tv.upcoming.toString(), next.id in tv.upcoming && first.id !in tv.upcoming)
        assertEquals(first.id, tv.videoId)
    }

    @Test fun reopenedAppBringsBackTheVideoWhereItWasLeft() {
        val (app, home) = openHome()
        val first = app.content.videos()[0]
        click(home, first.title!!)
        waitForPage(first.id!!).apply { start(); progress(42.0) }
        idle(500)
        // The player closed and the app left; opened again, the app opens the player on the video by itself, at 42 s.
        clickDescribed(home.getString(R.string.done))
        // Closes the app by taking the last started activity through pause, stop and destroy. The
        // new activity goes into started like the others.
        started.last().pause().stop().destroy()
        Robolectric.buildActivity(MainActivity::class.java).also { started += it }.setup()
        // The reopened player starts at the 42 s that progress(42.0) reported before the app
        // closed.
        assertEquals(42, waitForPage(first.id!!).startSeconds)
        assertTrue(first.title!! in waitFor { first.title!! in it })
        waitFor { first.id in standIn.stub.eventVideos("playback_resume_restored") }
        assertEquals(listOf(first.id), standIn.stub.eventVideos("playback_resume_restored"))
    }

    @Test fun videoBlockedInThePlayerGivesWayToTheNext() {
        val (app, home) = openHome()
        // Of the feed's first four videos, takes the first whose cluster has at least two videos
        // in the feed, so a next video exists. If the first video's cluster is alone and the
        // second's has three, the second is played.
        val first = app.content.videos().take(4).first { v -> app.content.videos().count { it.clusterLabel == v.clusterLabel } > 1 }
        click(home, first.title!!)
        waitForPage(first.id!!).start()
        // The player's Block video, confirmed in its dialog: the stand-in holds the block and the next video plays.
        val block = home.getString(R.string.block_video)
        click(home, block)
        waitFor { home.getString(R.string.block_video_confirm_title, first.title) in it }
        // Climbs from the last node with the Block label, the dialog's confirm, to its first
        // clickable ancestor.
        generateSequence(nodes().last { block in textOf(it) }) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        val next = waitForPage { it != first.id }
        val title = app.content.videos().first { it.id == next.videoId }.title!!
        assertTrue(title in waitFor { title in it })
        // The blocked list is read with the active profile id as installId, fetched again on each
        // call.
        val blocks = { standInGet("api/youtube/blocked-videos?installId=${app.state.activeProfileId}") }
        waitFor { blocks().contains(first.id!!) }
        assertTrue(blocks().contains(first.id!!))
    }

    /**
     * Being a data class, Casting lets casting's result destructure straight into its four values.
     */
    private data class Casting(val app: GartaniaApplication, val home: Activity, val tv: TvStandIn, val first: Video)

    /** From home: a video with another of its cluster in the feed plays, the TV stand-in is paired by its code and plays it. */
    private fun casting(): Casting {
        val (app, home) = openHome()
        /**
         * The TV is announced on creation, before the phone enters its code.
         */
        val tv = TvStandIn(System.getProperty("gartania.baseUrl")!!).apply { announce() }
        val first = app.content.videos().take(4).first { v -> app.content.videos().count { it.clusterLabel == v.clusterLabel } > 1 }
        click(home, first.title!!)
        clickDescribed(home.getString(R.string.cast_sheet_title))
        click(home, home.getString(R.string.cast_tv_samsung_lg_action) + "  ›")
        enter(home.getString(R.string.cast_tv_pair_field), tv.code)
        click(home, home.getString(R.string.cast_tv_pair_submit))
        waitFor { "TV ${tv.code}" in it }
        /**
         * single() requires exactly one receiver; its id without the "tvlink:" prefix is what the
         * TV joins.
         */
        tv.join(app.cast.receiversFlow.value.single().id.removePrefix("tvlink:"))
        click(home, "TV ${tv.code}")
        /**
         * Waits for the cast playback state to report "playing" before checking which video the TV
         * has.
         */
        waitFor { app.cast.playbackStateFlow.value.playerState == "playing" }
        assertEquals(first.id, tv.videoId)
        return Casting(app, home, tv, first)
    }
}
