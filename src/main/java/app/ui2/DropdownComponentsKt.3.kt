/*
 * Builds Compose pieces for choosing a string from a list and for two styled buttons.
 * dropdownField keeps its own open flag and passes it to selectionDialog. It hands the trigger a
 * callback that sets the flag to true, and the menu's dismiss clears it. Tapping a row in
 * selectionDialog calls onPick and then onDismiss, so each pick also closes the menu. The height
 * constants here cap the menu and also feed the estimate used to scroll the selected row into
 * view.
 */
@file:JvmName("DropdownComponentsKt")
@file:JvmMultifileClass

package app.ui2

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColor
import com.synerel.bombom.R
import kotlinx.coroutines.flow.first

/**
 * Both list heights serve twice: as the menu's height cap and as the viewport height in the scroll
 * estimate. The larger one is chosen whenever labels is non-null.
 */
internal val MAX_LIST_HEIGHT = 330.dp
internal val MAX_LIST_HEIGHT_WITH_CLEAR = 380.dp
/**
 * The small size is the header's font size and the medium size is its line height, which leaves
 * extra vertical room around one line of text.
 */
internal val HEADER_LABEL_SIZE_S = 14.sp
internal val HEADER_LABEL_SIZE_M = 18.sp
/**
 * A fixed width rather than a maximum: every menu is exactly this wide.
 */
internal val DIALOG_MAX_WIDTH = 250.dp

/**
 * The clip comes before background and clickable, so both the fill and the click ripple stay
 * inside the rounded corners. The height is applied before padding, so 40dp includes the padding.
 */
