/*
 * Sets one flag in a private shared-preferences file, written in the background by apply().
 */
package app.ui2

import android.content.Context

/** Records in the push-prompt prefs that the parent's push request has been dealt with (granted and registered, or failed). */
fun Context.markParentPushHandled() {
    applicationContext.getSharedPreferences("push_prompt_gate", Context.MODE_PRIVATE).edit().putBoolean("parent_push_handled", true).apply()
}
