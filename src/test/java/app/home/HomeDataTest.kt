/*
 * Two favourites tests on home, on a tall 360dp screen with native graphics so that the grid holds
 * several cards. Each test marks videos with the heart, restricts lookups to home's window and
 * reads the favourites tab. Menus and dialogs open in windows of their own, so the tests clear
 * only before tapping in them and set it again afterwards.
 */
package app.home

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import com.synerel.bombom.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Home's favourites and genres data: a favourite hidden from the favourites tab leaves its list and is blocked at the
 * stand-in; the favourites, newest first, are sorted most watched first from their menu, and
 * their play button plays them in that order.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h1000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeDataTest : AppScreenTest() {
    @Test fun aFavouriteHiddenLeavesTheFavouritesAndIsBlocked() {
        val (app, home) = openHome()
        // The second video is not made a favourite, so its absence shows that the tab lists only
        // favourites.
        val (video, notFavourite) = app.content.videos().take(2)
        click(home, "\u2661")
        // The filled heart shows once the favourite is saved.
        waitFor { "\u2665" in it }
        only = home
        click(home, home.getString(R.string.tab_favorites))
        waitFor { notFavourite.title !in it && video.title in it }
        // The card's hide button, beside its title.
        tap("no hide button") { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && textOf(n).isEmpty() &&
            n.parent?.children.orEmpty().any { video.title!! in textOf(it) } }
        only = null
        click(home, home.getString(R.string.block_video))
        only = home
        val texts = waitFor { video.title !in it }
        // The video must be gone from the screen and also be in the app's excluded ids.
        assertTrue(texts.toString(), video.title !in texts && video.id in app.content.excludedIds())
        // The backend lists blocked videos by the active profile's id, sent as installId.
        val blocks = standInGet("api/youtube/blocked-videos?installId=${app.state.activeProfileId}")
        assertTrue(blocks, "\"videoId\":\"${video.id}\"" in blocks)
    }

    @Test fun theFavouritesMenuSortsThemMostWatchedFirst() {
        val (app, home) = openHome()
        only = home
        val (first, second, notFavourite) = app.content.videos().take(3)
        click(home, "\u2661")
        waitFor { "\u2665" in it }
        click(home, "\u2661")
        // Two filled hearts mean that both of the first two videos are now favourites.
        waitFor { it.count { t -> t == "\u2665" } == 2 }
        // The first favourite was watched twice: its plays at the stand-in.
        val plays = (1..2).joinToString(",") { """{"install_id":"${app.state.activeProfileId}","event_name":"playback_started","playback_session_id":"p$it","payload":{"videoId":"${first.id}"}}""" }
        // Posts two playback_started events for the first video, in separate playback sessions,
        // straight to the backend's analytics batch endpoint.
        OkHttpClient().newCall(Request.Builder().url(System.getProperty("gartania.baseUrl") + "analytics/events/batch")
            .post("""{"events":[$plays]}""".toRequestBody("application/json".toMediaType())).build()).execute().close()
        click(home, home.getString(R.string.tab_favorites))
        val latest = waitFor { notFavourite.title !in it && first.title in it && second.title in it }
        // The list starts newest first, so the second video, favourited last, comes before the
        // first.
        assertTrue(latest.toString(), latest.indexOf(second.title) < latest.indexOf(first.title))
        clickDescribed(home.getString(R.string.share_more_options))
        only = null
        click(home, home.getString(R.string.sort_most_viewed))
        only = home
        // indexOf gives -1 for a missing title, and 0 until -1 is empty. The check therefore holds
        // only when both titles show with the first above the second.
        val mostWatched = waitFor { it.indexOf(first.title) in 0 until it.indexOf(second.title) }
        assertTrue(mostWatched.toString(), mostWatched.indexOf(first.title) in 0 until mostWatched.indexOf(second.title))
        // The play button plays them in that order: the player opens on the most watched one.
        clickDescribed(home.getString(R.string.player_expand))
        // The player must open on the head of the sorted list.
        assertTrue(waitForPage().videoId == first.id)
    }
}
