/*
 * Wires a cast session to the player. Invoking the effect clears the session's continuation,
 * builds one callback object per session hook from subsets of the constructor values, and assigns
 * them to the session. It then returns a HookHandle over the same session and state. Many
 * callbacks receive the same objects, such as stateG, stateI, controllerQ, playerKey, settingsN
 * and idSetO, so the hooks share that state instead of each holding its own. The argument passed
 * to invoke is never read.
 */
package app.player

import android.app.Activity
import android.util.Log
import android.webkit.WebView
import app.cast2.CastSessionManager2
import app.data.EventTracker
import app.player.PlayerJsBridge as PlayerBridge
import app.data.PrefsStore
import app.ui2.ScreenLambda

/**
 * Installs the player hooks on the cast session and returns the handle built from them.
 */
class PlayerHooksEffect(
    val session: CastSessionManager2,
    val webViews: Array<WebView>,
    val stateG: g1.s_2<*>,
    val stateH: w0.a1_2,
    val stateI: w0.a1_2,
    val urlsJ: Array<String>,
    val urlsK: Array<String>,
    val stateL: g1.s_2<*>,
    val playerKey: String,
    val settingsN: PlayerSettings,
    val idSetO: Set<*>,
    val stateP: g1.s_2<*>,
    val controllerQ: CookieStore,
    val flagR: w0.v0_2<*>,
    val flagS: w0.v0_2<*>,
    val hookT: AdRequestState,
    val sourceUrl: String,
    val retryCount: Int,
    val flagW: w0.v0_2<*>,
    val clientX: dc.x_2,
    val bridgeY: AdTimingState,
    val scopeZ: EventTracker,
    val stateA: g1.s_2<*>,
    val flagB: w0.v0_2<*>,
    val scopeC: sb.g_2,
    val stateD: g1.s_2<*>,
    val flagE: w0.v0_2<*>,
    val stateF: w0.a1_2,
    val flagG: w0.v0_2<*>,
    val flagH: w0.v0_2<*>,
    val navI: PrefsStore,
    val flagJ: w0.v0_2<*>,
    val flagK: w0.v0_2<*>,
    val listenerL: w0.d1_2,
    val bridgeM: w0.z0_2,
    val itemsN: List<Any>,
    val stateO: w0.a1_2,
    val flagP: w0.v0_2<*>,
    val bridgeQ: PlayerBridge,
    val enabledFlag: Boolean,
    val handlerS: sb.a_2,
    val flagT: w0.v0_2<*>,
    val indexU: Int,
    val activity: Activity
) : sb.c_2 {

    /**
     * Each call reassigns six session properties (five hooks plus planProvider), so a second call
     * replaces every callback installed by the first.
     */
    override fun invoke(o: Any): Any {
        Log.i("TvRelay", "player hooks installed")

        val q = session
        // The continuation is cleared before any hook is assigned, with the label "player
        // attached".
        q.clearContinuation("player attached")

        // The parameter mapping differs between callbacks. Here stateH becomes seekSecondsE and
        // stateI becomes embedTimeF, while CallbackLambda below receives stateI as currentSeconds
        // and stateH as embedTimeF. Swapping either argument changes which value each callback
        // treats as which.
        val o2 = LoadVideoOnSession(
            webViews = webViews,
            videoB = stateG,
            sessionD = q,
            seekSecondsE = stateH,
            embedTimeF = stateI,
            watchedFrontier = urlsJ,
            watchedMaxF = urlsK,
            videoG = stateL,
            embedLabel = playerKey,
            pendingState = settingsN,
            watchedIds = idSetO,
            planSnapshot = stateP,
            adStateM = controllerQ,
            adStickyWatcher = flagR,
            isReloading = flagS,
            bridge = hookT,
            enqueueDestroy = sourceUrl,
            nextSeekSeconds = retryCount
        )

        q.onRejoinSession = o2

        q.onSessionEnded = CallbackLambda(
            videoB = stateG,
            isBuffering = flagW,
            currentSeconds = stateI,
            webViews = webViews,
            clientX = clientX,
            embedTimeF = stateH,
            bridgeY = bridgeY,
            scopeZ = scopeZ,
            stateA = stateA,
            seekUserG = flagB,
            stateC = scopeC,
            sessionStartD = stateD,
            sessionD = q,
            isCurrentSessionE = flagE,
            isLivePlayback = stateF,
            isTransportReady = flagG,
            resetSeekSecondsE = flagH
        )

        // DeferredActionTask and FormSubmitLambda take positional arguments, so their order must
        // match the constructors exactly. Both share controllerQ, stateP, flagR and flagS with the
        // loader built above.
        q.onRemoteEnded = DeferredActionTask(
            q,
            navI,
            stateG,
            scopeZ,
            urlsK,
            flagJ,
            flagK,
            webViews,
            stateI,
            listenerL,
            controllerQ,
            stateP,
            stateL,
            playerKey,
            settingsN,
            idSetO,
            bridgeM,
            flagR,
            flagS
        )

        val r2 = FormSubmitLambda(
            stateD,
            stateG,
            itemsN,
            scopeZ,
            q,
            clientX,
            controllerQ,
            stateL,
            urlsK,
            stateH,
            stateO,
            stateI,
            flagP,
            flagJ,
            bridgeQ,
            navI,
            flagH,
            stateP,
            playerKey,
            settingsN,
            idSetO,
            enabledFlag,
            handlerS,
            flagT,
            indexU,
            activity,
            flagR,
            flagS
        )

        q.onRemoteError = r2

        // Only the event tracker scopeZ and flagB feed the ad signal hook.
        q.onAdSignal = AdImpressionLogger(scopeZ, flagB)

        // The plan provider gets the same stateG, stateL, stateP, playerKey, idSetO, stateI,
        // settingsN and controllerQ that the loader uses.
        q.planProvider = ScreenLambda(
            stateG,
            stateL,
            stateP,
            playerKey,
            idSetO,
            stateI,
            settingsN,
            controllerQ
        )

        // The returned handle holds the session plus stateG, flagK, stateI, stateL, playerKey,
        // settingsN, idSetO and stateP, each of which at least one installed hook also holds.
        return HookHandle(
            q,
            stateG,
            flagK,
            stateI,
            stateL,
            playerKey,
            settingsN,
            idSetO,
            stateP
        )
    }
}
