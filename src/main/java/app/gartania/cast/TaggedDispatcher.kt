/*
 * Forwards two kinds of callbacks to the object held in target. Cast session lifecycle events go
 * to a CastController, which is cast from target on every session call. Play Billing
 * product-detail replies go to a coroutine continuation, also taken from target. An instance
 * therefore works only for the role whose object it holds. A mismatched target throws
 * ClassCastException at the first cast. Session events log a line and then either start or resume
 * the session through startSession, or pass the error code to scheduleRecall.
 */
package app.gartania.cast

import w0.*
import android.content.ComponentName
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.SystemClock
import android.support.v4.media.session.MediaSessionCompat
import android.util.Log
import android.widget.TextView

import app.cast2.CastSessionManager2 as CastController
import app.cast2.ReceiverErrorCode

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.google.android.gms.cast.CastDevice

import e3.o_2


import io.sentry.SentryOptions
import io.sentry.SentryLevel as k5_2
import io.sentry.protocol.SentryStackTrace as d0_2
import io.sentry.protocol.Mechanism as p_2
import io.sentry.protocol.SentryException as w_2

import com.google.android.gms.cast.framework.CastSession

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.ArrayDeque
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume



/**
 * Shared implementation behind several callbacks; [kind] selects the role of an instance
 * and [target] holds the object that role works on.
 */
open class TaggedDispatcher(
    @JvmField val kind: Int,
    @JvmField var target: Any?,
) : ProductDetailsResponseListener, com.google.android.gms.cast.framework.SessionManagerListener<CastSession> {

    /**
     * These two callbacks do nothing; all session work happens in the started, resumed, ended and
     * failed callbacks.
     */
    override fun onSessionStarting(session: CastSession) = Unit
    override fun onSessionEnding(session: CastSession) = Unit
    override fun onSessionResuming(session: CastSession, sessionId: String) {
        Log.i("GartaniaCast", "session resuming (id=$sessionId)")
    }

    override fun onSessionResumeFailed(session: CastSession, errorCode: Int) {
        Log.i("GartaniaCast", "session resume failed (error=$errorCode)")
        // Cast on every call, so target can be swapped between events without re-registering the
        // listener.
        val controller = target as CastController
        // An event from a session the controller reports as superseded returns before any recall
        // is scheduled; otherwise the error code goes to scheduleRecall unchanged.
        if (controller.isSupersededSession(session)) return
        controller.scheduleRecall(errorCode)
    }

    override fun onSessionEnded(session: CastSession, errorCode: Int) {
        // Reaches scheduleRecall even on success, so errorCode 0 also goes there after the
        // superseded check.
        Log.i("GartaniaCast", "session ended (error=$errorCode, 0=success)")
        val controller = target as CastController
        if (controller.isSupersededSession(session)) return
        controller.scheduleRecall(errorCode)
    }

    override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
        Log.i("GartaniaCast", "session resumed (wasSuspended=$wasSuspended)")
        val controller = target as CastController
        controller.logEvent("session_resumed", emptyMap())
        // startSession is called with false here and true in onSessionStarted. When it returns
        // false, neither the content load nor the progress update is queued.
        if (!controller.startSession(session, false)) return
        controller.queueContentLoad("session_resumed")
        controller.applyPlaybackProgress("session_resumed", true)
    }

    override fun onSessionStarted(session: CastSession, sessionId: String) {
        val controller = target as CastController
        // Preconditions.checkMainThread throws IllegalStateException off the main thread, so this
        // callback and the end-session call below must run on the main thread.
        com.google.android.gms.common.internal.Preconditions.checkMainThread()
        val device: CastDevice? = session.castDevice
        Log.i("GartaniaCast", "session started (id=$sessionId, device=${device?.friendlyName})")
        // Runs before the cancel check, so it happens whether the new session is kept or ended.
        controller.writeFlowValue()
        val userCancelled = controller.userCancelled
        val noParams = emptyMap<String, String>()
        // A session that connects after the user cancelled is ended at once with stopCasting =
        // true. runCatching swallows any failure while ending it. A null castContext means nothing
        // is ended, but startSession is still skipped.
        if (userCancelled) {
            Log.i("GartaniaCast", "session started after the user cancelled \u2014 ending it")
            controller.logEvent("session_started_after_cancel", noParams)
            runCatching {
                val castContext = controller.castContext
                if (castContext != null) {
                    com.google.android.gms.common.internal.Preconditions.checkMainThread()
                    castContext.sessionManager?.endCurrentSession(true)
                }
            }
            return
        }
        controller.logEvent("session_started", noParams)
        controller.startSession(session, true)
    }

    override fun onSessionSuspended(session: CastSession, reason: Int) {
        val controller = target as CastController
        if (controller.isSupersededSession(session)) return
        Log.i("GartaniaCast", "session suspended (reason=$reason)")
        controller.logEvent("session_suspended", mapOf("reason" to reason.toString()))

        // Stores a monotonic timestamp with elapsedRealtime, which is unaffected by wall-clock
        // changes. It also drops the pending runnable and cancels the update job, so no scheduled
        // work runs against a suspended session.
        controller.trackPermission = SystemClock.elapsedRealtime()
        controller.sizeAdvance.runnable = null
        controller.updateFlowState?.cancel(null)
        controller.updateFlowState = null
    }

    override fun onSessionStartFailed(session: CastSession, errorCode: Int) {
        val controller = target as CastController
        Log.i("GartaniaCast", "session start failed (error=$errorCode, auto=${controller.autoJoin})")
        controller.writeFlowValue()
        controller.toggleItem.update(null)
        controller.logEvent(
            "session_failed",
            mapOf("errorCode" to errorCode.toString(), "auto" to controller.autoJoin.toString()),
        )
        // The error state is set only for a manual join the user did not cancel, and never for
        // code 2002. For example, error 15 with autoJoin false and userCancelled false shows
        // VPN_BLOCKS_TV if a VPN is active, otherwise TV_UNREACHABLE.
        if (errorCode != 2002 && !controller.userCancelled && !controller.autoJoin) {
            val error = if (controller.isVpnActive()) ReceiverErrorCode.VPN_BLOCKS_TV else ReceiverErrorCode.TV_UNREACHABLE
            controller.errorCodeState.value = error
        }
        // The rejoin probe is logged and released only if one exists, so a null probe needs no
        // handling.
        if (controller.rejoinProbe != null) {
            controller.logEvent(
                "network_rejoin_probe_released",
                mapOf("why" to "start_failed", "errorCode" to errorCode.toString()),
            )
            controller.releaseRejoinProbe()
        }
        // autoJoin is read above for the log and the error rule. It is cleared only after both,
        // then startPending, before the recall is scheduled.
        controller.autoJoin = false
        controller.startPending = false
        controller.scheduleRecall(errorCode)
    }

    /**
     * Resumes the suspended caller directly from the billing callback with either the full details
     * list or an empty one.
     */
    override fun onProductDetailsResponse(result: BillingResult, details: List<ProductDetails>) {
        @Suppress("UNCHECKED_CAST")
        val continuation = target as Continuation<List<ProductDetails>>
        // Code 0 is BillingResponseCode.OK. Any other code resumes with an empty list, so a
        // failure looks the same as no products.
        val productDetailsList = if (result.responseCode == 0) details else emptyList()
        continuation.resume(productDetailsList)
    }

}
