/*
 * Wraps NowPlayingBarKt.isSameVideoPlaying as a function that takes no arguments. It runs the
 * check with the stored timing state, cast manager and videoId on every invoke and returns the
 * boolean boxed.
 */
package app.player;

import app.cast2.CastSessionManager2;
import kotlin.jvm.functions.Function0;

public final class ConditionCheck implements Function0 {
    public final int mode;
    public final String videoId;
    public final AdTimingState timingState;
    public final CastSessionManager2 castManager;

    @Override
    public final Object invoke() {
        boolean same;
        // All six branches make the identical call, so mode selects no different behaviour.
        switch (this.mode) {
            case 0:
                same = NowPlayingBarKt.isSameVideoPlaying(this.timingState, this.castManager, this.videoId);
                break;
            case 1:
                same = NowPlayingBarKt.isSameVideoPlaying(this.timingState, this.castManager, this.videoId);
                break;
            case 2:
                same = NowPlayingBarKt.isSameVideoPlaying(this.timingState, this.castManager, this.videoId);
                break;
            case 3:
                same = NowPlayingBarKt.isSameVideoPlaying(this.timingState, this.castManager, this.videoId);
                break;
            case 4:
                same = NowPlayingBarKt.isSameVideoPlaying(this.timingState, this.castManager, this.videoId);
                break;
            default:
                same = NowPlayingBarKt.isSameVideoPlaying(this.timingState, this.castManager, this.videoId);
                break;
        }
        return same;
    }

    /**
     * The id comes first here but last in the isSameVideoPlaying call, so the order of the
     * arguments must be kept straight when editing either side.
     */
    public ConditionCheck(String youtubeVideoId, AdTimingState timingState, CastSessionManager2 castSessionManager2, int i) {
        this.mode = i;
        this.videoId = youtubeVideoId;
        this.timingState = timingState;
        this.castManager = castSessionManager2;
    }
}
