package app.ui

import androidx.compose.runtime.withFrameNanos
import app.actions.FrameTimeLambda

class PeriodicRefreshJob(
    val kind: Int,
) : suspend (w0.i1_2<Any?>) -> Unit {
    override suspend fun invoke(scope: w0.i1_2<Any?>) {
        // Time of the first frame, the reference for every later frame
        val start = (withFrameNanos(FrameTimeLambda(29)) as Number).toLong()
        while (true) {
            // Runs once per frame until the coroutine is cancelled; kind 0 selects mode 0, every
            // other kind mode 1.
            withFrameNanos(ElapsedFrameUpdater(scope, start, if (kind == 0) 0 else 1))
        }
    }
}
