/*
 * Immutable value pairing a RecoveryOutcome with a retry count and elapsed milliseconds, with
 * equality and hashing over all three fields.
 */
package app.player;

public final class ScriptRetryResult {
    public final RecoveryOutcome outcome;
    public final long elapsedMs;
    public final int retries;

    /**
     * Arguments come in the order outcome, retries, elapsedMs.
     */
    public ScriptRetryResult(RecoveryOutcome recoveryOutcome, int i, long j) {
        this.outcome = recoveryOutcome;
        this.retries = i;
        this.elapsedMs = j;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScriptRetryResult)) {
            return false;
        }
        ScriptRetryResult scriptRetryResult = (ScriptRetryResult) obj;
        // Outcomes compare by identity, which is exact for enum constants.
        return this.outcome == scriptRetryResult.outcome && this.retries == scriptRetryResult.retries && this.elapsedMs == scriptRetryResult.elapsedMs;
    }

    public final int hashCode() {
        // The hash is (outcome.hashCode() * 31 + retries) * 31 + Long.hashCode(elapsedMs). An
        // enum's hashCode is identity-based, so the result can differ between runs.
        return Long.hashCode(this.elapsedMs) + (this.outcome.hashCode() * 31 + this.retries) * 31;
    }

    public final String toString() {
        return "ScriptRetryResult(outcome=" + this.outcome + ", retries=" + this.retries + ", elapsedMs=" + this.elapsedMs + ")";
    }
}
