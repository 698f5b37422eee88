/*
 * Provides composable UI helpers and Android actions: an update status row, labels for child age
 * and daily screen time, a routine that enables push notifications, and a URL opener with a
 * fallback. UpdateRow derives its colours, icon, title and subtitle from UpdateState and the
 * checking flag. It then draws a tinted, bordered row whose glow fades in and pulses while
 * showLure is true. enablePushNotifications either requests the notification permission and stops,
 * or records the grant, starts a background job in the given scope and sets the granted flag. The
 * remaining functions hold no state and map numbers or URLs to localized strings or a started
 * activity.
 */
@file:JvmName("DropdownComponentsKt")
@file:JvmMultifileClass

package app.ui2

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.KeyboardArrowRight
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material.icons.outlined.SystemUpdate
import androidx.compose.material.icons.outlined.TaskAlt
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.synerel.bombom.GartaniaApplication
import com.synerel.bombom.R
import app.data.EventTracker
import app.data.UpdateState
import effects.softGlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.theme.Palette as BonbonColors

/**
 * Each UpdateState picks one entry from each of four parallel when blocks. While checking is true
 * the row ignores clicks and shows a spinner instead of the trailing icon.
 */
@Composable
fun UpdateRow(
    state: UpdateState,
    checking: Boolean,
    version: String?,
    showLure: Boolean,
    onClick: () -> Unit
) {
    // Each state supplies two colour stops to the gradients below. UP_TO_DATE and UNKNOWN repeat
    // one colour, so their gradients render as flat fills, while UPDATE_AVAILABLE shifts from
    // accent to highlight.
    val colors = when (state) {
        UpdateState.UP_TO_DATE ->
            listOf(BonbonColors.accent, BonbonColors.accent)

        UpdateState.UPDATE_AVAILABLE ->
            listOf(BonbonColors.accent, BonbonColors.highlight)

        UpdateState.UNKNOWN ->
            listOf(BonbonColors.textSub, BonbonColors.textSub)
    }

    val icon = when (state) {
        UpdateState.UP_TO_DATE ->
            Icons.Outlined.TaskAlt

        UpdateState.UPDATE_AVAILABLE ->
            Icons.Outlined.SystemUpdate

        UpdateState.UNKNOWN ->
            Icons.Outlined.Refresh
    }

    val title = when (state) {
        UpdateState.UP_TO_DATE ->
            stringResource(R.string.update_row_up_to_date_title)

        UpdateState.UPDATE_AVAILABLE ->
            stringResource(R.string.update_row_new_version_title)

        UpdateState.UNKNOWN ->
            stringResource(R.string.update_row_check_title)
    }

    // checking takes priority over state, so every state shows the same subtitle during a check. A
    // null version on UPDATE_AVAILABLE formats as an empty string, and the other states format the
    // fixed version text shown here.
    val subtitle = if (checking) {
        stringResource(R.string.update_row_checking)
    } else {
        when (state) {
            UpdateState.UPDATE_AVAILABLE ->
                stringResource(
                    R.string.update_row_new_version_message,
                    version?.trim() ?: ""
                )

            else ->
                stringResource(
                    R.string.update_row_version,
                    "1.0.43"
                )
        }
    }

    // Animates between 0 and 1 whenever showLure flips, so the glow fades in and out rather than
    // appearing at once.
    val lureProgress by animateFloatAsState(
        targetValue = if (showLure) 1f else 0f,
        label = "updateRowLureFade"
    )

    // Pulses the glow while the lure is shown
    val pulseAlpha = if (showLure) {
        val transition =
            rememberInfiniteTransition(label = "updateRowLure")

        // Swings from 0.35 to 1 and back, with each leg taking 1100 ms.
        transition.animateFloat(
            initialValue = 0.35f,
            targetValue = 1f,
            animationSpec = infiniteRepeatable(
                animation = tween(
                    durationMillis = 1_100
                ),
                repeatMode = RepeatMode.Reverse
            ),
            label = "updateRowLurePulse"
        ).value
    } else {
        // With the lure off, the pulse is held at 1, so the fade-out depends on lureProgress
        // alone.
        1f
    }

    // Alpha 0.12 composited over white gives an opaque pale tint, so the row looks the same over
    // any backdrop.
    val backgroundBrush = Brush.linearGradient(
        colors.map {
            it.copy(alpha = 0.12f).compositeOver(Color.White)
        }
    )

    val borderBrush = Brush.linearGradient(
        colors.map {
            it.copy(alpha = 0.30f)
        }
    )

    // Uses a stronger 0.35 tint for the icon tile, also made opaque over white.
    val accentBrush = Brush.linearGradient(
        colors.map {
            it.copy(alpha = 0.35f).compositeOver(Color.White)
        }
    )

    // Glow alpha is lureProgress × pulseAlpha × 0.9. Once faded in, it oscillates between 0.315
    // (0.35 × 0.9) and 0.9, and with the lure off it falls to 0. onClick is not called while
    // checking is true.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .background(backgroundBrush)
            .border(
                1.dp,
                borderBrush,
                RoundedCornerShape(14.dp)
            )
            .softGlow(
                2.dp,
                BonbonColors.glow.copy(alpha = lureProgress * (pulseAlpha * 0.9f)),
                RoundedCornerShape(14.dp)
            )
            .clickable(
                enabled = !checking,
                onClick = onClick
            )
            .heightIn(min = 54.dp)
            .padding(
                horizontal = 14.dp,
                vertical = 10.dp
            ),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(36.dp)
                .background(
                    accentBrush,
                    RoundedCornerShape(10.dp)
                ),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                icon,
                contentDescription = null,
                tint = BonbonColors.textMain.copy(alpha = 0.85f),
                modifier = Modifier.size(22.dp)
            )
        }

        Column(
            Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            Text(
                text = title,
                color = BonbonColors.textMain,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )

            Text(
                text = subtitle,
                color = BonbonColors.textSub,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold
            )
        }

        // The trailing slot shows a spinner during a check. Otherwise it shows an arrow for
        // UPDATE_AVAILABLE and a refresh icon for the other two states.
        if (checking) {
            CircularProgressIndicator(
                modifier = Modifier.size(18.dp),
                strokeWidth = 2.dp,
                color = BonbonColors.textSub
            )
        } else {
            Icon(
                if (state == UpdateState.UPDATE_AVAILABLE) {
                    Icons.AutoMirrored.Outlined.KeyboardArrowRight
                } else {
                    Icons.Outlined.Refresh
                },
                contentDescription = null,
                tint = BonbonColors.textSub,
                modifier = Modifier.size(18.dp)
            )
        }
    }
}

