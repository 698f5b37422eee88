/*
 * Receives the chooser's result broadcast and sends one analytics event naming the chosen app's
 * package.
 */
package com.synerel.bombom

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.core.content.IntentCompat

/** Told by the app-share chooser (ActionTask kind 5) which app the parent picked; reports it as `app_share_target`. */
class ShareChoiceReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Without a chosen component, or when the context is not the app's application, nothing is
        // tracked.
        val chosen = IntentCompat.getParcelableExtra(intent, Intent.EXTRA_CHOSEN_COMPONENT, ComponentName::class.java) ?: return
        val application = context.applicationContext as? GartaniaApplication ?: return
        application.analytics.track("app_share_target", mapOf("target" to chosen.packageName))
    }
}
