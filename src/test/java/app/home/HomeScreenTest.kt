package app.home

import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import app.data.ApiBlockTracker
import com.synerel.bombom.GartaniaApplication
import com.synerel.bombom.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Home from the start: a fresh install's onboarding Start hands over and the restarted app opens on home with the
 * stand-in's videos; a video's heart adds it to the stand-in's favourites and the favourites tab, or, with the plan's
 * favourites full, shows the favourites-full dialog and adds nothing; the genres tab opens a genre's videos; the feed's
 * end loads its next page and pulling it down refreshes it; a fling that the grid's end stops hands its velocity back;
 * while the stand-in refuses lists (429), the rate block counts down.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h1000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeScreenTest : AppScreenTest() {
    @Test fun startOpensHomeAndHeartAddsFavourite() {
        val (app, home) = openHome()
        only = home
        click(home, "\u2661")
        waitFor { "\u2665" in it }
        assertTrue(favourites(app), favourites(app).contains("\"videoId\""))
        // The favourites tab lists it.
        val title = app.content.videos()[0].title!!
        click(home, home.getString(R.string.tab_favorites))
        val texts = waitFor { app.content.favoritesState.value?.any { it.title == title } == true && title in it }
        assertTrue(texts.toString(), title in texts && "\u2665" in texts && app.content.favoritesState.value!!.size == 1)
    }

    @Test fun genreTabOpensAGenresVideos() {
        val (app, home) = openHome()
        click(home, home.getString(R.string.video_genres_title))
        waitFor { texts -> app.content.clusters.value.orEmpty().any { it.name in texts } }
        // The genre with the fewest videos, so that its list differs from the curated one.
        val genre = app.content.clusters.value!!.minBy { it.allowedVideoCount ?: 0 }
        click(home, genre.name!!)
        val texts = waitFor { texts -> app.content.selectedClusterName.value == genre.name && app.content.categories.value.orEmpty().any { it.title in texts } }
        val ofGenre = backend.Catalog.load().videos.filter { it.topic == genre.clusterLabel }.map { it.id }.toSet()
        val shown = app.content.categories.value.orEmpty()
        assertTrue(texts.toString(), shown.isNotEmpty() && shown.all { it.id in ofGenre } && shown[0].title in texts)
    }

    @Test fun scrollingToTheEndLoadsMore() {
        // A nine-year-old's feed fills more than one page of the stand-in's catalogue.
        val (app, _) = openHome(age = "9")
        val firstPage = app.content.videos().size
        assertTrue("a full first page", app.content.hasMoreState.value)
        // Scrolled as a swipe to the grid's end would.
        nodes().forEach { it.config.getOrNull(SemanticsActions.ScrollToIndex)?.action?.invoke(firstPage - 1) }
        val texts = waitFor { app.content.videos().size > firstPage }
        assertTrue(texts.toString(), app.content.videos().size > firstPage && app.content.videos().map { it.id }.distinct().size == app.content.videos().size)
    }

    @Test fun pullingTheFeedDownRefreshesIt() {
        val (app, home) = openHome(age = "9")
        val firstPage = app.content.videos().map { it.id }.toSet()
        // A finger drags the feed down from its top and lets go.
        val root = home.window.decorView
        val downAt = SystemClock.uptimeMillis()
        fun touch(action: Int, y: Float) = MotionEvent.obtain(downAt, SystemClock.uptimeMillis(), action, root.width / 2f, y, 0)
            .also { root.dispatchTouchEvent(it) }.recycle()
        touch(MotionEvent.ACTION_DOWN, 200f)
        for (step in 1..20) { idle(16); touch(MotionEvent.ACTION_MOVE, 200f + step * 30f) }
        touch(MotionEvent.ACTION_UP, 800f)
        // The refresh leaves out what this session has seen: the rest of the stand-in's feed.
        val texts = waitFor { app.content.videos().isNotEmpty() && app.content.videos().none { it.id in firstPage } && app.content.videos()[0].title in it }
        assertTrue(texts.toString(), app.content.videos().none { it.id in firstPage } && app.content.videos()[0].title in texts)
    }

    @Test fun fullFavouritesShowTheirDialog() {
        // The free plan holds 20 favourites: the stand-in has 20 already, none of them the feed's first video.
        val (app, home) = openHome { app ->
            runBlocking { app.content.fetchFeed(true) }
            backend.Catalog.load().videos.map { it.id }.filter { it != app.content.videos()[0].id }.take(20).forEach { id ->
                OkHttpClient().newCall(Request.Builder().url(System.getProperty("gartania.baseUrl") + "api/youtube/favorite-videos")
                    .post("""{"installId":"${app.state.activeProfileId}","videoId":"$id"}""".toRequestBody("application/json".toMediaType()))
                    .build()).execute().close()
            }
        }
        val full = home.getString(R.string.favorites_full_title)
        click(home, "\u2661")
        val texts = waitFor { full in it }
        assertTrue(texts.toString(), full in texts)
        assertFalse(favourites(app).contains(app.content.videos()[0].id!!))
    }

    @Test fun rateBlockShowsItsCountdownAndClears() {
        // The stand-in refuses every list from the start (a feed the onboarding's window loaded would be home's): home opens
        // on the block's countdown and its message.
        standIn.stub.limitListings(0)
        val (app, _) = openHome(feedShows = false)
        val blocked = waitFor { texts -> ApiBlockTracker.remainingBlockSeconds().toString() in texts && texts.any { "temporarily blocked" in it } }
        assertTrue(blocked.toString(), ApiBlockTracker.remainingBlockSeconds() > 0 && blocked.any { "temporarily blocked" in it })
        // Once the backend's limit allows lists again, the feed reloads; when the block has run out, its countdown goes.
        standIn.stub.limitListings(Int.MAX_VALUE)
        waitFor { app.content.videos().isNotEmpty() && app.content.videos()[0].title in it }
        idle(61_000)
        val texts = waitFor { ApiBlockTracker.activeBlock.value == null }
        assertTrue(texts.toString(), app.content.videos()[0].title in texts && ApiBlockTracker.activeBlock.value == null)
    }

    @Test fun aFlingThatTheGridsEndStopsHandsItsVelocityBack() {
        // The genre grid's fling (adaptiveGridContent) against an end that takes no scroll stops on its first moving frame.
        val frames = object : MonotonicFrameClock {
            var frame = 0L
            override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R = onFrame(16_000_000L * ++frame)
        }
        val end = object : ScrollScope { override fun scrollBy(pixels: Float) = 0f }
        val left = runBlocking(frames) { with(app.ui.AnimateDecayer(v.e_2.n(2))) { end.performFling(4000f) } }
        assertTrue("$left", left > 3000f)
    }

    private fun favourites(app: GartaniaApplication): String = standInGet("api/youtube/favorite-videos?installId=${app.state.activeProfileId}")
}
