package app.ui2

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.home.AppScreenTest
import com.synerel.bombom.MainActivity
import com.synerel.bombom.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The parent's profiles and blocks: who's watching (behind the PIN) adds a profile, lists it and switches to it, and past
 * the free plan's two profiles its add tile opens the paywall; a video blocked on the genres tab leaves home's feed, and
 * unblocked from the blocked list comes back; with no PIN set, the block dialog's Block blocks the video at once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h1000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfilesAndBlocksTest : AppScreenTest() {
    @Test fun aProfileAddedIsSwitchedToAndAThirdOpensThePaywall() {
        val (app, home) = parentSettings()
        // Kept to prove the switch: activeProfileId must differ from it once Mila is picked.
        val first = app.state.activeProfileId
        whosWatching(home)
        click(home, home.getString(R.string.profiles_add_tile))
        waitFor { home.getString(R.string.profile_name_label) in it && home.getString(R.string.whos_watching_title) !in it }
        // The name field is the first SetText node; the idle lets the typed name settle before
        // Done is clicked.
        nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!(AnnotatedString("Mila"))
        idle(500)
        click(home, home.getString(R.string.done))
        val listed = waitFor { home.getString(R.string.whos_watching_title) in it && "Mila" in it }
        assertTrue(listed.toString(), "Mila" in listed)
        click(home, "Mila")
        // The parent settings' profile row names the profile switched to.
        val switched = waitFor { app.state.activeProfileId != first && home.getString(R.string.reports) in it && it.getOrNull(it.indexOf("👤") + 1) == "Mila" }
        assertTrue(switched.toString(), switched.getOrNull(switched.indexOf("👤") + 1) == "Mila")
        val profiles = standInGet("api/profiles?deviceId=${app.state.deviceId}")
        assertTrue(profiles, "Mila" in profiles && "\"installId\":\"${app.state.activeProfileId}\"" in profiles && app.state.activeProfileId != first)
        // Two profiles are the free plan's all: the add tile opens the paywall, and the stand-in keeps two.
        whosWatching(home)
        click(home, home.getString(R.string.profiles_add_tile))
        val paywall = waitFor { home.getString(R.string.paywall_headline) in it && home.getString(R.string.whos_watching_title) !in it }
        assertTrue(paywall.toString(), home.getString(R.string.paywall_headline) in paywall && home.getString(R.string.profile_name_label) !in paywall)
        // Splitting on the installId key yields one piece more than the number of keys, so 3
        // pieces mean exactly two profiles: the paywall added none.
        assertTrue(standInGet("api/profiles?deviceId=${app.state.deviceId}").split("\"installId\"").size == 3)
    }

    @Test fun aVideoBlockedOnGenresLeavesHomeAndComesBackUnblocked() {
        val (app, home) = parentSettings()
        click(home, home.getString(R.string.done))
        waitFor { home.getString(R.string.reports) !in it }
        // A genre whose videos home shows too; one of them is blocked from its card's actions, behind the PIN.
        val onHome = app.content.videos().map { it.id }.toSet()
        click(home, home.getString(R.string.video_genres_title))
        waitFor { texts -> app.content.clusters.value.orEmpty().any { it.name in texts } }
        // The Catalog's topic for home's first video selects a cluster that holds at least that
        // video, so the genre's list overlaps home.
        val topic = backend.Catalog.load().videos.first { it.id == app.content.videos()[0].id }.topic
        click(home, app.content.clusters.value!!.first { it.clusterLabel == topic }.name!!)
        // Waits for a category entry that is both in home's feed and shown by title; the next line
        // picks the first such entry.
        waitFor { texts -> app.content.categories.value.orEmpty().any { it.id in onHome && it.title in texts } }
        val video = app.content.categories.value!!.first { it.id in onHome }
        tapBeside(video.title!!)
        only = null
        click(home, home.getString(R.string.block_video))
        waitFor { home.getString(R.string.parent_block_reason) in it }
        // OK on the reason dialog leads to the PIN gate. 1234 opens it, which means 1234 is the
        // PIN in place after parentSettings.
        click(home, home.getString(android.R.string.ok))
        only = home
        waitFor { home.getString(R.string.parent_pin_enter_subtitle) in it }
        typePin("1234")
        waitFor { standInGet("api/youtube/blocked-videos?installId=${app.state.activeProfileId}").contains(video.id!!) }
        idle(1000)
        click(home, home.getString(R.string.tab_home))
        // Home counts as reloaded when its feed is not empty, the blocked id is absent from it and
        // its first title is on screen.
        val without = waitFor { app.content.videos().isNotEmpty() && app.content.videos().none { it.id == video.id } && app.content.videos()[0].title in it }
        assertFalse(without.toString(), video.title in without)
        // The blocked list's unblock lifts it: the stand-in holds no block, and home shows the video again.
        clickDescribed(home.getString(R.string.parent_pin_enter_title))
        waitFor { home.getString(R.string.parent_pin_enter_subtitle) in it }
        typePin("1234")
        waitFor { home.getString(R.string.reports) in it }
        // The ✋ row opens the blocked list, where the video's title must show.
        click(home, "✋")
        waitFor { video.title in it }
        // In the blocked list, tapBeside hits the row's unblock button. With the only block
        // lifted, the empty-list text follows.
        tapBeside(video.title!!)
        waitFor { home.getString(R.string.no_blocked_videos) in it }
        assertFalse(standInGet("api/youtube/blocked-videos?installId=${app.state.activeProfileId}").contains(video.id!!))
        click(home, "←")
        waitFor { home.getString(R.string.reports) in it }
        click(home, home.getString(R.string.done))
        // After Done, home's feed must hold the video again, with its first title shown.
        val back = waitFor { app.content.videos().any { v -> v.id == video.id } && app.content.videos()[0].title in it }
        assertTrue(back.toString(), app.content.videos().any { it.id == video.id } && app.content.videos()[0].title in back)
    }

    /** Without a parent PIN, a video's block confirmed in the block dialog on the genres tab blocks it at the stand-in. */
    @Test fun withoutAPinAVideoBlockedOnGenresIsBlockedOnConfirm() {
        // openHome alone sets no parent PIN, so the block must take effect on confirm without any
        // gate.
        val (app, home) = openHome()
        only = home
        click(home, home.getString(R.string.video_genres_title))
        waitFor { texts -> app.content.clusters.value.orEmpty().any { it.name in texts } }
        click(home, app.content.clusters.value!!.first { it.name != null }.name!!)
        waitFor { texts -> app.content.categories.value.orEmpty().any { it.title in texts } }
        val video = app.content.categories.value!!.first { it.title != null }
        tapBeside(video.title!!)
        only = null
        click(home, home.getString(R.string.block_video))
        waitFor { home.getString(R.string.block_video_confirm_title, video.title) in it }
        // last picks the confirm dialog's Block, drawn after the card's menu item with the same
        // text; the climb then finds its clickable parent.
        val block = nodes().last { home.getString(R.string.block_video) in textOf(it) }
        generateSequence(block) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!()
        waitFor { standInGet("api/youtube/blocked-videos?installId=${app.state.activeProfileId}").contains(video.id!!) }
        assertTrue(standInGet("api/youtube/blocked-videos?installId=${app.state.activeProfileId}").contains(video.id!!))
    }

    /** The parent settings' first row (the profile's name) opens who's watching, behind the PIN. */
    /** Taps the text-less button beside [title] (a card's hide button, a blocked row's unblock). */
    private fun tapBeside(title: String) {
        // The row is the parent of the first node showing title, and the button is the row's last
        // clickable child with no text. If no node shows title, first throws; if the row has no
        // such button, last throws. The idle lets the tap take effect before the caller goes on.
        val row: SemanticsNode = nodes().first { title in textOf(it) }.parent!!
        row.children.last { it.config.getOrNull(SemanticsActions.OnClick) != null && textOf(it).isEmpty() }.config[SemanticsActions.OnClick].action!!()
        idle(500)
    }
}
