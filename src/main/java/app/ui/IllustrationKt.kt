package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ChildCare
import androidx.compose.material.icons.outlined.Face
import androidx.compose.material.icons.outlined.School
import androidx.compose.material.icons.outlined.Toys
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import app.theme.Palette

/** The onboarding header picture; [index] picks it (the screen moves it with the chosen age). */
object IllustrationKt {
    private val pictures = listOf(Icons.Outlined.ChildCare, Icons.Outlined.Toys, Icons.Outlined.Face, Icons.Outlined.School)

    /** Lowered form: (index, changed, $default, composer). */
    @JvmStatic
    fun Illustration(index: Int, changed: Int, default: Int, composer: Composer) {
        val content: @Composable () -> Unit = { Illustration(index) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    @Composable
    fun Illustration(index: Int) {
        Box(Modifier.fillMaxHeight().aspectRatio(1f).clip(CircleShape).background(Palette.colorSecondary).testTag("onboarding.illustration"),
            contentAlignment = Alignment.Center) {
            Icon(pictures[Math.floorMod(index, pictures.size)], contentDescription = null, tint = Palette.highlight,
                modifier = Modifier.fillMaxSize(0.6f))
        }
    }
}
