package app.device

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.provider.Settings

internal object Util {

    /**
     * Opens the first security-related settings screen that can be started; the order
     * depends on whether the device is secured by a screen lock.
     */

    @JvmStatic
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
