/*
 * Compose building blocks for a dropdown-style panel, plus two helpers that build analytics
 * payloads. Each composable is stateless: the caller passes in flags, counts and a click callback,
 * and the composable only draws and forwards taps. The file-level colour constants are private and
 * shared by the sign-in bubble and the feedback badge. The analytics helpers turn values into
 * string maps and either hand them to an EventTracker or return them to the caller.
 */
@file:JvmName("DropdownComponentsKt")
@file:JvmMultifileClass

package app.ui2

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ChatBubbleOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.data.EventTracker
import app.data.PrefsStore
import app.theme.Palette as AppColors
import app.ui.LanguageSupport
import com.synerel.bombom.R
import t0.h7_2
import t0.h
import androidx.compose.material.icons.filled.KeyboardArrowDown

/**
 * Used in this file only for the inner dot of the feedback badge.
 */
private val accentColor = Color(0xFFE8453C)

/**
 * Eight ascending values from 60 to 1440. Nothing in this file reads them.
 */
val durationOptions = listOf(60, 120, 180, 240, 360, 480, 720, 1440)

/**
 * Two-stop grey gradient at 0.9 alpha, used for the sign-in bubble when loggedIn is false.
 */
private val signedOutGradientColors = listOf(
    Color(0.55f, 0.58f, 0.64f, 0.9f),
    Color(0.36f, 0.39f, 0.45f, 0.9f)
)

// Gradient fill of the sign-in bubble when signed in.
private val activeGradientColors = listOf(
    Color(0.34f, 0.80f, 0.39f, 0.9f),
    Color(0.09f, 0.78f, 0.69f, 0.9f),
    Color(0.18f, 0.52f, 0.96f, 0.9f)
)

/**
 * Border alpha is bubbleAlpha * pulseAmount * 0.9. While pulse is true, bubbleAlpha settles at 1
 * and pulseAmount swings between 0.45 and 1 every 1100 ms, so the alpha runs from about 0.405 to
 * 0.9 and back. When pulse turns false, bubbleAlpha animates toward 0 and the border fades out.
 */
@Composable
fun showSignInLure(loggedIn: Boolean, onClick: () -> Unit, pulse: Boolean) {
    // Animating the change, instead of switching on the target, makes the ring fade in and out
    // when pulse flips.
    val bubbleAlpha by animateFloatAsState(
        targetValue = if (pulse) 1f else 0f,
        label = "signInLureFade"
    )
    val pulseAmount = if (pulse) {
        // The transition is created only inside this branch. Each time pulse turns true again, the
        // oscillation restarts at 0.45.
        val transition = rememberInfiniteTransition(label = "signInLure")
        transition.animateFloat(
            initialValue = 0.45f,
            targetValue = 1f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 1100),
                repeatMode = RepeatMode.Reverse
            ),
            label = "signInLurePulse"
        ).value
    } else {
        // A fixed 1 means that during fade-out the border alpha is just bubbleAlpha * 0.9.
        1f
    }
    // Clip comes before background and clickable, so the gradient and the touch ripple both stay
    // inside the circle.
    Box(
        modifier = Modifier
            .size(46.dp)
            .border(
                2.dp,
                AppColors.highlight.copy(alpha = bubbleAlpha * (pulseAmount * 0.9f)),
                CircleShape
            )
            .clip(CircleShape)
            .background(
                brush = Brush.linearGradient(
                    colors = if (loggedIn) activeGradientColors else signedOutGradientColors
                )
            )
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // A door glyph shows when signed in and a person glyph when signed out, matching the
        // gradient choice above.
        Text(
            text = if (loggedIn) "🚪" else "👤",
            fontSize = 20.sp
        )
    }
}

// Banner for a locked item: padlock glyph and message.
@Composable
private fun showLockedBanner(
    message: String,
    containerColor: SolidColor,
    onClick: () -> Unit
) {
    // Clip precedes background and clickable so the fill and the ripple share the 18dp corners.
    // Padding comes after clickable, so the padded area is also tappable. spacedBy with
    // CenterHorizontally centres the glyph and message as one group.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(18.dp))
            .background(
                brush = containerColor
            )
            .clickable(onClick = onClick)
            .padding(vertical = 18.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            "🔒",
            fontSize = 18.sp
        )
        Text(
            text = message,
            color = Color.White,
            fontWeight = w2.j_2.j,
            style = h7_2.a.current.h
        )
    }
}

