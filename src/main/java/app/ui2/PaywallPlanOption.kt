/*
 * Draws one selectable plan card: a bordered row with the title and price on the left and an
 * optional savings badge on the right. It holds no state. Selection arrives as a flag, and a tap
 * only calls onSelect, so the screen decides which card is outlined.
 */
@file:JvmName("PaywallPlanOptionKt")

package app.ui2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.billing.PaywallPlan
import app.theme.Palette

/**
 * One plan of the paywall: its [title] and [period] (string resources) and price, the [savingsPercent]
 * when there is one, outlined while [selected]; a tap calls [onSelect] (SetValueAction, which stores
 * the plan's product id). ComposeRetryWrapper's last kind is its restart lambda.
 */
@Composable
fun PaywallPlanOption(plan: PaywallPlan, title: Int, period: Int, savingsPercent: Int?, selected: Boolean, onSelect: () -> Unit) {
    val shape = RoundedCornerShape(16.dp)
    // Modifier order matters. The border is drawn first, then clickable, then padding, so the
    // whole padded area inside the border is the touch target. A selected card gets a 2 dp accent
    // outline, the others a 1 dp border.
    Row(
        Modifier.fillMaxWidth()
            .border(BorderStroke(if (selected) 2.dp else 1.dp, if (selected) Palette.accent else Palette.border), shape)
            .clickable(onClick = onSelect)
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(stringResource(title), color = Palette.textPrimary, fontWeight = FontWeight.Bold)
            Text("${plan.priceLabel} ${stringResource(period)}", color = Palette.textSecondary)
        }
        // The badge puts a minus before the number and a percent sign after it, so 20 shows as
        // "-20%"; null shows no badge.
        if (savingsPercent != null) Text("-$savingsPercent%", color = Palette.accent, fontWeight = FontWeight.Bold)
    }
}