@Composable
fun supportButton(onClick: () -> Unit, modifier: Modifier) {
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(AppColor.ColorValue.Red2)
            .clickable(onClick = onClick)
            .height(40.dp)
            .padding(start = 8.dp, end = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Draws a translucent white disc with a solid white dot centred inside it.
        Box(
            modifier = Modifier
                .size(24.dp)
                .clip(CircleShape)
                .background(Color.White.copy(0.2f)),
            contentAlignment = Alignment.Center
        ) {
            Canvas(modifier = Modifier.size(15.dp)) {
                drawCircle(color = Color.White)
            }
        }
        Text(
            text = stringResource(R.string.support),
            color = Color.White,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

@Composable
@JvmName("dropdownField")
fun dropdownField(
    value: String,
    list: ArrayList<String>?,
    isSelected: (String) -> Boolean,
    onPick: (String?) -> Unit,
    activeColor: Color = AppColor.ColorValue.Red2,
    labels: Pair<String, String>? = null,
) {

    // Uses remember without a saveable, so the flag survives recomposition but starts closed again
    // whenever the field re-enters composition.
    var isOpen by remember { mutableStateOf(false) }
    Box(
        contentAlignment = Alignment.TopCenter
    ) {
        DropdownField(value, { isOpen = true }, textColor = activeColor)
        // Passes labels through so that selectionDialog can size and colour its rows the same way
        // as when it is called directly.
        selectionDialog(
            open = isOpen,
            list = list,
            isSelected = isSelected,
            onDismiss = { isOpen = false },
            onPick = onPick,
            labels = labels,
        )
    }
}

@Composable
fun headerText(text: String) {
    Text(
        text = text,
        color = AppColor.ColorValue.White,
        fontSize = HEADER_LABEL_SIZE_S,
        fontWeight = FontWeight.Normal,
        lineHeight = HEADER_LABEL_SIZE_M
    )
}

@Composable
fun selectionDialog(
    open: Boolean,
    list: ArrayList<String>?,
    isSelected: (String) -> Boolean,
    onDismiss: () -> Unit,
    onPick: (String?) -> Unit,
    labels: Pair<String, String>? = null,
) {
    val scrollState = rememberScrollState()
    val density = LocalDensity.current
    // Choosing the height here ensures the menu cap and the scroll estimate below always use the
    // same value.
    val maxHeight = if (labels != null) MAX_LIST_HEIGHT_WITH_CLEAR else MAX_LIST_HEIGHT
    // Keyed on open, this effect restarts on each change and does nothing on close. An index of -1
    // means no row is selected, and 0 is already at the top, so neither needs a scroll.
    LaunchedEffect(open) {
        if (!open) return@LaunchedEffect
        val items = list ?: return@LaunchedEffect
        val index = items.indexOfFirst { isSelected(it) }
        if (index <= 0) return@LaunchedEffect
        // Waits for the first layout, then brings the selected row into view assuming rows of equal height.
        val maxScroll = snapshotFlow { scrollState.maxValue }.first { it != Int.MAX_VALUE }
        val viewport = with(density) { maxHeight.toPx() }
        // The content height is estimated as scroll range plus viewport, divided evenly by the row
        // count, with dividers folded into each row. Example: maxScroll 600px, a 330dp viewport at
        // density 2 (660px) and 20 items give rowHeight 63. For index 10 the target is 630 - 330 =
        // 300px, which centres that row.
        val rowHeight = (maxScroll + viewport) / items.size
        scrollState.scrollTo((rowHeight * index - viewport / 2).toInt())
    }
    DropdownMenu(
        expanded = open,
        onDismissRequest = onDismiss,
        modifier = Modifier
            .width(DIALOG_MAX_WIDTH)
            .heightIn(max = maxHeight),
        scrollState = scrollState,
        shape = RoundedCornerShape(16.dp),
        containerColor = Color.White,
        shadowElevation = 6.dp
    ) {
        // A divider goes between rows but not before the first one, so n items get n - 1 dividers.
        list?.forEachIndexed { i, item ->
            if (i > 0) {
                HorizontalDivider(thickness = 0.5.dp)
            }
            Text(
                text = if (isSelected(item)) "$item ✓" else item,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // The pick is reported before the menu closes, so the caller sees the new
                        // value before the open flag changes.
                        onPick(item)
                        onDismiss()
                    }
                    .padding(vertical = 8.dp, horizontal = 14.dp),
                color = if (item == labels?.first) Color.Red.copy(alpha = 0.8f) else Color.Black,
                maxLines = 1,
                overflow = TextOverflow.Clip
            )
        }
    }
}

@Composable
fun gradientButton(
    text: String,
    icon: ImageVector,
    palette: List<Color>,
    onClick: () -> Unit
) {
    // A linear gradient needs at least two colours, so a single colour is repeated to give a flat
    // fill.
    val gradientColors = if (palette.size == 1) palette + palette
    else palette
    // Compositing over white turns each colour into an opaque tint. For example, pure red at 0.12
    // alpha becomes (1, 0.88, 0.88).
    val colors = gradientColors.map {
        it.copy(0.12f).compositeOver(Color.White)
    }
    // The stronger 0.35 tint sets the icon tile apart from the lighter row background.
    val colors2 = gradientColors.map {
        it.copy(0.35f).compositeOver(Color.White)
    }
    // The border colours stay translucent instead of being composited, so the border blends with
    // whatever lies beneath it.
    val borderColors = gradientColors.map {
        it.copy(0.3f)
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .background(Brush.linearGradient(colors))
            .border(1.dp, Brush.linearGradient(borderColors), RoundedCornerShape(14.dp))
            .clickable(onClick = onClick)
            .heightIn(min = 54.dp)
            .padding(horizontal = 14.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            Modifier
                .size(36.dp)
                .background(Brush.linearGradient(colors2), RoundedCornerShape(10.dp)),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(22.dp),
                tint = AppColor.ColorValue.Red2.copy(0.85f)
            )
        }
        // The weight takes all leftover width, which pushes the arrow icon to the row's end edge.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = AppColor.ColorValue.Red2,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal
        )
        Icon(
            imageVector = Icons.AutoMirrored.Default.KeyboardArrowRight,
            contentDescription = null,
            modifier = Modifier
                .size(18.dp),
            tint = AppColor.ColorValue.White
        )
    }

}