/**
 * Below Android 13 the permission check is skipped, and the function goes straight to tracking and
 * the job.
 */
internal fun enablePushNotifications(
    context: Context,
    pushPermissionLauncher: ActivityResultLauncher<String>,
    eventTracker: EventTracker,
    scope: CoroutineScope,
    pushPromptTrigger: MutableState<String>,
    application: GartaniaApplication,
    isPushPermissionGranted: MutableState<Boolean>,
) {
    // On Android 13+ the permission has to be requested first
    if (
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
        ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.POST_NOTIFICATIONS
        ) != PackageManager.PERMISSION_GRANTED
    ) {
        // Returns right after launching the request. On this path nothing is tracked, no job
        // starts and isPushPermissionGranted is left unchanged.
        pushPermissionLauncher.launch(
            Manifest.permission.POST_NOTIFICATIONS
        )
        return
    }

    // The trigger is read once and sent as the "trigger" property of the push_granted event.
    val trigger = pushPromptTrigger.value

    eventTracker.track(
        "push_granted",
        mapOf(
            "trigger" to trigger
        )
    )

    // The job runs asynchronously, and any Exception it throws is caught and ignored.
    // markParentPushHandled runs in finally, whether the job succeeded or failed.
    scope.launch {
        try {
            app.actions.ParentPushJob(application, context, 2).invoke(this)
        } catch (_: Exception) {
        } finally {
            context.markParentPushHandled()
        }
    }

    // Set at once, before the launched job finishes, because launch does not wait for its
    // coroutine.
    isPushPermissionGranted.value = true
}

@Composable
fun childAgeLabel(age: Int): String {
    // Age 0 gets its own string. Other ages use the plural resource with age as both the quantity
    // and the format argument, so 1 and 5 can pick different plural forms.
    return if (age == 0) {
        stringResource(R.string.child_age_under_one)
    } else {
        pluralStringResource(
            R.plurals.child_age_years,
            age,
            age
        )
    }
}

@Composable
fun childAgeOptions(): List<Pair<String, Int>> {
    // Yields 13 pairs for ages 0 to 12 inclusive, with the label first and the numeric value
    // second.
    return (0..12).map { age ->
        childAgeLabel(age) to age
    }
}

internal fun openFirstUrl(
    context: Context,
    primaryUrl: String?,
    fallbackUrl: String?,
) {
    // Null or blank URLs are dropped after trimming. distinct keeps one copy when both inputs trim
    // to the same text, so " x " and "x" lead to a single attempt.
    val candidates = listOfNotNull(
        primaryUrl?.trim()?.takeIf { it.isNotEmpty() },
        fallbackUrl?.trim()?.takeIf { it.isNotEmpty() },
    ).distinct()

    // Try each URL in turn until one can be opened
    for (url in candidates) {
        // runCatching turns a failed startActivity, for example when no app handles the URI, into
        // a failure, so the next candidate is tried. If every attempt fails or no candidates
        // remain, the function returns without reporting anything.
        val opened = runCatching {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(url))
            )
        }.isSuccess

        if (opened) break
    }
}

/**
 * 0 minutes reads as the off string. Any other value, such as 30, is passed as the format argument
 * of the per-day string.
 */
@Composable
fun screenTimeLabel(minutes: Int): String =
    if (minutes == 0) {
        stringResource(R.string.screen_time_off)
    } else {
        stringResource(
            R.string.screen_time_minutes_per_day,
            minutes
        )
    }
