/*
 * Turns a tap on a list row into a call of selectRecommendation. The handler is built with the
 * row's video and the list's shared states. Each call passes them on unchanged, casting the
 * untyped lists and arrays to the element types selectRecommendation takes.
 */
package app.player

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.cast2.CastSessionManager2
import app.data.EventTracker
import app.data.PrefsStore
import app.data.Video

/**
 * A tap on a row of the player's video list (VideoItemRenderer): the row's video is picked as a recommendation is,
 * through onRecommendationSelected, with the list's states in the places an up-next row's click (AdStarter) gives.
 */
internal class VideoItemClickHandler(
    private val page: Int,
    private val item: Video,
    private val tracker: EventTracker,
    private val videos: SnapshotStateList<Any?>,
    private val lastStartedId: Array<String?>,
    private val engine: CastSessionManager2,
    private val retryCount: IntArray,
    private val startVideo: Video,
    private val lastErrorId: Array<String?>,
    private val recommendations: SnapshotStateList<Any?>,
    private val context: Context,
    private val prefs: PrefsStore,
    private val profileId: String,
    private val indexState: MutableIntState,
    private val session: CookieStore,
    private val loading: MutableState<Boolean>,
    private val showControls: MutableState<*>,
    private val gateState: Any?,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // The casts are unchecked and copy nothing, so selectRecommendation changes the very lists
        // and arrays the player reads; item is the tapped video and startVideo the one passed as
        // its start.
        selectRecommendation(
            context, videos as SnapshotStateList<Video>, recommendations as SnapshotStateList<String>, gateState,
            profileId, engine, tracker, prefs, startVideo, item, loading, showControls as MutableState<String?>,
            indexState, session, retryCount, lastStartedId as Array<String>, lastErrorId,
        )
    }
}
