/*
 * Small search and home composables gathered in one object, most marked @JvmStatic so Java can
 * call them. Several have a second overload that takes a composer and flags. That overload wraps
 * the composable form in a lambda and calls it through its runtime type. Most rows share one
 * pattern: full width, 16dp start padding, a weighted text and trailing buttons. animalDrawable
 * maps avatar numbers onto a fixed table of ten drawables. The top-level functions at the end
 * forward to the object.
 */
package app.search

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.filled.Search
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextButton
import androidx.compose.ui.res.pluralStringResource
import com.synerel.bombom.R
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.Palette

/** Search and home section composables, each also in the lowered form its Java callers compiled to. */
object SearchComposables {

    /** A section title ([title], a string resource) after a sparkle icon: the search languages and suggestions headers. */
    @JvmStatic
    fun SparkleTitle(@StringRes title: Int, changed: Int, composer: Composer) {
        // The lambda is called through its runtime type, (Composer, Int) -> Unit, with the
        // caller's composer and 0 as its flags.
        val content: @Composable () -> Unit = { SparkleTitle(title) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    /**
     * This is the composable form the lowered overload wraps. The icon has no content description,
     * so accessibility services read only the title.
     */
    @Composable
    fun SparkleTitle(@StringRes title: Int) {
        Row(
            Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(Icons.Filled.AutoAwesome, contentDescription = null, tint = Palette.accent, modifier = Modifier.size(18.dp))
            Text(stringResource(title), color = Palette.textPrimary, fontSize = 17.sp, fontWeight = FontWeight.Bold)
        }
    }

    /** The magnifier that opens the child's search (home's, the favourites'). */
    @Composable @JvmStatic
    fun SearchButton(onClick: () -> Unit) {
        // The R.string.search text is the button's only accessible label.
        IconButton(onClick) { Icon(Icons.Filled.Search, stringResource(R.string.search), tint = Palette.textPrimary) }
    }

    /** The submitted [query] above its results, with the close that ends the search ([recordedAction]). */
    @Composable @JvmStatic
    fun SearchQueryHeader(query: String, recordedAction: () -> Unit) {
        Row(Modifier.fillMaxWidth().padding(start = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            // The query is wrapped in curly quotes; an empty query shows the quotes alone.
            Text("\u201c$query\u201d", Modifier.weight(1f), color = Palette.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            IconButton(recordedAction) { Icon(Icons.Filled.Close, stringResource(R.string.search_close), tint = Palette.textSecondary) }
        }
    }

    /** The notice for a search that named a show the child can't watch here: [text] is the show's name. */
    @Composable @JvmStatic
    fun SearchUnavailableNotice(text: String) {
        // The show's name fills the string resource's format argument.
        Text(stringResource(R.string.search_unavailable_show, text), Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
            color = Palette.textSecondary, fontSize = 14.sp)
    }

    /** [message], the unavailable show's name, in the notice's sentence, as [SearchUnavailableNotice] has it. */
    @Composable
    fun UnavailableNotice(message: String) = SearchUnavailableNotice(message)

    /**
     * Under the query of a child's search: only the channels the parent chose are searched, and [returnToKids] goes back to
     * the child's videos.
     */
    @Composable
    fun ParentChannelsBanner(returnToKids: () -> Unit) {
        // Without @JvmStatic, Java reaches this banner only through the object's INSTANCE.
        Row(Modifier.fillMaxWidth().padding(start = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.search_parent_channels_banner), Modifier.weight(1f), color = Palette.textSecondary, fontSize = 14.sp)
            TextButton(returnToKids) { Text(stringResource(R.string.search_back_to_videos)) }
        }
    }

    /** How many videos the filter kept out of the results, until its OK ([revealHidden]) puts the notice away. */
    @Composable @JvmStatic
    fun HiddenResultsNotice(hiddenCount: Int, revealHidden: () -> Unit) {
        Row(Modifier.fillMaxWidth().padding(start = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            // hiddenCount both picks the plural form and fills the number. Example: under English
            // rules, 1 picks the one form and 3 the other form.
            Text(pluralStringResource(R.plurals.search_hidden_results, hiddenCount, hiddenCount), Modifier.weight(1f),
                color = Palette.textSecondary, fontSize = 14.sp)
            TextButton(revealHidden) { Text(stringResource(R.string.search_hidden_results_ok)) }
        }
    }

    /** The child's profiles as a section: its [title] and [count], with Add profile ([onAdd]) and Manage profiles ([onManage]). */
    @Composable @JvmStatic
    fun ProfilesSection(count: Int, title: String, onAdd: () -> Unit, onManage: () -> Unit) {
        Row(Modifier.fillMaxWidth().padding(start = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            // The count goes in parentheses after the title. Example: a title of Profiles and a
            // count of 3 show "Profiles (3)".
            Text("$title ($count)", Modifier.weight(1f), color = Palette.textPrimary, fontSize = 17.sp, fontWeight = FontWeight.Bold)
            TextButton(onAdd) { Text(stringResource(R.string.profiles_add_tile)) }
            TextButton(onManage) { Text(stringResource(R.string.profiles_manage_title)) }
        }
    }

    /** A shelf's tile: the [icon] (a drawable) in [tint] over its [label]; tapped, [onClick]. */
    @Composable @JvmStatic @JvmName("ShelfItem")
    fun ShelfItem(@DrawableRes icon: Int, tint: Color, label: String, modifier: Modifier, onClick: () -> Unit) {
        // Color is a value class, which would mangle the JVM name of a function taking it. The
        // @JvmName above keeps it callable from Java as ShelfItem.
        Column(modifier.clickable(onClick = onClick).padding(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Icon(painterResource(icon), contentDescription = null, tint = tint, modifier = Modifier.size(32.dp))
            // Labels are held to one line.
            Text(label, color = Palette.textPrimary, fontSize = 13.sp, maxLines = 1)
        }
    }

    /** A shelf's expand toggle under its tiles, while [showing]: [expanded] says which way it points, and [onExpand] gets the other. */
    @Composable @JvmStatic
    fun ShelfList(showing: Boolean, expanded: Boolean, onExpand: (Boolean) -> Unit) {
        // When showing is false the toggle is not drawn at all. A tap passes the negation, so the
        // caller owns the expanded state and must write it back.
        if (showing) IconButton({ onExpand(!expanded) }) {
            Icon(if (expanded) Icons.Filled.ExpandLess else Icons.Filled.ExpandMore, contentDescription = null, tint = Palette.textSecondary)
        }
    }

    /** A section's [title] with its see-all link, [allLabel], that [onAll] follows. */
    @Composable @JvmStatic
    fun SectionHeaderWithAll(title: String, allLabel: String, onAll: () -> Unit) {
        Row(Modifier.fillMaxWidth().padding(start = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(title, Modifier.weight(1f), color = Palette.textPrimary, fontSize = 17.sp, fontWeight = FontWeight.Bold)
            TextButton(onAll) { Text(allLabel) }
        }
    }

    /** A result row's stand-in while results load: a grey bar fading in to [alpha] over [durationMillis]. */
    @Composable
    fun BackgroundSpacer(alpha: Float, durationMillis: Long) {
        // The animated value starts at 0 and is remembered once. When alpha or duration changes,
        // the effect restarts and animates from the current value, not from 0.
        val shown = remember { Animatable(0f) }
        // durationMillis is narrowed to Int; a value above Int.MAX_VALUE wraps.
        LaunchedEffect(alpha, durationMillis) { shown.animateTo(alpha, tween(durationMillis.toInt())) }
        // alpha comes before background, so the grey bar itself fades. The height is fixed at
        // 72dp, whatever row it stands in for.
        Box(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp).height(72.dp).alpha(shown.value)
            .background(Palette.border, RoundedCornerShape(12.dp)))
    }

    /** [BackgroundSpacer] lowered as TimedFloatAction calls it. */
    @JvmStatic
    fun BackgroundSpacer(alpha: Float, changed: Int, defaults: Int, durationMillis: Long, composer: Composer) {
        // This overload wraps the composable form and calls it with the caller's composer and
        // changed flags.
        val content: @Composable () -> Unit = { BackgroundSpacer(alpha, durationMillis) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }

    /** The drawable of the animal avatar [animal] (the profile editor's 10 to 19; others wrap round onto them). */
    @JvmStatic
    fun animalDrawable(animal: Int): Int = animalDrawables[Math.floorMod(animal - 10, animalDrawables.size)]

    /**
     * Indexed by the animal number minus 10, using floorMod. Example: 10 gives animal_10 and 19
     * gives animal_19; 20 wraps to animal_10 and 9 to animal_19. Declared after animalDrawable,
     * but the table is set up when the object initialises, before any call.
     */
    private val animalDrawables = intArrayOf(
        R.drawable.animal_10, R.drawable.animal_11, R.drawable.animal_12, R.drawable.animal_13, R.drawable.animal_14,
        R.drawable.animal_15, R.drawable.animal_16, R.drawable.animal_17, R.drawable.animal_18, R.drawable.animal_19,
    )
}

/** The search header's parts by the names NudgeBannerContent calls them. */
@Composable
internal fun SearchQueryHeader(query: String, onClose: () -> Unit) = SearchComposables.SearchQueryHeader(query, onClose)

/**
 * Each forwards unchanged to the object's member of the same name. The parameter names differ, but
 * the positions match.
 */
@Composable
internal fun SearchUnavailableNotice(show: String) = SearchComposables.SearchUnavailableNotice(show)

@Composable
internal fun HiddenResultsNotice(count: Int, onDismiss: () -> Unit) = SearchComposables.HiddenResultsNotice(count, onDismiss)
