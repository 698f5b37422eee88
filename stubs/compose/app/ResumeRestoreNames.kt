// Names ResumeRestoreTask uses for members that stand under other names: GartaniaApplication's prefs store and event
// tracker are its `state` and `analytics`, PlaybackResume's last snapshot its `savedPosition`, Video's `isPlayable` a
// property, and the contact channel the store-review channel the support screen reports.
package app.playback

import app.data.EventTracker
import app.data.PrefsStore
import app.data.Video
import app.player.PlaybackResume
import com.synerel.bombom.GartaniaApplication

val GartaniaApplication.prefsStore: PrefsStore get() = state

val GartaniaApplication.eventTracker: EventTracker get() = analytics

var PlaybackResume.lastSnapshot: Pair<String, Int>?
    get() = savedPosition
    set(value) { savedPosition = value }

fun Video.isPlayable(): Boolean = isPlayable

fun PrefsStore.contactChannel(): String? = storeReviewChannel
