/*
 * Shared Compose pieces for a settings and pricing screen: colour, gradient, minute and size
 * constants, a tappable field that looks like a dropdown, a pricing header, a filled action button
 * and a row that leads to another screen. Every composable here draws from its parameters and
 * hands taps back through callbacks. The pricing header is the only one that keeps its own state:
 * an expanded flag that shows or hides the pricing detail and turns a chevron to match.
 */
@file:JvmName("DropdownComponentsKt")
@file:JvmMultifileClass

package app.ui2

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.synerel.bombom.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.ui.draw.rotate
import app.data.EntitlementResponse as PricingPlan
import app.theme.Palette.Accent
import app.theme.Palette.primary as BrandPrimary
import app.theme.Palette.TextPrimary
import app.theme.Palette.TextSecondary

val AlertRed = Color(0xFFE8453C)

val IndigoGradient = listOf(Color(0xFF5261D9), Color(0xFF212961))

val OrangeGradient = listOf(Color(0xFFF5944D), Color(0xFFD15729))

/**
 * Minute choices in ascending order, from 0 up to 120, with 0 included as a choice.
 */
val MinuteOptions = listOf(0, 15, 30, 45, 60, 90, 120)

val MinItemHeight = 60.dp

val MaxContentWidth = 560.dp

@Composable
fun ParentSafetyText(text: String) {
    // The 8dp top padding sets this text apart from whatever sits above it.
    Text(
        text = text,
        modifier = Modifier.padding(top = 8.dp),
        color = TextSecondary,
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold
    )
}

/**
 * Java callers see this as ClickableLabel. The caller owns the open state and passes it in as
 * expanded, which here only changes the arrow tint. Clip comes before background and clickable so
 * the fill and the ripple follow the rounded corners. Horizontal padding comes after clickable, so
 * the padded edges still take taps.
 */
@Composable
@JvmName("ClickableLabel")
fun DropdownField(
    value: String,
    onClick: () -> Unit,
    expanded: Boolean = false,
    textColor: Color = TextPrimary
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .clip(RoundedCornerShape(14.dp))
            .background(Color.White)
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = value,
            modifier = Modifier.weight(1f, fill = false),
            color = textColor,
            fontSize = 17.sp,
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Icon(
            imageVector = Icons.Filled.ArrowDropDown,
            contentDescription = null,
            modifier = Modifier.size(15.dp),
            tint = if (expanded) Accent else TextSecondary
        )
    }
}

/**
 * Java callers see this as PricingSection. The copy is chosen by priority. A non-blank server
 * title comes first, then the free-for-life copy, then the free-tier copy. If none applies,
 * summary is null and only the tagline is drawn.
 */
@Composable
@JvmName("PricingSection")
fun PricingHeader(isFreeForLife: Boolean, foundingNumber: Int, pricing: PricingPlan?) {
    // Trimming makes a whitespace-only title count as empty, so it falls through to the next case.
    val title = pricing?.messageTitle?.trim() ?: ""
    val summary: ParentPricingCopy? = if (title.isNotEmpty()) {
        val detail = pricing?.messageBody?.trim() ?: ""
        // A body of only spaces trims to an empty string and becomes null, so no chevron is drawn
        // and the row takes no taps.
        ParentPricingCopy(title, detail.ifEmpty { null }, false)
    } else if (isFreeForLife) {
        ParentPricingCopy(
            stringResource(R.string.free_for_life_short),
            if (foundingNumber > 0) stringResource(R.string.founding_free_for_life_message, foundingNumber) else null,
            true
        )
    } else {
        val tier = pricing?.level
        // Free copy is used only when f0 returns false for pricing and the level is null or
        // exactly "free". A null pricing has a null level too. A level such as "pro" gives null
        // here.
        if (!io.sentry.config.a_2.f0(pricing) && (tier == null || tier == "free")) {
            ParentPricingCopy(
                stringResource(R.string.parent_pricing_free_title),
                stringResource(R.string.some_features_may_be_charged_later),
                false
            )
        } else {
            null
        }
    }

    // Remembered across recompositions but not saved, so it starts collapsed each time the header
    // enters composition.
    var expanded by remember { mutableStateOf(false) }
    // At -90 degrees the down arrow points sideways while collapsed, and it animates to 0
    // (pointing down) when opened.
    val chevronRotation by animateFloatAsState(if (expanded) 0f else -90f, label = "pricingChevron")
    // Taps on the tagline are swallowed so they don't reach the parent
    val tapConsumer = Modifier.pointerInput(Unit) { detectTapGestures { } }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        if (summary != null) {
            val detail = summary.detail
            val highlighted = summary.isFounding
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .then(if (detail != null) Modifier.clickable { expanded = !expanded } else Modifier),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = summary.headline,
                    modifier = Modifier.weight(1f),
                    color = if (highlighted) BrandPrimary else TextPrimary,
                    fontSize = if (highlighted) 22.sp else 18.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = if (highlighted) 27.sp else 23.sp
                )
                if (detail != null) {
                    Icon(
                        imageVector = Icons.Filled.KeyboardArrowDown,
                        contentDescription = null,
                        modifier = (Modifier::rotate)(
                            Modifier
                                .padding(top = if (!highlighted) 3.dp else 6.dp)
                                .size(16.dp),
                            chevronRotation
                        ),
                        tint = TextSecondary
                    )
                }
            }
            // expanded can stay true if a later summary has no detail, so detail is checked again
            // here.
            if (expanded && detail != null) {
                Text(
                    text = detail,
                    modifier = Modifier.fillMaxWidth(),
                    color = TextSecondary,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 20.sp
                )
            }
        }
        // The tagline is drawn in every case, even when summary is null.
        Text(
            text = stringResource(R.string.parent_safety_tagline),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 2.dp)
                .then(tapConsumer),
            color = TextSecondary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 19.sp
        )
    }
}

@Composable
@JvmName("PricingActionButton")
fun PrimaryButton(text: String, onClick: () -> Unit) {
    // Java callers see this as PricingActionButton. The top padding sits outside the clip and the
    // click area, so the gap above does not take taps. The vertical padding is applied after
    // clickable, so the whole pill is tappable.
    Box(
        modifier = Modifier
            .padding(top = 10.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(22.dp))
            .background(BrandPrimary)
            .clickable(onClick = onClick)
            .padding(vertical = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

/** A settings row that leads on: its [text] and a chevron, tapped to [onClick]. */
@Composable
fun SettingsActionRow(text: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = text, modifier = Modifier.weight(1f), color = TextPrimary, fontSize = 16.sp)
        // A down arrow turned by -90 degrees points toward the end. The weighted text before it
        // pushes it to the far edge.
        Icon(Icons.Filled.KeyboardArrowDown, contentDescription = null, modifier = Modifier.rotate(-90f), tint = TextSecondary)
    }
}
