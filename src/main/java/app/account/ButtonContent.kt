/*
 * Renders the inside of a button or tip card as a composable, and an integer kind picks the
 * layout. Kinds 0 to 2 show the label as text with different styling. Kind 3 inserts the label
 * into the profile-deletion confirmation string. Every other kind draws a padded column with a
 * lightbulb tip header above the label as body text.
 */
package app.account

import androidx.compose.runtime.Composable
import com.synerel.bombom.R
import androidx.compose.material3.Text
import androidx.compose.material3.Icon
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lightbulb
import androidx.compose.ui.graphics.Color
import app.theme.Palette as AppColors
import t0.b
import t0.m

@Composable
fun ButtonContent(kind: Int, label: String) {
    when (kind) {
        0 -> Text(label)
        // Kind 1 adds 14 dp of space below the label, along with its own color, weight and style.
        1 -> Text(
            label,
            modifier = Modifier.padding(bottom = 14.dp),
            color = Color(t0.c1_2.a.current.b.toULong()),
            fontWeight = w2.j_2.k,
            style = t0.h7_2.a.current.m,
        )
        2 -> Text(label, color = Color.Black)
        // The label is a format argument here, not the text shown itself.
        3 -> Text(stringResource(R.string.delete_profile_confirm_message, label))
        else -> Column(
            Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = i1.c_2.q,
        ) {
            // Tip header: icon and caption side by side
            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = i1.c_2.o,
            ) {
                // The icon gets a null content description and shares the tip accent color with
                // its caption.
                Icon(Icons.Filled.Lightbulb, null, Modifier.size(14.dp), tint = AppColors.TipAccent)
                Text(
                    stringResource(R.string.report_tip),
                    color = AppColors.TipAccent,
                    fontSize = 13.sp,
                    fontWeight = w2.j_2.j,
                )
            }
            Text(
                label,
                color = AppColors.BodyText,
                fontSize = 14.sp,
                fontWeight = w2.j_2.h,
                lineHeight = 19.sp,
            )
        }
    }
}
