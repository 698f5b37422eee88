/*
 * Builds the now-playing bar's small composables and puts them, together with other files'
 * functions, into the single JVM class NowPlayingBarKt, so Java calls them as its static methods.
 */
@file:JvmName("NowPlayingBarKt")
@file:JvmMultifileClass

package app.player

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.Palette

// The now-playing bar's small parts that the Java lambdas call through the NowPlayingBarKt facade.

/** The player's notice button ([FadeTransitions.PlaybackNotice]): [text] as its description, tapped to [onClick]. */
@Composable
fun PlaybackNotice(text: String, onClick: () -> Unit) = FadeTransitions.PlaybackNotice(text, onClick)

/** The bar's live mark, an accent dot, shown while [playing]. */
@Composable
fun LiveDot(playing: Boolean) {
    // Nothing is emitted while not playing, so the dot takes no space then; 4 dp of padding around
    // the 8 dp dot makes it 16 dp wide when it shows.
    if (playing) Box(Modifier.padding(4.dp).size(8.dp).clip(CircleShape).background(Palette.accent))
}

/** [LiveDot] lowered, as FlagLambda calls it. */
fun flagContent(changed: Int, composer: Composer, playing: Boolean) {
    val content: @Composable () -> Unit = { LiveDot(playing) }
    // Invokes the composable lambda through its Composer-and-flags function type, so code that
    // holds only a Composer and change flags can run it.
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, changed)
}

/** A switch's look, without its own action (the [modifier] carries it): the track in the accent colour while [checked], its thumb at that end. */
@Composable
fun ToggleableContainer(checked: Boolean, modifier: Modifier) {
    // A 44 by 26 dp track with 3 dp of padding leaves 20 dp of height, exactly the thumb's size,
    // so the thumb fills the track vertically.
    Box(
        modifier.size(44.dp, 26.dp).clip(RoundedCornerShape(13.dp)).background(if (checked) Palette.accent else Palette.border).padding(3.dp),
        contentAlignment = if (checked) Alignment.CenterEnd else Alignment.CenterStart,
    ) {
        Box(Modifier.size(20.dp).clip(CircleShape).background(Color.White))
    }
}