// App-language chip: shows the name stored for the current language tag, falling back to English.
@Composable
fun showLanguageChip(
    current: String,
    onClick: () -> Unit
) {
    // Finds the name paired with the current tag. If no tag matches, it uses the name paired with
    // "en", so "xx" shows the English name. If there is no "en" entry either, first throws
    // NoSuchElementException.
    val languageName = LanguageSupport.languages
        .firstOrNull {
            it.first == current
        }?.second
        ?: LanguageSupport.languages
            .first {
                it.first == "en"
            }.second
    // The RectangleShape background is rounded to 12dp by the clip before it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(
                color = Color.White.copy(alpha = 0.82f),
                shape = RectangleShape
            )
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = Icons.Outlined.ChatBubbleOutline,
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            tint = AppColors.secondary
        )
        Text(
            text = stringResource(
                id = R.string.app_language
            ),
            color = AppColors.secondary,
            fontSize = 14.sp,
            fontWeight = w2.j_2.j
        )
        // The weighted spacer pushes the language name and arrow to the trailing edge.
        Spacer(Modifier.weight(1f))
        // A single line keeps a long language name inside the fixed 40dp row height.
        Text(
            text = languageName,
            color = AppColors.primary,
            fontSize = 14.sp,
            fontWeight = w2.j_2.j,
            maxLines = 1
        )
        Icon(
            imageVector = Icons.Filled.KeyboardArrowDown,
            contentDescription = null,
            modifier = Modifier.size(12.dp),
            tint = AppColors.secondary
        )
    }
}

/**
 * Sends a "screen_time_limit_set" event with both values as strings. For example, 120 and "x" give
 * {mode=x, limitMinutes=120}.
 */
fun logScreenTimeLimit(limitMinutes: Int, mode: String, tracker: EventTracker) {
    val params = arrayOf(
        "mode" to mode,
        "limitMinutes" to limitMinutes.toString()
    )
    tracker.track(
        eventName = "screen_time_limit_set",
        payload = mapOf(*params)
    )
}

/**
 * Builds four keys whose values may be null, except pacing_tier. The channel is read straight from
 * prefs with a null default. The pacing tier is trimmed, and a null or blank tier becomes
 * "default": " fast " gives "fast" and " " gives "default".
 */
fun nudgeAnalyticsParams(
    state: PrefsStore,
    surface: String?
): Map<String, String?> = mapOf(
    "latest_version" to state.latestKnownAppVersion,
    "channel" to state.prefs.getString(
        "update_nudge_channel",
        null
    ),
    "surface" to surface,
    "pacing_tier" to (state.updateNudgePacing.tier?.trim()?.takeIf { it.isNotEmpty() } ?: "default")
)

// Feedback button; a red dot marks a positive count.
@Composable
fun showFeedbackRow(
    count: Int,
    onClick: () -> Unit
) {
    // The outer Box lets the badge overlay the button. TopEnd alignment plus a 3dp right and 3dp
    // upward offset makes it overhang the corner.
    Box {
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(
                    color = AppColors.primary,
                    shape = RectangleShape
                )
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            // The icon is a white 2dp ring drawn into an 18dp area.
            Canvas(modifier = Modifier.size(18.dp)) {
                drawCircle(
                    color = Color.White,
                    style = Stroke(width = 2.dp.toPx())
                )
            }
        }
        // Zero or negative counts hide the badge. The number itself is never displayed.
        if (count > 0) {
            // A 9dp accent dot centred on a 12dp white circle leaves a 1.5dp white rim around it.
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(3.dp, (-3).dp)
                    .size(12.dp)
                    .clip(CircleShape)
                    .background(
                        color = Color.White,
                        shape = RectangleShape
                    ),
                contentAlignment = Alignment.Center
            ) {
                Box(
                    Modifier
                        .size(9.dp)
                        .clip(CircleShape)
                        .background(
                            color = accentColor,
                            shape = RectangleShape
                        )
                )
            }
        }
    }
}

/** The app's notification channel ids (push/PushRegistrar creates "reports"). */
val channelIds: List<String> = listOf("reports")

/** A list the store-review dismiss (app/search/DismissNudgeAction) reads and does not use. */
val entries: List<String> = emptyList()
