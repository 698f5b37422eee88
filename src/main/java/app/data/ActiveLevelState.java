/*
 * Immutable value holding a level, a seconds count and a deadline; two instances are equal only
 * when all three fields match.
 */
package app.data;

public final class ActiveLevelState {

    public final long endsAtElapsedMs;
    public final int level;
    public final int seconds;

    /**
     * The arguments come in the order level, seconds, deadline, which differs from the field
     * order, so the long always goes last.
     */
    public ActiveLevelState(int level, int seconds, long endsAtElapsedMs) {
        this.endsAtElapsedMs = endsAtElapsedMs;
        this.level = level;
        this.seconds = seconds;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ActiveLevelState)) {
            return false;
        }
        ActiveLevelState that = (ActiveLevelState) other;
        if (this.endsAtElapsedMs != that.endsAtElapsedMs) {
            return false;
        }
        if (this.level != that.level) {
            return false;
        }
        return this.seconds == that.seconds;
    }

    @Override
    public final int hashCode() {
        // The hash is built from the same three fields that equals compares, so equal states
        // always get equal hashes.
        int h = Long.hashCode(this.endsAtElapsedMs) * 31;
        h = u0.h0_2.a(this.level, h, 31);
        return Integer.hashCode(this.seconds) + h;
    }

    @Override
    public final String toString() {
        return "Active(endsAtElapsedMs=" + this.endsAtElapsedMs + ", level=" + this.level + ", seconds=" + this.seconds + ")";
    }
}
