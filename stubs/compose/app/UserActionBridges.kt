package app.action

import android.content.SharedPreferences
import app.data.ApiClient
import app.data.EntitlementResponse
import app.data.EventTracker
import app.data.PrefsStore
import app.data.ProfilesResponse
import app.data.fetchProfiles as fetchProfilesOf

/** PrefsStore's founding-plan state, [PrefsStore.foundingState], as UserActionCoroutine names it. */
internal val PrefsStore.planStatus get() = foundingState

/** PrefsStore's SharedPreferences, [PrefsStore.prefs], under the name UserActionCoroutine uses. */
internal val PrefsStore.preferences: SharedPreferences get() = prefs

/** The entitlement cached for the session ([PrefsStore.entitlementCache]); null forgets it. */
internal var PrefsStore.sessionCache: EntitlementResponse?
    get() = entitlementCache.value
    set(value) { entitlementCache.value = value }

/** The device's profiles (`api/profiles`), ApiClient's fetch by device id. */
internal suspend fun ApiClient.fetchProfiles(deviceId: String): ProfilesResponse = fetchProfilesOf(deviceId)

/** An event whose properties are not all strings: each is sent as its string form. */
internal fun EventTracker.track(eventName: String, payload: Map<String, Any?>) =
    track(eventName, payload.mapValues { it.value?.toString() })
