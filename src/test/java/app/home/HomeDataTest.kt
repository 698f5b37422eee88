package app.home

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import com.synerel.bombom.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Home's favourites and genres data: a favourite hidden from the favourites tab leaves its list and is blocked at the
 * stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h1000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeDataTest : AppScreenTest() {
    @Test fun aFavouriteHiddenLeavesTheFavouritesAndIsBlocked() {
        val (app, home) = openHome()
        val video = app.content.videos()[0]
        click(home, "\u2661")
        waitFor { "\u2665" in it }
        click(home, home.getString(R.string.tab_favorites))
        waitFor { texts -> app.content.favoritesState.value?.any { it.id == video.id } == true && video.title in texts }
        // The card's hide button, beside its title.
        tap("no hide button") { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && textOf(n).isEmpty() &&
            n.parent?.children.orEmpty().any { video.title!! in textOf(it) } }
        click(home, home.getString(R.string.block_video))
        val texts = waitFor { video.title !in it }
        assertTrue(texts.toString(), video.title !in texts && video.id in app.content.excludedIds())
        val blocks = standInGet("api/youtube/blocked-videos?installId=${app.state.activeProfileId}")
        assertTrue(blocks, "\"videoId\":\"${video.id}\"" in blocks)
    }
}
