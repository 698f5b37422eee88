package effects

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/** A soft glow of [color] around [shape], [radius] deep: a shadow in that colour that does not clip the content. */
fun Modifier.softGlow(radius: Dp, color: Color, shape: Shape): Modifier =
    shadow(radius, shape, clip = false, ambientColor = color, spotColor = color)
