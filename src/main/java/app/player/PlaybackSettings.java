/*
 * Immutable bundle of a count, an enabled flag, a limit and a Runnable, all fixed by the
 * constructor.
 */
package app.player;

public final class PlaybackSettings {
    public final int count;
    public final boolean enabled;
    public final int limit;
    public final Runnable policy;

    public PlaybackSettings(int i, boolean z, int i2, Runnable retryPolicy) {
        this.count = i;
        this.enabled = z;
        this.limit = i2;
        // The constructor parameter named retryPolicy is stored as policy.
        this.policy = retryPolicy;
    }
}
