@file:JvmName("FoundingBannerKt")

package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.Palette
import com.synerel.bombom.R

/** A founding family's banner: [label] over the free-for-life message with its number [number]. */
@Composable
fun FoundingBanner(number: Int, label: String) {
    Column(
        Modifier.fillMaxWidth().background(Palette.cardBackground, RoundedCornerShape(18.dp)).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Text(label, color = Palette.textPrimary, fontWeight = FontWeight.Bold)
        Text(stringResource(R.string.founding_free_for_life_message, number), color = Palette.textSecondary)
    }
}
