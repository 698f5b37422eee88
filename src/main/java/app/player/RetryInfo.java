/*
 * Immutable record of an attempt number, a name and a millisecond timestamp.
 */
package app.player;

public final class RetryInfo {
    public final long timestampMs;
    public final int attempt;
    public final String name;

    /**
     * Arguments come in the order attempt, name, timestamp, unlike the field declarations.
     */
    public RetryInfo(int i, String str, long j) {
        this.name = str;
        this.timestampMs = j;
        this.attempt = i;
    }
}
