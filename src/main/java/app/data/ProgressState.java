/*
 * Mutable progress flags over a fixed total. Only enabled is set by the constructor; finished and
 * paused start out false.
 */
package app.data;

public final class ProgressState {

    public final int total;
    public boolean enabled;
    public boolean finished;
    public boolean paused;

    public ProgressState(int total, boolean enabled) {
        this.total = total;
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }
}
