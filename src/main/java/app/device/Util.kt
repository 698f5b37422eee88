package app.device

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.provider.Settings
import coroutines.CoroutineFactory
import scope.ScopeHolder

internal object Util {

    internal fun logMeasurement(m: Measurement, owner: Owner, stage: String) {

        val msg =
            (owner.tag + " " + "%-22s".format(stage))

        Log.logger.fine(msg + ": " + m.name)

    }

    /** Formats a nanosecond duration as whole s, ms or µs, right-aligned to six characters. */

    internal fun formatDuration(duration: Long): String {

        val formatted = when {

            // Negative values round away from zero by subtracting half a unit, mirroring the
            // positive branches below.
            duration <= -999_500_000 -> {

                val s = (duration - 500_000_000) / 1_000_000_000

                "$s s "

            }

            duration <= -999_500 -> {

                val ms = (duration - 500_000) / 1_000_000

                "$ms ms"

            }

            duration <= 0 -> {

                val us = (duration - 500) / 1_000

                "$us µs"

            }

            // Thresholds sit half a unit below each boundary so rounding never prints 1000 of a
            // smaller unit: 999_499 ns is "999 µs", 999_500 ns becomes "1 ms".
            duration < 999_500 -> {

                val us = (duration + 500) / 1_000

                "$us µs"

            }

            duration < 999_500_000 -> {

                val ms = (duration + 500_000) / 1_000_000

                "$ms ms"

            }

            else -> {

                // Rounds to the nearest second, e.g. 1_500_000_000 ns gives "2 s ".
                val s = (duration + 500_000_000) / 1_000_000_000

                "$s s "

            }

        }

        // The seconds labels carry a trailing space so every unit label is two characters wide and
        // values line up.
        return "%6s".format(formatted)

    }

    /** Returns a new [ScopeHolder] whose continuation is built from [block], with the holder as receiver. */

    fun createScope(block: suspend ScopeHolder.() -> Unit): ScopeHolder {

        val holder = ScopeHolder()

        holder.continuation = CoroutineFactory.create(holder, holder, block)

        return holder

    }

    /**
     * Opens the first security-related settings screen that can be started; the order
     * depends on whether the device is secured by a screen lock.
     */

    fun openSecuritySettings(context: Context) {

        val keyguardSecure =

            (context.getSystemService(

                Context.KEYGUARD_SERVICE

            ) as? KeyguardManager)

                ?.isDeviceSecure ?: false

        // Screen pinning settings.

        val p2 = Intent().setClassName(

            "com.android.settings",

            "com.android.settings.Settings\$ScreenPinningSettingsActivity"

        )

        // More security and privacy settings.

        val p1 = Intent().setClassName(

            "com.android.settings",

            "com.android.settings.Settings\$MoreSecurityPrivacySettingsActivity"

        )

        // Prompt to set a new screen lock.

        val p0 = Intent(

            "android.app.action.SET_NEW_PASSWORD"

        )

        // General security settings.

        val p3 = Intent(

            Settings.ACTION_SECURITY_SETTINGS

        )

        // Each list ends with screens that are fallbacks when the preferred one cannot be started
        // on this device.
        val stages = if (keyguardSecure) {

            listOf(p2, p1, p3)

        } else {

            // No secure lock yet: ask for one first.

            listOf(p0, p3, p2)

        }

        for (stage in stages) {

            // NEW_TASK is needed because the context may not be an Activity.
            stage.addFlags(

                Intent.FLAG_ACTIVITY_NEW_TASK

            )

            // A failed start, such as a missing settings activity, is swallowed and the next
            // intent is tried; the first successful start ends the method.
            runCatching {

                context.startActivity(stage)

            }.onSuccess {

                return

            }

        }

    }

}
