/*
 * Immutable pair of flags, bottom and raised, with value equality over both.
 */
package app.player;

public final class TrackAskState {
    public final boolean bottom;
    public final boolean raised;

    public TrackAskState(boolean z, boolean z2) {
        this.bottom = z;
        this.raised = z2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrackAskState)) {
            return false;
        }
        TrackAskState trackAskState = (TrackAskState) obj;
        return this.bottom == trackAskState.bottom && this.raised == trackAskState.raised;
    }

    public final int hashCode() {
        // The hash is Boolean.hashCode(bottom) * 31 + Boolean.hashCode(raised), where true hashes
        // to 1231 and false to 1237. For example, (true, false) gives 1231 * 31 + 1237 = 39398.
        return Boolean.hashCode(this.raised) + (Boolean.hashCode(this.bottom) * 31);
    }

    public final String toString() {
        // Prints under the name TrackAsk, not the class name.
        return "TrackAsk(bottom=" + this.bottom + ", raised=" + this.raised + ")";
    }
}
