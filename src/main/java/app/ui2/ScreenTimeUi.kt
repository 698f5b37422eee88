/*
 * Holds the screen-time dialogs and controls, plus static entry points that take a Composer and a
 * changed or default bit mask and run a composable through it by hand. ScreenTimeGrantDialog owns
 * the custom-amount state, turns it into a capped minute total, and passes both to
 * ScreenTimeGrantContent, which draws the body. Each static helper wraps a call in a composable
 * lambda, casts it to a function of Composer and Int, and invokes it with the given composer, so
 * it runs inside whatever composition that composer belongs to.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

object ScreenTimeUi {
    /**
     * Preset grant amounts in minutes, in display order; ScreenTimeGrantContent lays them out
     * three per row.
     */
    @JvmField val GRANT_OPTIONS = listOf(15, 30, 45, 60, 90, 120)

    @Composable
    fun ScreenTimeGrantDialog(
        onGrantMinutes: (Int) -> Unit,
        onGrantRestOfDay: () -> Unit,
        onDismiss: () -> Unit,
    ) {
        // Both states live here rather than in the content, so they survive while the dialog stays
        // composed and the total below can be computed from them.
        val inputText = remember { mutableStateOf("") }
        val isHoursMode = remember { mutableStateOf(false) }

        val filteredText = inputText.value.filter { it.isDigit() }
        // Empty text, or digits too long for an Int, parse to 0, which disables the custom grant
        // button.
        val num = filteredText.toIntOrNull() ?: 0
        // In hours mode the number is multiplied by 60: "3" gives 180 minutes, while "30" gives
        // 1800, which the cap below cuts to 1440.
        val totalMinutes = if (isHoursMode.value) num * 60 else num
        // A custom grant is capped at one day
        val durationMinutes = if (totalMinutes > 24 * 60) 24 * 60 else totalMinutes

        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = DrawLambda.confirmButtonContent,
            dismissButton = DialogButtonContent(onDismiss, 3),
            title = DrawLambda.titleContent,
            text = { ScreenTimeGrantContent(
                onGrantRestOfDay = onGrantRestOfDay,
                onGrantMinutes = onGrantMinutes,
                durationMinutes = durationMinutes,
                inputText = inputText,
                isHoursMode = isHoursMode,
            )() }
        )
    }

    @Composable
    fun ToggleOption(
        label: String,
        checked: Boolean,
        onClick: () -> Unit,
    ) {
        val style = MaterialTheme.typography.labelLarge

        // The chosen option gets the primary color and the other gets surfaceVariant; the whole
        // padded label takes the tap.
        Text(
            text = label,
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .background(
                    color = if (checked) MaterialTheme.colorScheme.primary
                    else MaterialTheme.colorScheme.surfaceVariant
                )
                .clickable(onClick = onClick)
                .padding(horizontal = 10.dp, vertical = 6.dp),
            color = MaterialTheme.colorScheme.onSurface,
            style = style
        )
    }

    /** The schedule's one-line title ([scheduleTitle]), as the onboarding screen calls it (lowered). */
    @JvmStatic
    fun limitSummary(schedule: app.data.ScreenTimeSchedule, composer: androidx.compose.runtime.Composer): String {
        // title is set from inside the lambda as it runs, so it holds the scheduleTitle result by
        // the time it is returned; the changed flags are passed as 0.
        var title = ""
        val content: @Composable () -> Unit = { title = scheduleTitle(schedule) }
        @Suppress("UNCHECKED_CAST")
        (content as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
        return title
    }

    /**
     * The schedule editor ([ScheduleDialog]) in its lowered form; $default 8 header, 16 stopWhenLimitReached,
     * 32 its change, 64 extraToggle, 128 its change, 256 onReset, 512 showBehavior.
     */
    @JvmStatic
    fun ScheduleEditor(schedule: app.data.ScreenTimeSchedule, onScheduleChange: Function1<*, *>, onDismiss: Function0<*>, header: Any?,
        stopWhenLimitReached: Boolean?, onStopWhenLimitReachedChange: Function1<*, *>?, extraToggle: Boolean?,
        onExtraToggleChange: Function1<*, *>?, onReset: Function0<*>?, showBehavior: Boolean,
        composer: androidx.compose.runtime.Composer, changed: Int, default: Int) {
        // set(bit) is true when that bit of default is clear, meaning the caller passed that
        // argument; for example, default 16 leaves out stopWhenLimitReached, so null is passed.
        fun set(bit: Int) = default and (1 shl bit) == 0
        // A change handler that is left out or null becomes a no-op lambda, a left-out
        // showBehavior becomes true, and other left-out values become null.
        @Suppress("UNCHECKED_CAST")
        val content: @Composable () -> Unit = {
            ScheduleDialog(schedule, onScheduleChange as (app.data.ScreenTimeSchedule) -> Unit, onDismiss as () -> Unit,
                if (set(3)) header as (@Composable () -> Unit)? else null,
                if (set(4)) stopWhenLimitReached else null,
                if (set(5) && onStopWhenLimitReachedChange != null) onStopWhenLimitReachedChange as (Boolean) -> Unit else ({}),
                if (set(6)) extraToggle else null,
                if (set(7) && onExtraToggleChange != null) onExtraToggleChange as (Boolean) -> Unit else ({}),
                if (set(8)) onReset as (() -> Unit)? else null,
                if (set(9)) showBehavior else true)
        }
        @Suppress("UNCHECKED_CAST")
        (content as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
    }

    /** [ToggleOption] as its restart block (StringFlagLambda) calls it: the changed flags first, the composer by hand. */
    @JvmStatic
    fun ToggleOption(changed: Int, label: String, onClick: () -> Unit, composer: androidx.compose.runtime.Composer, checked: Boolean) {
        val content: @Composable () -> Unit = { ToggleOption(label, checked, onClick) }
        @Suppress("UNCHECKED_CAST")
        (content as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, changed)
    }

    /** The schedule's summary ([scheduleTitle]), as BlockScreenLambda calls it (lowered). */
    @JvmStatic
    fun summary(schedule: app.data.ScreenTimeSchedule, composer: androidx.compose.runtime.Composer): String = limitSummary(schedule, composer)

    /** [LimitRow] lowered; $default 8 leaves out its trailing action. */
    @JvmStatic
    fun limitRow(label: String, minutes: Int, onChange: Function1<*, *>, action: Any?, composer: androidx.compose.runtime.Composer, changed: Int, default: Int) {
        // If the 8 bit of default is set, no action was passed and LimitRow gets null; the other
        // arguments are passed through with unchecked casts.
        @Suppress("UNCHECKED_CAST")
        val content: @Composable () -> Unit = {
            LimitRow(label, minutes, onChange as (Int) -> Unit, if (default and 8 == 0) action as (@Composable () -> Unit)? else null)
        }
        @Suppress("UNCHECKED_CAST")
        (content as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, changed)
    }

    /** The rows' [Divider] lowered: the changed flags first, the composer by hand. */
    @JvmStatic
    fun divider(changed: Int, composer: androidx.compose.runtime.Composer) {
        val content: @Composable () -> Unit = { Divider() }
        @Suppress("UNCHECKED_CAST")
        (content as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, changed)
    }
}
