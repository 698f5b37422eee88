/*
 * Stores the install's device id and a wall-clock timestamp in a private preferences file,
 * overwriting the previous pair on every call.
 */
package app.data

import android.content.Context

/** When this install was last active: playback marks it as a video starts and each minute it plays. */
object DeviceActivity {
    fun mark(context: Context, deviceId: String) {
        context.applicationContext.getSharedPreferences("device_activity", Context.MODE_PRIVATE).edit()
            .putString("device_id", deviceId)
            .putLong("last_active_at", System.currentTimeMillis())
            .apply()
    }
}
