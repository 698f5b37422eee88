/*
 * Gathers many small click and state handlers behind one zero-argument function type. Each
 * HomeSection holds three untyped slots and a kind number, and invoke casts the slots to the types
 * that kind expects before acting. The caller must fill the slots to match the chosen kind's
 * casts, or invoke throws ClassCastException. Most kinds return Unit; kinds 16 and 18 return a
 * Boolean that their callers read. Kinds 1 and 3 share state through CastSessionManager2. Kind 3
 * records relayDeviceId and opens the relay, and kind 1 checks that field to decide whether a
 * started relay is kept or closed.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package app.actions

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.cast2.CastRoute
import app.cast2.CastSessionManager2
import app.cast.RelaySignal
import app.data.AppUpdate
import app.data.EntitlementSubscription
import app.data.EventTracker
import app.data.NotificationGroupModel
import app.data.PrefsStore
import app.data.ScreenTimeDevice
import app.data.ScreenTimeSchedule
import app.data.Video
import app.player.isPending
import app.player.readToggle
import app.player.shouldRefresh
import app.profiles.ProfileStore
import app.ui2.openUpdatePage as openUrl
import app.ui2.saveBitmapToCache as saveBitmapForShare
import app.ui2.shareImage as shareFile
import com.synerel.bombom.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import kotlin.jvm.internal.Ref

/** Click and state handlers shared by several screens; [kind] selects the handler. */
class HomeSection(
    val kind: Int,
    val second: Any?,
    val first: Any?,
    val third: Any?,
    z: Boolean,
) : () -> Any {

    /**
     * Takes the slots in first, second, third order and reorders them for the primary constructor,
     * which lists second before first.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) : this(kind, second, first, third, false)

    /**
     * Shorthand for kind 6: a code string, the callback for a blank code and the setter for a
     * non-blank one.
     */
    constructor(first: String, third: () -> Unit, second: (String) -> Unit) : this(6, second, first, third, false)

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val pagerScrollEnabled = first as State<Boolean>
                val onTabSelected = second as (TabItem) -> Unit
                val tab = third as TabItem
                // The tab callback fires only while pagerScrollEnabled is false; otherwise the tap
                // does nothing here.
                if (!pagerScrollEnabled.value) {
                    onTabSelected(tab)
                }
            }

            1 -> {
                val session = first as CastSessionManager2
                val client = second as RelaySignal
                val url = third as String
                val deviceId = session.relayDeviceId
                val sessionReady = session.sessionActive
                // A null relayDeviceId means no connection attempt is waiting for this relay,
                // since kind 3 sets the field before opening. The relay is then closed instead of
                // adopted.
                if (deviceId == null) {
                    Log.i("GartaniaCast", "relay opened after the user cancelled — closing it")
                    client.close()
                } else {
                    Log.i("GartaniaCast", "relay session started ($url)")
                    session.logEvent("session_started", emptyMap())
                    session.routeState.value = null
                    session.cancelProbe()
                    // wasActive is read before sessionReady is set. holdLoads and the rejoin
                    // callback therefore run only on the false-to-true transition, not when an
                    // already active session starts again.
                    val wasActive = sessionReady.value
                    sessionReady.value = true
                    session.endSessionIfNeeded()
                    if (!wasActive) {
                        session.holdLoads("relay_connect")
                        val rejoin = session.onRejoinSession
                        if (rejoin != null) rejoin.invoke()
                    }
                }
            }

            2 -> {
                val session = first as CastSessionManager2
                val tv = second as ScreenTimeDevice
                val remote = third as MutableState<Boolean>
                // The remote flag is raised before pairing starts. The remoteId lambda that lowers
                // it is handed to pairWithCode, and the call runs on the application's appScope
                // rather than on a screen scope.
                remote.value = true
                val code = tv.code
                val remoteId = { remote.value = false }
                val gartaniaApplication = session.app
                val platform = gartaniaApplication.api.authToken
                gartaniaApplication.appScope.launch {
                    session.pairWithCode(remoteId, gartaniaApplication, platform, code)
                }
            }

            3 -> {
                val route = first as CastRoute
                val session = second as CastSessionManager2
                val onDismiss = third as () -> Unit
                if (route.isTv) {
                    val routeId = route.routeId
                    val routeName = route.routeName
                    val relay = session.relayChannel
                    var token: String? = session.app.api.authToken
                    // A missing auth token becomes empty, and the relay is then not opened at all.
                    // onDismiss below still runs in every branch.
                    if (token == null) token = ""
                    if (token.length != 0) {
                        // removePrefix strips only a leading "tvlink:", so "tvlink:ab12" gives
                        // "ab12", and an id without that prefix is used as is.
                        val pairId = routeId.removePrefix("tvlink:")
                        Log.i("GartaniaCast", "connecting relay to pair " + pairId)
                        session.logEvent("relay_connecting", emptyMap())
                        // The old session is torn down and any pending connectJob is cancelled
                        // before relayDeviceId and routeState take the new route name.
                        session.disconnectSession()
                        session.restartSession("relay connect", true)
                        session.userDisconnected = false
                        session.connectJob?.cancel()
                        session.connectJob = null
                        session.relayDeviceId = routeName
                        session.selectJob = false
                        session.routeState.value = routeName
                        val onOpen = { session.onRelayOpen(relay, routeName) }
                        // Reset the relay's connection state before opening it for the new pair.
                        relay.stopped = false
                        relay.opened = false
                        relay.peerJoined = false
                        relay.lastMessageAtMs = 0L
                        relay.retrying = false
                        // The token and pairId are assigned before open(false), which is the last
                        // step. The relay therefore opens with the new pair's credentials and the
                        // onOpen hook.
                        relay.token = token
                        relay.pairId = pairId
                        relay.onOpen = onOpen
                        relay.open(false)
                    }
                } else {
                    // Non-TV routes bypass the relay and connect through connectRoute.
                    session.connectRoute(route.routeId, false)
                }
                onDismiss()
            }

            4 -> {
                val context = first as Context
                val update = second as AppUpdate
                val eventTracker = third as EventTracker
                // The tap is tracked with the update's reason and latestVersion before the update
                // page is opened with both url and webUrl.
                eventTracker.track(
                    "force_update_tapped",
                    mapOf("reason" to update.reason, "latest_version" to update.latestVersion),
                )
                openUrl(context, update.url, update.webUrl)
            }

            5 -> {
                val play = first as (Boolean, Boolean) -> Unit
                val uiMode = second as MutableState<Boolean>
                val darkMode = third as MutableState<Boolean>
                // Passes the current values of both states to play at the moment of the tap.
                play(uiMode.value, darkMode.value)
            }

            6 -> {
                val code = first as String
                val onBlank = third as () -> Unit
                val set = second as (String) -> Unit
                // isBlank treats a whitespace-only code like an empty one, so "  " goes to onBlank
                // and never to the setter.
                if (code.isBlank()) {
                    onBlank()
                } else {
                    set(code)
                }
            }

            7 -> {
                val toDemote = first as NotificationGroupModel?
                val onPick = second as () -> Unit
                val moment = third as MutableState<NotificationGroupModel?>
                // A non-null first slot only clears the state; onPick runs only when that slot is
                // null.
                if (toDemote != null) {
                    moment.value = null
                } else {
                    onPick()
                }
            }

            8 -> {
                val context = first as Context
                val eventTracker = second as EventTracker
                val state = third as MutableState<Boolean>
                // The prompt is hidden first. The stored dismiss count is then incremented, e.g. 2
                // becomes 3, and saved with the current time through apply, which writes
                // asynchronously. The new count is sent with the event as a string.
                state.value = false
                val now = System.currentTimeMillis()
                val prefs = context.applicationContext.getSharedPreferences("push_prompt_gate", 0)
                val count = prefs.getInt("dismiss_count", 0) + 1
                prefs.edit().putInt("dismiss_count", count).putLong("last_dismissed_at_ms", now).apply()
                val dismissCount = count.toString()
                eventTracker.track(
                    "push_prompt_dismissed",
                    mapOf("trigger" to "deep_watch", "dismiss_count" to dismissCount),
                )
            }

            9 -> {
                val onUnlock = first as () -> Unit
                val playlist = second as (Any?) -> Unit
                val item = third
                // onUnlock runs before the item is handed to the playlist callback.
                onUnlock()
                playlist(item)
            }

            10 -> {
                val settings = first as PrefsStore
                val status = second as MutableState<Boolean>
                val starting = third as MutableState<Boolean>
                // Both flags are cleared around clearSession, with status lowered before the
                // session is cleared and starting lowered after it.
                status.value = false
                settings.clearSession()
                starting.value = false
            }

            11 -> {
                val scope = first as CoroutineScope
                val progressStatus = second as State<Boolean>
                val current = third as v.d_2
                // playBounce is launched only while progressStatus is false, and each such call
                // starts another coroutine on the given scope.
                if (!progressStatus.value) {
                    scope.launch { playBounce(current) }
                }
            }

            12 -> {
                val onOpen = first as () -> Unit
                val context = second as Context
                val handle = third as String
                onOpen()
                // The first intent is tied to the Instagram app package, and onOpen has already
                // run before either attempt. If that app is missing, the same URL is opened
                // without a package, and runCatching swallows any failure of that fallback.
                val intent = Intent("android.intent.action.VIEW", Uri.parse("https://instagram.com/" + handle))
                    .setPackage("com.instagram.android")
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    runCatching {
                        context.startActivity(
                            Intent("android.intent.action.VIEW", Uri.parse("https://instagram.com/" + handle)),
                        )
                    }
                }
            }

            13 -> {
                val onChange = second as (ScreenTimeSchedule) -> Unit
                val schedule = first as ScreenTimeSchedule
                val key = third as String
                // Map minus key returns a new map without that date entry. If the key is absent,
                // the copied schedule carries the same overrides.
                onChange(schedule.copy(dateOverrides = schedule.dateOverrides - key))
            }

            14 -> {
                val pickerState = first as androidx.compose.material3.DatePickerState
                val selectedDate = second as MutableState<LocalDate>
                val showPicker = third as MutableState<Boolean>
                val millis = pickerState.selectedDateMillis
                if (millis != null) {
                    // The picker's millis are turned into a date in UTC. Converting them in a zone
                    // west of UTC would land on the previous day.
                    val date = Instant.ofEpochMilli(millis.toLong()).atZone(ZoneOffset.UTC).toLocalDate()
                    selectedDate.value = date
                }
                showPicker.value = false
            }

            15 -> {
                val context = first as Context
                val subscription = second as EntitlementSubscription
                val showFallback = third as MutableState<Boolean>
                val packageName = context.packageName
                val url: String
                // A store starting with "apple", in any case, opens the Apple subscriptions page;
                // every other store, null included, gets the Play URL.
                if (subscription.store?.startsWith("apple", ignoreCase = true) == true) {
                    url = "https://apps.apple.com/account/subscriptions"
                } else {
                    // sku is added only for a non-null, non-blank productId, and package is always
                    // last. For example, productId "pro" and package "x.y" give
                    // "?sku=pro&package=x.y", while a blank productId gives "?package=x.y".
                    val params = buildList {
                        val productId = subscription.productId
                        if (productId != null) {
                            var sku: String? = null
                            if (!productId.isBlank()) {
                                sku = productId
                            }
                            if (sku != null) {
                                add("sku" to sku)
                            }
                        }
                        add("package" to packageName)
                    }
                    url = "https://play.google.com/store/account/subscriptions?" +
                        params.joinToString("&") { (key, value) -> "$key=$value" }
                }
                var opened = false
                try {
                    context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)).addFlags(268435456))
                    opened = true
                } catch (e: ActivityNotFoundException) {
                }
                // The fallback is shown only when startActivity threw ActivityNotFoundException; a
                // successful launch hides it.
                showFallback.value = !opened
            }

            16 -> {
                val session = second as CastSessionManager2
                val deviceName = first as State<String?>
                val pending = third as State<Boolean>
                // Returns true only when a device name is set, isPending reports false for
                // pending, and no select job is flagged on the session.
                return deviceName.value != null && !isPending(pending) && !session.selectJob
            }

            17 -> {
                val video = first as Video
                val scope = second as CoroutineScope
                val store = third as ProfileStore
                val id = video.id
                // A video without an id is ignored; otherwise the store selects it in a coroutine
                // on the given scope.
                if (id != null) {
                    scope.launch { store.select(id) }
                }
            }

            18 -> {
                val requestedRegistration = second as Ref.BooleanRef
                val canAction = first as State<Boolean>
                val isPremium = third as State<Boolean>
                val requested: Boolean
                // When shouldRefresh reports true, the toggle is read fresh and cached in the
                // BooleanRef. Otherwise the previously cached value is returned, which is false if
                // nothing has been cached yet.
                if (shouldRefresh(canAction)) {
                    requested = readToggle(isPremium)
                    requestedRegistration.element = requested
                } else {
                    requested = requestedRegistration.element
                }
                return requested
            }

            else -> {
                val bitmapState = first as State<Bitmap?>
                val context = second as Context
                val onJoinRoom = third as (String, String) -> Unit
                val bitmap = bitmapState.value
                // The bitmap is saved to the cache as report_card.png and shared with the share
                // text plus the store link. onJoinRoom runs only after a share, and nothing
                // happens when the bitmap is null or saving returns no uri.
                if (bitmap != null) {
                    val uri = saveBitmapForShare(context, bitmap, "report_card.png")
                    if (uri != null) {
                        shareFile(
                            context,
                            uri,
                            "image/png",
                            context.getString(R.string.share_link_text_play) +
                                "\nhttps://play.google.com/store/apps/details?id=com.synerel.bombom",
                        )
                        onJoinRoom("more_options", "insights")
                    }
                }
            }
        }
        // Every kind without its own return ends here and yields Unit.
        return Unit
    }
}
