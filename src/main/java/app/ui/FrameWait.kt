package app.ui

/**
 * The frame callback handed to withFrameNanos where the code only waits for the next frame; the
 * frame time is not used. Kind 21 is the only kind the app builds.
 */
class FrameWait(private val kind: Int) : (Long) -> Unit {
    override fun invoke(frameTimeNanos: Long) {
    }
}
