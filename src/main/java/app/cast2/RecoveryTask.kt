/*
 * Runs one of seven delayed or repeating recovery routines against a shared session object, chosen
 * by kind. Each branch waits first and then re-reads session state before acting, because the
 * session may have ended or changed while it slept. Kind 2 runs a nested kind 1 task to wait
 * briefly for a video id. The kind 3 and kind 6 loops end only when sessionActive turns false,
 * when rejoinRetryJob is cleared, or when the coroutine is cancelled.
 */
package app.cast2

import app.cast2.CastSessionManager2 as HomeViewModel
import android.util.Log
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject

/**
 * Delayed and periodic recovery steps for the cast session held by [HomeViewModel].
 */
internal class RecoveryTask(
    /** 0 = show-vpn-hint, 1 = wait-for-playback, 2 = rejoin-handoff, 3 = periodic recheck, 4 = network-change, 5 = hold-timeout, 6 = rejoin-retry. */
    private val kind: Int,
    private val session: HomeViewModel,
) {
    suspend fun run() {
        when (kind) {
            0 -> {
            delay(15000L)
            val cast = session.isWaitingForCast
            // sent is true only while relayDeviceId is still null.
            val sent = session.relayDeviceId == null
            val vpn = session.isVpnActive()

      if (cast && sent && vpn) {
        Log.i("GartaniaCast", "still connecting with a VPN up \u2014 showing the VPN hint")
        session.errorCodeState.value = ReceiverErrorCode.VPN_BLOCKS_TV
        session.logEvent("connect_vpn_hint", mapOf("afterSeconds" to "15"))
      }
            }
            1 -> {
            // Suspends until a playbackState emission has a non-null videoId, with no timeout of
            // its own.
            session.playbackState.first {
        it.videoId != null
      }
            }
            2 -> {
            // If no video id arrives within 1500 ms, the result is null and the handoff still goes
            // ahead.
            withTimeoutOrNull(1500L) {
        RecoveryTask(1, session).run()
      }

      if (session.sessionActive.value) {
        val videoId = session.playbackState.value.videoId
        Log.i("GartaniaCast", "rejoin handoff: receiver on ${videoId ?: "nothing"} \u2014 firing onSessionStarted")
        session.onSessionStarted?.invoke()
        session.sendContinuationPlan("rejoin", false)
      }
            }
            3 -> {
      // Every minute: refresh telemetry and re-send the plan, or ask the receiver for its state.
      if (!session.sessionActive.value) return
            delay(60_000L)
            while (session.sessionActive.value) {
        session.refreshTelemetry(session.telemetryState)
        // A false return from sendContinuationPlan falls back to a plain query message.
        if (!session.sendContinuationPlan("recheck", false)) {
          session.send(JSONObject().put("v", 1).put("type", "query"))
        }
        // Checking again here lets an ended session exit without another 60 s wait.
        if (!session.sessionActive.value) break
        delay(60_000L)
      }
            }
            4 -> {
            delay(5000L)
            if (session.sessionActive.value) session.probeSession("network_changed")
            }
            5 -> {
            delay(3000L)
            if (session.holdingLoads) {
        session.holdingLoads = false
        session.holdTimeoutJob = null
        // The hold flags are already cleared, so a missing held load simply ends the task.
        val held = session.heldLoad ?: return
        val videoId = held.videoId
        session.heldLoad = null
        // If the session has ended, the held load is discarded rather than sent.
        if (session.sessionActive.value) {
          Log.i("GartaniaCast", "no receiver state in 3000ms \u2014 sending the held load $videoId")
          session.logEvent("held_load_sent", mapOf("videoId" to videoId, "reason" to "timeout"))
          session.loadVideo(videoId, held.startTimeSeconds, held.title)
        }
      }
            }
            else -> {
      // Retry the network rejoin every 30 s while a retry job is set.
      while (session.rejoinRetryJob != null) {
      // The sleep comes before each attempt, so the first retry happens 30 s after start.
      delay(30_000L)
        session.attemptNetworkRejoin("retry")
      }
            }
        }
    }
}
