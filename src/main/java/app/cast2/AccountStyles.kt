/*
 * Shared UI constants for the account and feedback screens: a danger colour, two placeholder text
 * sizes, a composable that draws a centred letter mark, and a reader for a boolean state.
 */
package app.cast2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.AppColor

/** The colour of the app-data deletion button: the theme's alert red. */
object DeletionColors {
    val Danger = AppColor.ColorValue.Red2
}

/** The placeholder text of the review prompt's and the feedback form's fields. */
object ReviewStyles {
    val placeholder = TextStyle(fontSize = 15.sp)
}

/** The placeholder text of the contact field. */
object ContactStyles {
    val placeholder = TextStyle(fontSize = 14.sp)
}

/** The Google mark on the "Continue with Google" button: a blue G in the button's round badge. */
object GoogleMark {
    /**
     * The box fills whatever badge the caller places it in and centres the glyph, so the badge's
     * size and shape come from the caller.
     */
    val content: @Composable () -> Unit = {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text("G", color = Color(0xFF4285F4), fontSize = 15.sp, fontWeight = FontWeight.Bold)
        }
    }
}

/** Reads a flag held in Compose state. */
object StateFlags {
    /**
     * Reading value during composition subscribes that composition to later changes of the flag.
     */
    fun isSet(flag: State<Boolean>): Boolean = flag.value
}
