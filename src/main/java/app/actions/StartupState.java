package app.actions;

/**
 * Mutable launch record. Its fields hold no defaults of their own; StartupTracker fills in label
 * and reason at class load.
 */
public final class StartupState {
    public boolean finished;
    public long startMillis;
    public String label;
    public String reason;
    public Long endMillis;
    public int pendingCount;
    public int lastCount;
    public StartupState() {
    }
}
