/*
 * Builds the composable content for one entry of a video list. invoke looks up the playlist item
 * for the given page, remembers a VideoItemClickHandler built from that item and the shared player
 * state it receives, and draws VideoListItem with a flag that is true only for page 0.
 */
package app.player

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.cast2.CastSessionManager2
import app.data.EventTracker
import app.data.PrefsStore
import app.data.Video
import app.player.CookieStore as PlayerSession

/**
 * Contingut de cada element de la llista de vídeos; l'element sap si és el primer de la llista.
 */
internal class VideoItemRenderer(
    private val playlist: ArrayList<Video>,
    private val eventTracker: EventTracker,
    private val credentialCache: PrefsStore,
    private val qualityOptionPreferenceRepository: Any?,
    private val castSessionManager2: CastSessionManager2,
    private val primerIndex: IntArray,
    private val video: Video,
    private val ids: Array<String?>,
    private val slotState: SnapshotStateList<Any?>,
    private val context: Context,
    private val prevVideoId: String,
    private val flags: Array<String?>,
    private val playerSession: PlayerSession,
    private val history: SnapshotStateList<Any?>,
    private val currentIndex: MutableIntState,
    private val tvFollowState: MutableState<Boolean>,
    private val tvFollowNotice: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, page: Int) {
        // Throws IndexOutOfBoundsException if page is outside the playlist; the list must hold at
        // least page + 1 items.
        val item = this.playlist[page]
        // history, currentIndex, tvFollowState and tvFollowNotice are passed to the handler but
        // are not keys. A different instance of any of them would not rebuild the handler, while a
        // new page or item would.
        val onClick = remember(page, eventTracker, credentialCache, qualityOptionPreferenceRepository, castSessionManager2, primerIndex, video, ids, slotState, context, prevVideoId, flags, playerSession, item) {
            VideoItemClickHandler(page, item, eventTracker, history, flags, castSessionManager2, primerIndex, video, ids, slotState, context, credentialCache, prevVideoId, currentIndex, playerSession, tvFollowState, tvFollowNotice, qualityOptionPreferenceRepository)
        }
        VideoListItem(item, page == 0, onClick)
    }
}
