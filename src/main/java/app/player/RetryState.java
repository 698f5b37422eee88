/*
 * Mutable retry bookkeeping with defaults: done is false, and startedAt and both counts are zero.
 */
package app.player;

public final class RetryState {
    public boolean done;
    public long startedAt;
    public int attempts;
    public int maxAttempts;
}
