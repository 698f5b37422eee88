/*
 * Draws one row of a numbered help list: a circular badge with the step number beside a title over
 * a body text, both read from string resources.
 */
package app.account

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.Palette as AppColors

/**
 * One numbered step of the VPN routing help in [AuthSheetContent]: the step number in a badge,
 * then its title and body text.
 */
@Composable
fun VpnRoutingStep(number: Int, @StringRes title: Int, @StringRes body: Int) {
    // Top alignment keeps the badge level with the title when the body wraps to several lines.
    Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Top) {
        Box(
            Modifier.size(24.dp).background(AppColors.accent, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            // The number is drawn from its decimal string, white on the accent circle.
            Text(number.toString(), color = Color.White, fontSize = 13.sp, fontWeight = FontWeight.Bold)
        }
        Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(stringResource(title), color = AppColors.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
            // The body takes the title's colour at 80 percent alpha, so it reads as secondary
            // without a second palette colour.
            Text(stringResource(body), color = AppColors.textPrimary.copy(alpha = 0.8f), fontSize = 14.sp, lineHeight = 20.sp)
        }
    }
}
