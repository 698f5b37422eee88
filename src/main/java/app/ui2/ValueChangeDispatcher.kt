/*
 * Acts as a two-argument callback that takes a type and a value. Each call bundles them with the
 * fixed constructor values into an EventLogTask and posts it to the Handler, so the task runs
 * later on the Handler's looper thread rather than inside the caller.
 */
package app.ui2

import android.os.Handler
import androidx.compose.runtime.MutableState
import app.ui2.SelectionState as WebViewController

class ValueChangeDispatcher(
    private val rewardChecker: Handler,
    private val rewardedVideoLauncher: WebViewController,
    private val epDiff: app.data.EventTracker,
    private val embeddingWriter: String,
    private val serializeEP: String,
    private val sourceToData: Long,
    private val isRewardAdLaunched: MutableState<String>,
    private val resultConstraintsState: MutableState<String>
) : Function2<String, String, Unit> {
    override fun invoke(type: String, value: String) {
        rewardChecker.post(
            EventLogTask(
                type,
                value,
                rewardedVideoLauncher,
                epDiff,
                embeddingWriter,
                serializeEP,
                sourceToData,
                isRewardAdLaunched,
                resultConstraintsState
            )
        )
    }
}
