package app.actions;

/**
 * Mutable launch record. Its fields hold no defaults of their own; StartupTracker fills in state
 * and reason at class load.
 */
public final class StartupState {
    public boolean wasActive;
    public long changedAt;
    public String state;
    public String reason;
    public Long endMillis;
    public int resumedCount;
    public int startedCount;
    public StartupState() {
    }
}
