// The names UpdateCheckCoroutine (app.search) calls the app's update-check parts by: the home feed's monitor list of
// videos (HomeFeedRepository.monitorState), its refresh, and the preferences' latest known version and contact links.
package app.search

import app.data.EventTracker
import app.data.HomeFeedRepository
import app.data.PrefsStore

typealias MonitoredProfile = app.data.Video

suspend fun HomeFeedRepository.refreshFeed(analytics: EventTracker?) = refresh(analytics)

fun PrefsStore.getLatestKnownAppVersion(): String? = latestKnownAppVersion

fun PrefsStore.setContactInfo(whatsappUrl: String?, email: String?) = setContactLinks(whatsappUrl, email)
