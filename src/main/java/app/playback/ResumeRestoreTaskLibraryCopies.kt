package app.playback

import android.content.Context
import android.webkit.WebSettings
import androidx.compose.runtime.MutableState
import app.data.EventTracker
import app.data.ForceUpdateInfo
import app.data.GenreIconPack
import app.data.OneShotKeys
import app.data.PrefsStore
import app.data.Video
import app.player.AdConfig
import app.player.OemBrand
import app.player.PlaybackResume
import app.player.PlaybackResumeState
import app.player.PlayerMode
import app.player.RestoreState
import com.synerel.bombom.GartaniaApplication
import files.FileKeys
import icons.IconPackRepository
import jobs.JobSlot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptible
import kotlinx.serialization.builtins.ListSerializer
import preview.PreviewModalState
import tv.TvDevice
import tv.TvPairingManager
import java.io.File

/**
 * Suspend blocks run in coroutines; [kind] selects the block, [captured] and [value]
 * hold what it works on.
 */
class ResumeRestoreTask(
    val captured: Any?,
    val value: Any?,
    val kind: Int,
) : suspend (Any?) -> Any? {

    /**
     * Secondary form for blocks that need no captured value; captured is then null.
     */
    constructor(value: Any?, kind: Int) : this(null, value, kind)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(receiver: Any?): Any? {
        return when (kind) {
            0 -> {
                val scope = receiver as CoroutineScope
                val block = value as () -> Any?
                // Runs the block on this thread and interrupts it when the job is cancelled.
                runInterruptible(scope.coroutineContext) { block() }
            }

        }
    }
}
