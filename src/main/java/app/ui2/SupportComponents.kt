/*
 * Holds the support screen's small composables and the static entry points that run them inside a
 * caller's Composer. Each draw function wraps its composable in a lambda, casts it to (Composer,
 * Int) -> Unit and calls it with the composer and flags passed in. Packed colours arrive as Long
 * and are rebuilt with Color(value.toULong()). buildSupportBody takes the subject, the trimmed
 * body and the install-id line, drops any that are blank, and joins the rest with a blank line
 * between them. A body of only spaces therefore leaves just the subject and the id.
 */
package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.TextButton
import androidx.compose.ui.res.stringResource
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Email
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.Palette
import com.synerel.bombom.R
import app.data.ApiClient
import app.data.EventTracker
import app.data.PrefsStore

/**
 * The support screen's small composables as the Java content lambdas call them, lowered: the changed flags first,
 * then the composer.
 */
object SupportComponents {
    /** The app's icon art, as the support screen previews it. */
    @JvmStatic fun drawIconPreview(changed: Int, composer: Composer) {
        // The launcher art is drawn at its painter's own size, with no content description.
        val content: @Composable () -> Unit = { Image(painterResource(R.drawable.ic_launcher_art), null) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }

    /** The envelope icon of the write-to-us row. */
    @JvmStatic fun drawEmailIcon(changed: Int, composer: Composer) {
        val content: @Composable () -> Unit = { Icon(Icons.Outlined.Email, null) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }

    /**
     * The support screen ([SupportScreen]) in the lowered form its callers (ComposableRouteBuilder kind 6,
     * ComposeAction3's default kind) call it: the api, prefs, tracker and back callback, then the composer.
     */
    @JvmStatic fun drawSupportScreen(api: ApiClient, prefs: PrefsStore, tracker: EventTracker, onBack: () -> Any?, composer: Composer, changed: Int) {
        // The back callback is wrapped so that its Any? result is dropped, matching
        // SupportScreen's () -> Unit.
        val content: @Composable () -> Unit = { SupportScreen(api, prefs, tracker, { onBack() }) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }

    /** A contact row of the support screen: its [icon] in [color], the [title], and under it the [label] (where it leads). */
    @Composable
    fun SettingsRow(title: String, color: Color, icon: @Composable () -> Unit, onClick: () -> Unit, label: String = "") {
        Row(
            Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon slot reads LocalContentColor, so an Icon inside it takes color unless it
            // sets its own tint; IconBox, for one, passes its own.
            CompositionLocalProvider(LocalContentColor provides color) { icon() }
            Column {
                Text(title, color = Palette.ink, fontWeight = FontWeight.SemiBold)
                // An empty label, which is the default, leaves only the title line.
                if (label.isNotEmpty()) Text(label, color = Palette.muted)
            }
        }
    }

    /** [SettingsRow] lowered, as its restart block (LabelledContent) calls it: the colour packed in a Long. */
    @JvmStatic fun drawSettingsRow(title: String, color: Long, icon: ComposableLambda, onClick: () -> Unit, label: String, composer: Composer, changed: Int, default: Int) {
        // Bit 16 of default marks label as left out, so it becomes empty and the row has no second
        // line. For example, default = 16 with any label gives a title-only row. The Long is a
        // Color's packed value, turned back with toULong.
        @Suppress("UNCHECKED_CAST")
        val content: @Composable () -> Unit = {
            SettingsRow(title, Color(color.toULong()), icon as @Composable () -> Unit, onClick, if (default and 16 != 0) "" else label)
        }
        // Runs the row in the given composer with the caller's change flags.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }

    /** An [icon] in [color] on a light box of that colour, [size] dp across, clipped to [shape]. */
    @Composable
    fun IconBox(shape: Shape, color: Color, icon: ImageVector, size: Float) {
        // The box is size dp square behind a 12%-alpha tint of color, and the icon is 60% of that.
        // A size of 28 gives a 28 dp box around a 16.8 dp icon.
        Box(Modifier.size(size.dp).clip(shape).background(color.copy(alpha = 0.12f)), contentAlignment = Alignment.Center) {
            Icon(icon, null, Modifier.size((size * 0.6f).dp), tint = color)
        }
    }

    /** [IconBox] lowered, as its restart block (PainterContent) calls it. */
    @JvmStatic fun drawIconBox(shape: Shape, color: Long, icon: ImageVector, size: Float, composer: Composer, changed: Int) {
        // Follows the same path as drawSettingsRow: the packed colour is rebuilt, then IconBox
        // runs in the passed composer.
        val content: @Composable () -> Unit = { IconBox(shape, Color(color.toULong()), icon, size) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }

    /** A support message's text: the [subject], the parent's [body], and this install's id, by which support finds it. */
    @JvmStatic fun buildSupportBody(prefs: PrefsStore, subject: String, body: String): String =
        listOf(subject, body.trim(), "Install ID: ${prefs.deviceId}").filter { it.isNotBlank() }.joinToString("\n\n")

    /** The store-review nudge's card: its title and message over the button labelled [action] that [onRate] follows. */
    @Composable @JvmStatic @JvmName("drawRateCard")
    fun RateCard(action: String, onRate: () -> Unit) {
        // The card is clipped to 12 dp corners before its background is drawn, so the fill follows
        // the rounded shape. The 16 dp padding comes after, inside the fill.
        Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(Palette.cardBackground).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text(stringResource(R.string.store_review_nudge_title), color = Palette.ink, fontWeight = FontWeight.SemiBold)
            Text(stringResource(R.string.store_review_nudge_message), color = Palette.muted)
            // The button's text is action, while the title and message come from string resources;
            // a tap calls onRate.
            TextButton(onRate) { Text(action) }
        }
    }
}
