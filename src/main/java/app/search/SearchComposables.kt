package app.search

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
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
        val content: @Composable () -> Unit = { SparkleTitle(title) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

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
}
